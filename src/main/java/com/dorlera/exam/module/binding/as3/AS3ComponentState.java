package com.dorlera.exam.module.binding.as3;

import com.dorlera.exam.module.ComponentState;

/**
 * AS3ComponentState
 * 
 * Contains the state information for an {@link AS3Component}, which is the xml content
 * representing the state
 * 
 */
public class AS3ComponentState extends ComponentState<String> {

  /**
   * Fixed so that serialized states remain readable while the class shape stays the same.
   */
  private static final long serialVersionUID = -2769218792547360184L;

  /** The current state represented by an xml document */
  private String state;

  /**
   * Only the constructor rejects null; setState accepts any value.
   */
  public AS3ComponentState(final String state) {
      if (state == null) {
          throw new IllegalArgumentException("Null:  state");
      }
    this.state = state;
  }

  @Override
  public String getState() {
    return state;
  }

  @Override
  public ComponentState<String> setState(final String state) {
    this.state = state;
    return this;
  }

}
