/* Stand-in for a part of the Content Server's Java API, which ships only with the server. */
package intradoc.shared;

public class SecurityUtils {
	public static boolean isUserOfRole(UserData userData, String role) {
		return userData != null && userData.hasRole(role);
	}
}
