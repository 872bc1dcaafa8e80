/* Stand-in for a part of the Content Server's Java API, which ships only with the server. */
package intradoc.common;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LocaleUtils {
	/** A JDBC timestamp literal, such as {ts '2013-06-01 00:00:00.000'}. */
	public static String formatODBC(Date date) {
		return "{ts '" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(date) + "'}";
	}
}
