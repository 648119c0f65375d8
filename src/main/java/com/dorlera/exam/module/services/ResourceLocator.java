package com.dorlera.exam.module.services;

import java.io.File;

/**
 * The host's lookup of an item's files, handed to each component.
 */
public interface ResourceLocator {

  /**
   * Gives a File for a path relative to the item. The hosts shown do not check that it exists.
   */
  public File findFile(String path);

}
