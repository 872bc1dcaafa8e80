/* Stand-in for a part of RIDC, the remote client of the Content Server, which ships only with the server. */
package oracle.stellent.ridc;

public class IdcClientConfig {
	private int socketTimeout;

	/** In milliseconds; 0 waits without limit. */
	public void setSocketTimeout(int socketTimeout) {
		this.socketTimeout = socketTimeout;
	}

	int getSocketTimeout() {
		return socketTimeout;
	}
}
