/*
 * Joins the error and usage text into one message, separated by a CRLF and "Usage: ".
 */
package de.selnero.console;

public class ConsoleUsageException extends ConsoleException {
	public ConsoleUsageException(String message, String usageMessage) {
		super(message + "\r\nUsage: " + usageMessage);
	}
}
