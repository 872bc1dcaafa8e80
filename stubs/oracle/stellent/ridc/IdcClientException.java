/* Stand-in for a part of RIDC, the remote client of the Content Server, which ships only with the server. */
package oracle.stellent.ridc;

public class IdcClientException extends Exception {
	public IdcClientException(String message, Throwable cause) {
		super(message, cause);
	}
}
