/*
 * Holds the request binder and creates a new DefaultUcmLogger for each workbench, so every
 * workbench collects its own log buffer under the given section name. Subclasses supply the
 * service and database calls.
 */
package de.selnero.ucm.services;

import intradoc.data.DataBinder;

public abstract class AbstractServiceWorkbench implements IServiceWorkbench {
  private final DataBinder requestBinder;
  private final IUcmLogger logger;

  protected AbstractServiceWorkbench(DataBinder requestBinder, String loggingSection) {
    this.requestBinder = requestBinder;
    this.logger = new DefaultUcmLogger(loggingSection);
  }

  public IUcmLogger getLogger() {
    return logger;
  }

  public DataBinder getRequestBinder() {
    return requestBinder;
  }
}
