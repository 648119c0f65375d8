package com.dorlera.exam.module;

import java.io.Serializable;

/**
 * ComponentState.java
 * <p>
 * Objects which provide state information for an {@link ExamComponent} extend this
 * class.
 *
 */
public abstract class ComponentState<T> implements Serializable {

  /**
   * Subclasses hold one state value of type T; the framework restores components from it.
   */
  protected ComponentState() {
  }

  protected abstract ComponentState<T> setState(T state);

  protected abstract T getState();

}
