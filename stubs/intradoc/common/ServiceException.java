/* Stand-in for a part of the Content Server's Java API, which ships only with the server. */
package intradoc.common;

import intradoc.util.IdcException;

public class ServiceException extends IdcException {
	public ServiceException(String message) {
		super(message, null);
	}

	public ServiceException(String message, Throwable cause) {
		super(message, cause);
	}

	public ServiceException(Throwable cause) {
		super(cause == null ? null : cause.toString(), cause);
	}
}
