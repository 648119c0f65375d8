/*
 * Contract for a display-only component. It offers the same Swing component, headless validation
 * and size and viewing checks as a response component, but takes no responses, and its listener
 * hears only state changes.
 */
package com.dorlera.exam.module.ui;

import com.dorlera.exam.module.ExamComponent;
import com.dorlera.exam.module.ExamComponentListener;
import com.dorlera.exam.module.ValidationFault;

import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;

/**
 * An {@link ExamComponent} that shows content in the host's window.
 */
public interface UIComponent extends ExamComponent<ExamComponentListener> {

  JComponent getComponent ();

  Collection<String> getFileResources ();

  List<ValidationFault> initHeadless (String componentConfiguration);

  boolean isFixedHeight ();

  boolean isFixedWidth ();

  boolean isViewedCompletely ();
}
