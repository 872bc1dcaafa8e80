/* Stand-in for a part of the Content Server's Java API, which ships only with the server. */
package intradoc.server;

import intradoc.common.ExecutionContext;

/** Mail: written to the server's output instead of sent. The body is the binder's "message". */
public class InternetFunctions {
	public static void sendMailTo(String addresses, String mailType, String subject, ExecutionContext context) {
		String message = context instanceof Service ? ((Service) context).getBinder().getLocal("message") : null;
		System.out.println("Mail (" + mailType + ") to " + addresses + ": " + subject + "\n" + message);
	}
}
