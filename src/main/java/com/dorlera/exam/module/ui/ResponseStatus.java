/*
 * A response is either still unanswered or answered.
 */
package com.dorlera.exam.module.ui;

public enum ResponseStatus {

  UNANSWERED,
  ANSWERED

}
