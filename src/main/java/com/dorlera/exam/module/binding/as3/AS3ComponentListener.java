/*
 * Relays response and state events from the Flash adapter to at most one wrapped listener. Each
 * notification is queued on a private single-thread executor, so listeners run off the caller's
 * thread and in arrival order. AS3Component.release shuts this down before it releases the
 * adapter.
 */
package com.dorlera.exam.module.binding.as3;

import com.dorlera.exam.module.ComponentState;
import com.dorlera.exam.module.ExamComponentListener;
import com.dorlera.exam.module.ui.ResponseComponentListener;
import com.dorlera.exam.module.ui.ResponseDescriptor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Forwards component events to the wrapped listener on a single background thread.
 */
public class AS3ComponentListener {

  /**
   * With one worker thread, notifications run one at a time in the order they were submitted.
   */
  private final ExecutorService eventNotifyThread = Executors.newSingleThreadExecutor();

  private final ExamComponentListener examComponentListener;

  private final ResponseComponentListener responseComponentListener;

  /**
   * Wraps no listener, so every event is dropped; AS3Component.initHeadless uses this form.
   */
  public AS3ComponentListener() {
    super();
    responseComponentListener = null;
    examComponentListener = null;
  }
  
  public AS3ComponentListener(final ResponseComponentListener listener) {
    super();
    this.examComponentListener = null;
    this.responseComponentListener = listener;
  }

  public AS3ComponentListener(final ExamComponentListener listener) {
    super();
    this.responseComponentListener = null;
    this.examComponentListener = listener;
  }

  private void notifyResponseChanged(final ResponseDescriptor response,
      final ResponseComponentListener listener) {

    final Runnable runnable = new Runnable() {
      @Override
      public void run() {
        listener.responseChanged(response);
      }
    };
    eventNotifyThread.execute(runnable);
  }

  private void notifyStateChanged(final ComponentState state,
      final ExamComponentListener listener) {

    final Runnable runnable = new Runnable() {
      @Override
      public void run() {
        listener.stateChanged(state);
      }
    };
    eventNotifyThread.execute(runnable);
  }

  /**
   * Queued notifications still run, but this does not wait for them; under the default policy any
   * later execute throws RejectedExecutionException.
   */
  public void release() {
    eventNotifyThread.shutdown();
  }

  public void responseChanged(final ResponseDescriptor response) {
    if (responseComponentListener != null) {
      notifyResponseChanged(response, responseComponentListener);
    }
  }

  /**
   * A response listener takes precedence. Passing it here compiles only because
   * ResponseComponentListener is an ExamComponentListener.
   */
  public void stateChanged(final ComponentState state) {
    if (responseComponentListener != null) {
      notifyStateChanged(state, responseComponentListener);
    } else if (examComponentListener != null) {
      notifyStateChanged(state, examComponentListener);
    }
  }

}
