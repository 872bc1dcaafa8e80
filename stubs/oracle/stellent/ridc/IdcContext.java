/* Stand-in for a part of RIDC, the remote client of the Content Server, which ships only with the server. */
package oracle.stellent.ridc;

/** The user a request is sent as. */
public class IdcContext {
	private final String user;
	private final String password;

	public IdcContext(String user, String password) {
		this.user = user;
		this.password = password;
	}

	public String getUser() {
		return user;
	}
}
