package com.dorlera.exam.module;

/**
 * ExamComponent.java
 * <p>
 * Provides consistent methods to manage an Exam Component.
 *
 */
public interface ExamComponent<T extends ExamComponentListener> {

  /**
   * Returns the snapshot that can later be passed back to init to restore the component.
   */
  public abstract ComponentState getState();

  public abstract void applyRuntimeConfig(String runtimeConfiguration);

  /**
   * A null state starts the component fresh; the listener receives stateChanged events.
   */
  public abstract void init(String componentConfiguration, String runtimeConfiguration, T componentListener,
      ComponentState state);

  public abstract void release();

  public abstract boolean isReleased();

}
