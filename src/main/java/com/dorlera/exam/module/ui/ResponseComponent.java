/*
 * Contract for a component that shows an item in the host's window and takes the candidate's
 * responses. The host sets and reads responses by identifier, switches input on or off, and can
 * check a configuration headless to get its faults.
 */
package com.dorlera.exam.module.ui;

import com.dorlera.exam.module.ExamComponent;
import com.dorlera.exam.module.ValidationFault;

import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;

/**
 * An {@link ExamComponent} in the host's window that takes the candidate's responses.
 */
public interface ResponseComponent extends ExamComponent<ResponseComponentListener> {

  JComponent getComponent ();

  Collection<String> getFileResources ();

  List<ResponseDescriptor> getResponses ();

  List<ValidationFault> initHeadless (String componentConfiguration);

  boolean isFixedHeight ();

  boolean isFixedWidth ();

  boolean isViewedCompletely ();

  void setInputEnabled (boolean enabled);

  void setResponse (String respIdent, String responseValue);
}
