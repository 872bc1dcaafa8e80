package de.selnero;

import de.selnero.example.ExampleServiceHandler;
import de.selnero.example.ExampleUpgradeFilter;

import intradoc.server.ServiceManager;
import intradoc.server.StandInContentServer;

import java.util.Collections;

/**
 * Starts the stand-in Content Server of stubs/ once per test run, on the port that the shipped
 * ucm.idc.properties names, with the README's example component.
 */
public final class StandInServer {
	private static boolean started;

	private StandInServer() {
	}

	public static synchronized void start() throws Exception {
		if (started) return;
		ServiceManager.addComponentService("EXAMPLE_STORE_VALUE", ExampleServiceHandler.class.getName(), "storeExampleValue");
		StandInContentServer server = new StandInContentServer(4444, Collections.singletonList(ExampleUpgradeFilter.class.getName()));
		Thread thread = new Thread(server::serve, "stand-in-content-server");
		thread.setDaemon(true);
		thread.start();
		started = true;
	}
}
