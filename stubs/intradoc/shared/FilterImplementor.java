/* Stand-in for a part of the Content Server's Java API, which ships only with the server. */
package intradoc.shared;

import intradoc.common.ExecutionContext;
import intradoc.common.ServiceException;
import intradoc.data.DataBinder;
import intradoc.data.DataException;
import intradoc.data.Workspace;

/** A component's filter, which the server calls at a named point such as the component's load. */
public interface FilterImplementor {
	int CONTINUE = 0;

	int doFilter(Workspace ws, DataBinder binder, ExecutionContext context) throws DataException, ServiceException;
}
