/* Stand-in for a part of the Content Server's Java API, which ships only with the server. */
package intradoc.server;

import intradoc.common.ExecutionContext;
import intradoc.data.DataBinder;
import intradoc.shared.UserData;

/** One running request: its binder and its user. */
public class Service implements ExecutionContext {
	private final DataBinder binder;
	private final UserData userData;

	public Service(DataBinder binder, UserData userData) {
		this.binder = binder;
		this.userData = userData;
	}

	public DataBinder getBinder() {
		return binder;
	}

	public UserData getUserData() {
		return userData;
	}
}
