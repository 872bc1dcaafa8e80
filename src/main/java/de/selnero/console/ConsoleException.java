/*
 * Unchecked exception that carries only a message string.
 */
package de.selnero.console;

public class ConsoleException extends RuntimeException {
	public ConsoleException(String message) {
		super(message);
	}
}
