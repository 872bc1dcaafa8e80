package de.selnero;

import de.selnero.ucm.idc.query.builder.QueryBuilderTest;
import de.selnero.ucm.services.SelneroRemoteTestClientTest;
import de.selnero.ucm.services.ShallowCopyTest;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * Runs the tests that the first commit keeps in src/main/java; the remote ones talk to the
 * stand-in Content Server.
 */
@RunWith(Suite.class)
@Suite.SuiteClasses({QueryBuilderTest.class, ShallowCopyTest.class, SelneroRemoteTestClientTest.class})
public class FirstCommitTests {
	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}
}
