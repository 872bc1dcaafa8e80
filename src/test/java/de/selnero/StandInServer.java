package de.selnero;

import intradoc.server.StandInContentServer;

import java.util.Collections;

/**
 * Starts the stand-in Content Server of stubs/ once per test run, on the port that the shipped
 * ucm.idc.properties names.
 */
public final class StandInServer {
	private static boolean started;

	private StandInServer() {
	}

	public static synchronized void start() throws Exception {
		if (started) return;
		StandInContentServer server = new StandInContentServer(4444, Collections.<String>emptyList());
		Thread thread = new Thread(server::serve, "stand-in-content-server");
		thread.setDaemon(true);
		thread.start();
		started = true;
	}
}
