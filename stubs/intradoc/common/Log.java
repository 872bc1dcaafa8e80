/* Stand-in for a part of the Content Server's Java API, which ships only with the server. */
package intradoc.common;

/** The server log: here, lines on standard error. */
public class Log {
	public static void infoEx(String message, String section) {
		write("info", section, message);
	}

	public static void warnEx(String message, String section) {
		write("warning", section, message);
	}

	public static void fatalEx(String message, String section) {
		write("fatal", section, message);
	}

	public static void warn(String message) {
		write("warning", "system", message);
	}

	static void write(String level, String section, String message) {
		System.err.println(level + " [" + section + "] " + message);
	}
}
