/* Stand-in for a part of the Content Server's Java API, which ships only with the server. */
package intradoc.util;

public class IdcException extends Exception {
	public IdcException(String message, Throwable cause) {
		super(message, cause);
	}
}
