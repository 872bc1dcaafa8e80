/* Stand-in for a part of the Content Server's Java API, which ships only with the server. */
package intradoc.server;

import intradoc.common.ServiceException;
import intradoc.data.DataBinder;
import intradoc.data.DataException;
import intradoc.data.DataResultSet;
import intradoc.data.Workspace;
import intradoc.shared.UserData;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs the service that a binder's IdcService names: PING_SERVER, GET_USER_INFO, CHECKIN_NEW,
 * GET_SEARCH_RESULTS (which does not evaluate QueryText) and the services of the components
 * added here. Results land in the binder. The user is the binder environment's dUser.
 */
public class ServiceManager {
	public static final String USER = "dUser";
	private static final Map<String, String[]> COMPONENT_SERVICES = new ConcurrentHashMap<String, String[]>();
	private DataBinder binder;
	private Workspace workspace;

	/** A component's service: its name, the ServiceHandler class and the method that serve it. */
	public static void addComponentService(String service, String handlerClass, String method) {
		COMPONENT_SERVICES.put(service, new String[]{handlerClass, method});
	}

	public void init(DataBinder binder, Workspace workspace) throws IOException {
		this.binder = binder;
		this.workspace = workspace;
	}

	public void processCommand() throws ServiceException {
		String service = binder.getLocal("IdcService");
		String user = binder.getEnvironment().getProperty(USER);
		try {
			if ("PING_SERVER".equals(service)) {
				binder.putLocal("StatusMessage", "You are logged in as '" + user + "'.");
			} else if ("GET_USER_INFO".equals(service)) {
				DataResultSet userInfo = new DataResultSet(new String[]{"dName"});
				userInfo.addRowWithList(Arrays.asList(user));
				binder.addResultSet("USER_INFO", userInfo);
			} else if ("CHECKIN_NEW".equals(service)) {
				checkin(user == null ? "" : user);
			} else if ("GET_SEARCH_RESULTS".equals(service)) {
				String limit = binder.getLocal("ResultCount") == null ? "" : " FETCH FIRST :ResultCount ROWS ONLY";
				binder.addResultSet("SearchResults", workspace.createResultSet("SELECT dID, dDocName, dDocTitle, dDocType,"
						+ " dSecurityGroup, dInDate, dDocAuthor FROM Revisions ORDER BY dID DESC" + limit, binder));
			} else if (COMPONENT_SERVICES.containsKey(service)) {
				runComponentService(COMPONENT_SERVICES.get(service), new UserData(user));
			} else {
				throw new ServiceException("Unable to find service '" + service + "'");
			}
		} catch (DataException e) {
			throw new ServiceException(e.getMessage(), e);
		}
	}

	/**
	 * Here CHECKIN_NEW only inserts a Revisions row from the binder's locals and takes no content
	 * file, unlike the server's check-in, which stores the document's file.
	 */
	private void checkin(String user) throws DataException {
		synchronized (ServiceManager.class) {
			binder.putLocal("dID", workspace.createResultSetSQL("SELECT COALESCE(MAX(dID), 0) + 1 FROM Revisions").getStringValue(0));
			binder.putLocal("dDocAuthor", user);
			workspace.execute("INSERT INTO Revisions (dID, dDocName, dDocTitle, dDocType, dSecurityGroup, dInDate, dDocAuthor)"
					+ " VALUES (:dID, :dDocName, :dDocTitle, :dDocType, :dSecurityGroup, CURRENT_TIMESTAMP, :dDocAuthor)", binder);
		}
	}

	private void runComponentService(String[] handlerAndMethod, UserData userData) throws ServiceException {
		try {
			ServiceHandler handler = (ServiceHandler) Class.forName(handlerAndMethod[0]).getDeclaredConstructor().newInstance();
			handler.m_workspace = workspace;
			handler.m_binder = binder;
			handler.m_service = new Service(binder, userData);
			handler.getClass().getMethod(handlerAndMethod[1]).invoke(handler);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof ServiceException) throw (ServiceException) e.getCause();
			throw new ServiceException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new ServiceException("Unable to run " + Arrays.toString(handlerAndMethod), e);
		}
	}
}
