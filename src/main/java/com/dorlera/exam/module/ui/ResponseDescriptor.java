package com.dorlera.exam.module.ui;

import java.util.List;

/**
 * One response of a {@link ResponseComponent} and its current value.
 */
public interface ResponseDescriptor {

  List<String> getAllChoices ();

  String getIdent ();

  /**
   * The limits count choices out of getAllChoices, which keeps the movie's order.
   */
  int getMaxChoices ();

  int getMinChoices ();

  /**
   * May differ from getType: LOGICAL_IDENTIFIER is reported as "LID".
   */
  String getReportedType ();

  ResponseStatus getStatus ();

  ResponseType getType ();

  String getValue ();
}
