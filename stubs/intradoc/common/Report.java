/* Stand-in for a part of the Content Server's Java API, which ships only with the server. */
package intradoc.common;

public class Report {
	public static void error(String section, String message, Throwable throwable) {
		Log.write("error", section, throwable == null ? message : message + ": " + throwable);
	}
}
