/* Stand-in for a part of the Content Server's Java API, which ships only with the server. */
package intradoc.provider;

import intradoc.data.Workspace;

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

	public static void releaseConnections() {
		for (Provider provider : PROVIDERS.values())
			if (provider.getProvider() instanceof Workspace) ((Workspace) provider.getProvider()).releaseConnection();
	}
}
