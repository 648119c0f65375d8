/*
 * Embedded Flash player contract: call movie functions, get its Swing component, release it.
 */
package com.dorlera.exam.module.binding.as3.flashplayer;

import javax.swing.JComponent;

public interface FlashPlayer {

    Object callFunction(String request, String... arguments);

    void release();

    JComponent getComponent();

}
