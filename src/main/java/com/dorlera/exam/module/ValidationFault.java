package com.dorlera.exam.module;

/*
 * ValidationFault.java
 *
 * A fault which provides details on a failure to successfully validate some pre or post
 * condition of a method.
 *
 */
public final class ValidationFault {

  private final String componentName;
  private final String message;

  /*
   * Creates a new {@link ValidationFault}.
   *
   * @param componentName name of the associated component
   * @param message message describing what condition failed
   * @throws IllegalArgumentException if either argument is <code>null</code> or empty
   */
  public ValidationFault(String componentName,
                         String message) {
    // Null checks come before the empty checks so a null argument reports "Null" rather than
    // failing on equals.
    if (componentName == null) {
        throw new IllegalArgumentException("Null: componentName");
    }

    if (message == null) {
        throw new IllegalArgumentException("Null: message");
    }
    
    // Both fields are non-null and non-empty for every constructed fault, so readers need no
    // further checks.
    if ("".equals(componentName)) {
        throw new IllegalArgumentException("Empty: componentName");
    }

    if ("".equals(message)) {
        throw new IllegalArgumentException("Empty: message");
    }

    this.componentName = componentName;
    this.message = message;
  }

  public String getComponentName() {
    return this.componentName;
  }

  public String getMessage() {
    return this.message;
  }
}
