package com.inzoom.comjni;

/**
 * Replacement for the JacoZoom bridge's exception: a COM call that failed.
 */
public class ComJniException extends Exception {

    private static final long serialVersionUID = 1L;

    public ComJniException(String message) {
        super(message);
    }
}
