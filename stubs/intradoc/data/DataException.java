/* Stand-in for a part of the Content Server's Java API, which ships only with the server. */
package intradoc.data;

import intradoc.util.IdcException;

public class DataException extends IdcException {
	public DataException(String message) {
		super(message, null);
	}

	public DataException(String message, Throwable cause) {
		super(message, cause);
	}
}
