/*
 * Implements ResponseComponent with fixed answers: init, applyRuntimeConfig, setResponse and
 * setInputEnabled do nothing, getComponent, getResponses, getState and initHeadless return null,
 * and every boolean query returns false except isReleased. The only state is the released flag,
 * which starts false, is set by release and is read by isReleased. No call order is enforced, so
 * any method may be called before or without init.
 */
package com.dorlera.exam.module.binding.com;

import com.dorlera.exam.module.ComponentState;
import com.dorlera.exam.module.ValidationFault;
import com.dorlera.exam.module.ui.ResponseComponent;
import com.dorlera.exam.module.ui.ResponseComponentListener;
import com.dorlera.exam.module.ui.ResponseDescriptor;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JComponent;

public final class COMResponseComponent implements ResponseComponent {

  /**
   * Atomic, so a release on one thread is seen by isReleased on another; no code here sets it back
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
    // An empty immutable set, so callers cannot add resources to it.
    return Collections.emptySet();
  }

  @Override
  public List<ResponseDescriptor> getResponses() {
    return null;
  }

  @Override
  public ComponentState getState() {
    return null;
  }

  @Override
  public void init( String componentConfiguration,
                    String runtimeConfiguration,
                    ResponseComponentListener componentListener,
                    ComponentState state ) {
  }

  @Override
  public List<ValidationFault> initHeadless( String componentConfiguration ) {
    return null;
  }

  /**
   * Reporting false for both height and width declares that neither dimension is fixed.
   */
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
    // Repeated calls just leave the flag true; nothing else is released.
    released.set( true );
  }

  @Override
  public void setResponse( String respIdent, String responseValue ) {
  }

  @Override
  public void setInputEnabled( boolean enabled ) {
  }

}
