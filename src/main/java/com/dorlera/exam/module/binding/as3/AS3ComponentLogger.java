package com.dorlera.exam.module.binding.as3;

import com.dorlera.exam.module.services.LoggingService;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * AS3ComponentLogger
 * 
 * Wraps another {@link LoggingService} implementation and allows us to provide uniform
 * log messages for each component
 * 
 */
public class AS3ComponentLogger implements LoggingService {

  private final String componentName;

  private final LoggingService delegate;

  /**
   * Every message except the two-argument error is prefixed with "name - ".
   */
  public AS3ComponentLogger(final LoggingService delegate, final String componentName) {
    this.delegate = delegate;
    this.componentName = componentName;
  }

  @Override
  public void debug(final String message) {
    delegate.debug(componentName + " - " + message);
  }

  @Override
  public void error(final String message) {
    delegate.error(componentName + " - " + message);
  }

  /**
   * Writes the full stack trace at info level and only the exception class at error level; neither
   * message carries the component prefix.
   */
  public void error(final String message, final Throwable ex) {
    delegate.info(message + ": " + stackTraceAsString(ex));
    delegate.error(message + ": " + ex.getClass().getName());
  }

  public String getComponentName() {
    return componentName;
  }

  @Override
  public void info(final String message) {
    delegate.info(componentName + " - " + message);
  }

  /**
   * Creates and returns a {@link String} containing the provided {@link Throwable}'s
   * stack trace, as if it were written by the {@link Throwable#printStackTrace()} method
   * itself.
   */
  private static String stackTraceAsString(final Throwable throwable) {
    final StringWriter writer = new StringWriter();
    throwable.printStackTrace(new PrintWriter(writer));

    return writer.toString();
  }

  @Override
  public void warn(final String message) {
    delegate.warn(componentName + " - " + message);
  }

}
