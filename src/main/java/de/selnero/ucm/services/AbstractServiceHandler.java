/*
 * Base for request handlers. It hands operations a ServiceWorkbench built from the handler's
 * workspace, binder and service, and labels the log output with the concrete subclass's simple
 * name.
 */
package de.selnero.ucm.services;

import intradoc.server.ServiceHandler;

public class AbstractServiceHandler extends ServiceHandler{
  private final String loggingSection;

  public AbstractServiceHandler() {
    loggingSection = this.getClass().getSimpleName();
  }

  protected IServiceWorkbench createServiceWorkbench() {
    // Fails with a message instead of building a workbench without a workspace.
    if (null != m_workspace) {
      return new ServiceWorkbench(m_workspace, m_binder, loggingSection, m_service);
    }
    throw new NullPointerException("Can't create ServiceWorkbench when m_workspace is null.");
  }
}
