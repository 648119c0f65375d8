package com.dorlera.exam.module.services;

/**
 * The host's log, handed to each component.
 */
public interface LoggingService {

  /**
   * Implementations may drop a level; the example host drops debug.
   */
  public void debug(String message);

  public void info(String message);

  public void warn(String message);

  public void error(String message);

}
