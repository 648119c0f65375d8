package com.dorlera.exam.module.ui;

import com.dorlera.exam.module.ExamComponentListener;

/**
 * Listener of a {@link ResponseComponent}, told of each response that changes.
 */
public interface ResponseComponentListener extends ExamComponentListener {

  /**
   * Called once per changed response. In the tests a stateChanged follows each call.
   */
  void responseChanged (ResponseDescriptor response);
}
