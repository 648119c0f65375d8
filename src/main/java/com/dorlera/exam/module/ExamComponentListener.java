package com.dorlera.exam.module;

/**
 * Listener interface with methods which will be invoked by an
 * {@link ExamComponent} instance in order to notify the object registered as
 * interested in these events about some action.
 *
 */
public interface ExamComponentListener {

  /**
   * Method to be invoked by the {@link ExamComponent} whose state has been
   * changed.
   *
   * @param state reference to a {@link ComponentState}
   */
  public void stateChanged(ComponentState state);

}
