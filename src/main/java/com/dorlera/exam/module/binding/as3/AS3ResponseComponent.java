/*
 * Binds AS3Component to the ResponseComponent contract; init only reorders the arguments and wraps
 * the listener.
 */
package com.dorlera.exam.module.binding.as3;

import com.dorlera.exam.module.ComponentState;
import com.dorlera.exam.module.ui.ResponseComponent;
import com.dorlera.exam.module.ui.ResponseComponentListener;

public final class AS3ResponseComponent extends AS3Component implements
    ResponseComponent {

  @Override
  public void init(final String componentConfiguration,
      final String runtimeConfiguration,
      final ResponseComponentListener componentListener, final ComponentState state) {

    // The wrapper forwards both response and state events to this listener on its own thread.
    super.init(new AS3ComponentListener(componentListener), componentConfiguration,
        runtimeConfiguration, state);
  }

}
