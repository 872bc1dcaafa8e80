/* Stand-in for a part of RIDC, the remote client of the Content Server, which ships only with the server. */
package oracle.stellent.ridc;

import java.net.URI;

public class IdcClientManager {
	/** A client for an "idc://HOST:PORT" URL; another scheme fails. */
	public IdcClient createClient(String url) throws IdcClientException {
		URI uri = url == null ? null : URI.create(url);
		if (uri == null || !"idc".equals(uri.getScheme()) || uri.getHost() == null)
			throw new IdcClientException("Unsupported connection URL: " + url, null);
		return new IdcClient(uri.getHost(), uri.getPort() < 0 ? 4444 : uri.getPort());
	}
}
