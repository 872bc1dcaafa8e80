/* Stand-in for a part of the Content Server's Java API, which ships only with the server. */
package intradoc.provider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The server's named providers, such as its SystemDatabase workspace. */
public class Providers {
	private static final Map<String, Provider> PROVIDERS = new ConcurrentHashMap<String, Provider>();

	public static void addProvider(String name, Provider provider) {
		PROVIDERS.put(name, provider);
	}

	public static Provider getProvider(String name) {
		return PROVIDERS.get(name);
	}

	/** Each stand-in workspace keeps its one connection, so there is nothing to release. */
	public static void releaseConnections() {
	}
}
