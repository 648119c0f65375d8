/*
 * Implements UIComponent with fixed answers: init and applyRuntimeConfig do nothing, getComponent,
 * getState and initHeadless return null, and the fixed-size and viewed queries return false. Only
 * the released flag changes, set by release and read by isReleased, and no method needs init to
 * have run first.
 */
package com.dorlera.exam.module.binding.com;

import com.dorlera.exam.module.ComponentState;
import com.dorlera.exam.module.ExamComponentListener;
import com.dorlera.exam.module.ValidationFault;
import com.dorlera.exam.module.ui.UIComponent;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JComponent;

public final class COMUIComponent implements UIComponent {

  /**
   * Atomic so the flag set by release is visible to isReleased on any thread; it never goes back
   * to false.
   */
  private final AtomicBoolean released = new AtomicBoolean( false );

  @Override
  public void applyRuntimeConfig( String runtimeConfiguration ) {
  }

  @Override
  public JComponent getComponent() {
    return null;
  }

  @Override
  public Collection<String> getFileResources() {
    // An empty immutable set, so no file resources are reported.
    return Collections.emptySet();
  }

  @Override
  public ComponentState getState() {
    return null;
  }

  @Override
  public void init( String componentConfiguration,
                    String runtimeConfiguration,
                    ExamComponentListener componentListener,
                    ComponentState state ) {
  }

  @Override
  public List<ValidationFault> initHeadless( String componentConfiguration ) {
    return null;
  }

  @Override
  public boolean isFixedHeight() {
    return false;
  }

  @Override
  public boolean isFixedWidth() {
    return false;
  }

  @Override
  public boolean isReleased() {
    return released.get();
  }

  @Override
  public boolean isViewedCompletely() {
    return false;
  }

  @Override
  public void release() {
    // Idempotent: extra calls keep the flag true and free nothing.
    released.set( true );
  }

}
