/* Stand-in for a part of the Content Server's Java API, which ships only with the server. */
package intradoc.server;

import intradoc.data.DataBinder;
import intradoc.data.Workspace;
import intradoc.provider.Provider;
import intradoc.provider.Providers;
import intradoc.resource.ResourceUtils;
import intradoc.shared.FilterImplementor;
import intradoc.shared.UserData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;

/**
 * A plain stand-in for the Content Server, on the loopback address only. Each connection sends
 * a line "user=NAME" and a request binder as HDA text; the server runs the binder's service with
 * ServiceManager on its own in-memory H2 workspace and answers with the binder and a StatusCode:
 * 0, or -1 with the failure in StatusMessage. It hosts one component's services and filters.
 * <p>
 * Usage: StandInContentServer [port, default 4444] [-service=NAME:HandlerClass:method]... [-filter=FilterClass]...
 */
public class StandInContentServer {
	private final Workspace workspace;
	private final ServerSocket serverSocket;

	public static void main(String[] args) throws Exception {
		int port = 4444;
		List<String> filters = new ArrayList<String>();
		for (String arg : args) {
			if (arg.startsWith("-service=")) {
				String[] service = arg.substring("-service=".length()).split(":");
				ServiceManager.addComponentService(service[0], service[1], service[2]);
			} else if (arg.startsWith("-filter=")) {
				filters.add(arg.substring("-filter=".length()));
			} else {
				port = Integer.parseInt(arg);
			}
		}
		new StandInContentServer(port, filters).serve();
	}

	/** Creates the workspace, registers it as SystemDatabase, runs each filter once and binds the port. */
	public StandInContentServer(int port, List<String> filterClasses) throws Exception {
		workspace = createWorkspace("idcserver" + port);
		Providers.addProvider("SystemDatabase", new Provider(workspace));
		for (String filterClass : filterClasses) {
			DataBinder binder = new DataBinder();
			FilterImplementor filter = (FilterImplementor) Class.forName(filterClass).getDeclaredConstructor().newInstance();
			filter.doFilter(workspace, binder, new Service(binder, new UserData(null)));
		}
		serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		System.out.println("Stand-in Content Server listening on " + serverSocket.getLocalSocketAddress());
	}

	/** An in-memory H2 workspace with the system tables Config, Counters and Revisions. */
	public static Workspace createWorkspace(String name) throws Exception {
		Workspace workspace = new Workspace(DriverManager.getConnection(
				"jdbc:h2:mem:" + name + ";DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE"));
		workspace.executeSQL("CREATE TABLE Config (dSection VARCHAR(100), dName VARCHAR(100), dVersion VARCHAR(50), dValue VARCHAR(255))");
		workspace.executeSQL("CREATE TABLE Counters (dCounterName VARCHAR(100) PRIMARY KEY, dNextIndex INT)");
		workspace.executeSQL("CREATE TABLE Revisions (dID INT PRIMARY KEY, dDocName VARCHAR(100), dDocTitle VARCHAR(255),"
				+ " dDocType VARCHAR(30), dSecurityGroup VARCHAR(30), dInDate TIMESTAMP, dDocAuthor VARCHAR(50))");
		return workspace;
	}

	/** Answers requests one at a time until the process ends. */
	public void serve() {
		while (true) {
			try (Socket socket = serverSocket.accept()) {
				InputStream in = socket.getInputStream();
				String user = readLine(in).substring("user=".length());
				DataBinder binder = new DataBinder();
				ResourceUtils.readDataBinderFromStream(in, binder, 0, null);
				binder.getEnvironment().setProperty(ServiceManager.USER, user);
				try {
					ServiceManager serviceManager = new ServiceManager();
					serviceManager.init(binder, workspace);
					serviceManager.processCommand();
					binder.putLocal("StatusCode", "0");
				} catch (Exception e) {
					binder.putLocal("StatusCode", "-1");
					binder.putLocal("StatusMessage", e.getMessage() == null ? e.toString() : e.getMessage());
				}
				System.out.println(binder.getLocal("IdcService") + " for '" + user + "': StatusCode " + binder.getLocal("StatusCode"));
				ResourceUtils.writeDataBinderToStream(socket.getOutputStream(), binder, 0, null);
			} catch (Exception e) {
				System.err.println("Request failed: " + e);
			}
		}
	}

	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		for (int c = in.read(); c != '\n'; c = in.read()) {
			if (c < 0) throw new IOException("Connection closed before the user line");
			line.write(c);
		}
		return line.toString(StandardCharsets.UTF_8);
	}
}
