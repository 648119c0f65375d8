/*
 * Callbacks a Flash player host receives about initialization failure or completion, movie
 * readiness, state changes and response updates.
 */
package com.dorlera.exam.module.binding.as3.flashplayer;

import com.dorlera.exam.module.ui.ResponseDescriptor;

import java.util.List;

public interface FlashPlayerListener {

    void onInitializationFailed(List<String> errors);

    void onResponseChange(List<ResponseDescriptor> descriptors);

    void onStateChange(String state);

    void onInitializationComplete();

    void onMovieReady();
}
