package com.dorlera.exam.module.binding.as3;

import com.dorlera.exam.module.ComponentState;
import com.dorlera.exam.module.ValidationFault;
import com.dorlera.exam.module.services.LoggingService;
import com.dorlera.exam.module.services.ResourceLocator;
import com.dorlera.exam.module.ui.ResponseDescriptor;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JComponent;

/**
 * AS3Component
 * 
 * Concrete implementation of our common presentation (and non) component interfaces.
 * 
 */
class AS3Component {

  private FlashPlayerAdapter adapter;
  private AS3ComponentListener componentListener;

  private String componentName;

  private final AtomicBoolean initialized = new AtomicBoolean(false);

  private LoggingService loggingService;
  private String moviePath;
  private final AtomicBoolean released = new AtomicBoolean(false);
  private ResourceLocator resourceLocator;
  private String schemaPath;

  public void applyRuntimeConfig(final String runtimeConfiguration) {
    checkComponentReady();
    adapter.applyRuntimeConfig(runtimeConfiguration);
  }

  private void checkComponentNotInitialized() {
    // Fails if an adapter already exists or a previous init already set the flag; the flag is set
    // here, so even a failed init blocks a retry.
    if (adapter != null || initialized.getAndSet(true)) {
      throw new IllegalStateException("Component may not be re-initialized");
    }
    // Clears the released flag so a fresh component can be released once after init.
    released.set(false);
  }

  private void checkComponentNotReleased() {
    // Marks the component released on the first call, so a second release throws before touching
    // the null adapter.
    if (released.getAndSet(true)) {
      throw new IllegalStateException("Component has already been released");
    }
    // Clearing initialized makes every later checkComponentReady call throw, and
    // checkComponentNotInitialized still blocks re-init only while the adapter is set.
    initialized.set(false);
  }

  /**
   * Guard for every call that delegates to the adapter: it needs a completed init and no release.
   * An init that failed before the adapter was made leaves the flag set but no adapter.
   */
  private void checkComponentReady() {
    if (!initialized.get() || adapter == null) {
      throw new IllegalStateException("Component has not been initialized");
    }
    if (released.get()) {
      throw new IllegalStateException("Component has already been released.");
    }
  }

  /**
   * All five setters must be called before init or initHeadless; the first missing one is
   * reported.
   */
  private void checkPreconditions() {
    if (moviePath == null) {
      throw new IllegalStateException("moviePath has not been set");
    }

    if (resourceLocator == null) {
      throw new IllegalStateException("resourceLocator has not been set");
    }

    if (loggingService == null) {
      throw new IllegalStateException("loggingService has not been set");
    }

    if (componentName == null) {
      throw new IllegalStateException("componentName has not been set");
    }
    
    if (schemaPath == null) {
      throw new IllegalStateException("schemaPath has not been set");
    }
  }

  /**
   * Builds the adapter with a logger that prefixes every message with the component name.
   */
  private FlashPlayerAdapter createAdapter(final AS3ComponentListener componentListener) {
    checkPreconditions();

    this.componentListener = componentListener;

    final AS3ComponentLogger logger = new AS3ComponentLogger(loggingService,
        componentName);

    // We verify the path is OK now during creation so as to fail early.
    final File swfFile = resourceLocator.findFile(moviePath);

    // The adapter constructor throws IllegalArgumentException if the located file is null.
    return new FlashPlayerAdapter(logger, componentListener, swfFile, schemaPath);
  }

  public JComponent getComponent() {
    checkComponentReady();
    return adapter.getComponent();
  }

  public Collection<String> getFileResources() {
    checkComponentReady();
    return adapter.getFileResources();
  }

  public List<ResponseDescriptor> getResponses() {
    checkComponentReady();
    return adapter.getResponses();
  }

  public ComponentState getState() {
    checkComponentReady();
    return adapter.getState();
  }

  public void init(final AS3ComponentListener componentListener,
      final String componentConfiguration, final String runtimeConfiguration,
      final ComponentState state) {
    checkComponentNotInitialized();

    // Always true here, because checkComponentNotInitialized throws when an adapter exists.
    if (adapter == null) {
      adapter = createAdapter(componentListener);
      adapter.init(componentConfiguration, runtimeConfiguration, state);
    }
  }

  public List<ValidationFault> initHeadless(final String componentConfiguration) {
    checkComponentNotInitialized();

    if (adapter == null) {
      // A listener with no delegates is used, so headless state and response events are dropped.
      adapter = createAdapter(new AS3ComponentListener());
    }
    return adapter.initHeadless(componentConfiguration);
  }

  public boolean isFixedHeight() {
    checkComponentReady();
    return adapter.isFixedHeight();
  }

  public boolean isFixedWidth() {
    checkComponentReady();
    return adapter.isFixedWidth();
  }

  public boolean isReleased() {
    return released.get();
  }

  public boolean isViewedCompletely() {
    checkComponentReady();
    return adapter.isViewedCompletely();
  }

  public void release() {
    checkComponentNotReleased();

    // Shuts down the event thread before the adapter is released; events raised after this are
    // rejected by the executor.
    if (componentListener != null) {
      componentListener.release();
    }
    // Waits for the movie, so release can block for up to the adapter timeouts. A component
    // never initialized, or whose init failed before the adapter was made, has none to release.
    if (adapter != null) {
      adapter.release();
    }
    adapter = null;
  }

  public void setInputEnabled(final boolean enabled) {
    checkComponentReady();
    adapter.setInputEnabled(enabled);
  }

  public void setLogger(final LoggingService logger) {
    this.loggingService = logger;
  }

  /*
   * Sets the path to the *.swf file used to create the {@link FlashPlayerAdapter}
   * 
   * @param moviePath URI path to *.swf file
   */
  public void setMoviePath(final String moviePath) {
    this.moviePath = moviePath;
  }

  /*
   * Sets the name of the component.
   * 
   * @param name a {@link String} identifying the component.
   */
  public void setName(final String name) {
    this.componentName = name;
  }

  public void setResourceLocator(final ResourceLocator resourceLocator) {
    this.resourceLocator = resourceLocator;
  }

  public void setResponse(final String respIdent, final String responseValue) {
    checkComponentReady();
    adapter.setResponse(respIdent, responseValue);
  }
  
  public void setSchemaPath(final String path) {
    this.schemaPath = path;
  }

}
