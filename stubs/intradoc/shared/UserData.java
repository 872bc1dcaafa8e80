/* Stand-in for a part of the Content Server's Java API, which ships only with the server. */
package intradoc.shared;

import java.util.Arrays;
import java.util.List;

/** The user a request runs as: one with a name is guest and authenticated, one without only guest. */
public class UserData {
	private final String name;
	private final List<String> roles;

	public UserData(String name) {
		this.name = name;
		this.roles = name == null || name.trim().isEmpty() ? Arrays.asList("guest") : Arrays.asList("guest", "authenticated");
	}

	public String getName() {
		return name;
	}

	boolean hasRole(String role) {
		return roles.contains(role);
	}

	@Override
	public String toString() {
		return name + " " + roles;
	}
}
