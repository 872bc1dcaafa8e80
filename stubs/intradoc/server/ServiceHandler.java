/* Stand-in for a part of the Content Server's Java API, which ships only with the server. */
package intradoc.server;

import intradoc.data.DataBinder;
import intradoc.data.Workspace;

/** Base of a component's service handler; ServiceManager sets its fields and calls its method. */
public class ServiceHandler {
	public Workspace m_workspace;
	public DataBinder m_binder;
	public Service m_service;
}
