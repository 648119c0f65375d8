/*
 * Binds AS3Component to the UIComponent contract; init only reorders the arguments and wraps the
 * listener.
 */
package com.dorlera.exam.module.binding.as3;

import com.dorlera.exam.module.ComponentState;
import com.dorlera.exam.module.ExamComponentListener;
import com.dorlera.exam.module.ui.UIComponent;

public final class AS3UIComponent extends AS3Component implements UIComponent {

  @Override
  public void init(final String componentConfiguration,
      final String runtimeConfiguration,
      final ExamComponentListener componentListener, final ComponentState state) {

    // Wrapped as an exam listener, it receives only state events; response events are dropped.
    super.init(new AS3ComponentListener(componentListener), componentConfiguration,
        runtimeConfiguration, state);
  }
}
