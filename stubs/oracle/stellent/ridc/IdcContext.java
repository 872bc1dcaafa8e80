/* Stand-in for a part of RIDC, the remote client of the Content Server, which ships only with the server. */
package oracle.stellent.ridc;

/** The user a request is sent as. The stand-in server signs no one in, so the password is not sent. */
public class IdcContext {
	private final String user;

	public IdcContext(String user, String password) {
		this.user = user;
	}

	public String getUser() {
		return user;
	}
}
