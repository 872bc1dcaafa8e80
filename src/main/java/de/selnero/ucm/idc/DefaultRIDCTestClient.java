package de.selnero.ucm.idc;

import de.selnero.ucm.services.ISelneroRemoteTestClient;

/**
 * An extension of {@link DefaultRIDCClient} that is used for integration
 * testing against a remote UCM Environment.
 * 
 *
 */
public class DefaultRIDCTestClient extends DefaultRIDCClient implements
		ISelneroRemoteTestClient {

	/**
	 * Overrides the inherited dispose() with a no-op for test runs.
	 */
	@Override
	public void dispose() {
		//don't need to dispose in this class
	}

}
