/*
 * Checks SelneroConsole and SelneroServiceConsole by swapping System.out for a buffer, feeding
 * System.in and restoring both and the system properties after each test. The plain console is
 * checked for flag parsing errors, unknown actions and its interactive menu loop. The service
 * console tests start StandInServer, write the request into a temporary hda file and look at what
 * the console printed for a ping, an unknown service, the example component service and a call
 * made without a user.
 */
package de.selnero.console;

import java.io.ByteArrayInputStream;
import de.selnero.StandInServer;
import de.selnero.ucm.idc.DefaultRIDCClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class SelneroConsoleTest {
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private PrintStream systemOut;
	private InputStream systemIn;
	private Properties systemProperties;

	@Before
	public void captureOutput() {
		// A clone, not the live object, so restore can put back the properties as they were before
		// the test, even if the test changed them.
		systemProperties = (Properties) System.getProperties().clone();
		systemOut = System.out;
		systemIn = System.in;
		// Autoflush makes everything printed visible in output when the assertions read it.
		System.setOut(new PrintStream(output, true));
	}

	@After
	public void restore() {
		System.setOut(systemOut);
		System.setIn(systemIn);
		System.setProperties(systemProperties);
	}

	@Test
	public void bareNonFlag_givesUsageError() {
		new SelneroConsole("Test").go(new String[]{"-action"});
		// The expected text contains "\r\n" between the error and usage lines, so output with a
		// bare newline would fail this check.
		Assert.assertTrue(output.toString(), output.toString().contains(
				"Error: Supplied flag when expected a value, action.\r\nUsage: Please ensure that there is an equals sign.  Such as, -action=xxx"));
	}

	@Test
	public void unknownAction_isReported() {
		new SelneroConsole("Test").go(new String[]{"-action=nothing", "-log=target/console-test.log"});
		Assert.assertTrue(output.toString(), output.toString().contains("Error: Couldn't find action: 'nothing'"));
	}

	@Test
	public void interactive_runsChosenItemAndQuits() {
		final StringBuilder ran = new StringBuilder();
		// Local menu item that records the action of each item run; its return value 1 is what the
		// console prints as "Status 1".
		class Item extends MenuItem {
			Item(int option) {
				super(option, "item" + option, "Item " + option);
			}

			@Override
			public int execute(Map<String, Object> context) {
				ran.append(getAction());
				return 1;
			}
		}
		// Input trace: "2" runs item2, "7" matches no option and prints "Invalid option: 7", and
		// "X" quits, so ran ends up exactly "item2".
		System.setIn(new ByteArrayInputStream("2\n7\nX\n".getBytes()));
		new SelneroConsole("Test") {
			@Override
			protected MenuItem[] initializeMenuItems() {
				return new MenuItem[]{new Item(1), new Item(2)};
			}
		}.go(new String[]{"-interactive", "-log=target/console-test.log"});

		Assert.assertEquals("item2", ran.toString());
		Assert.assertTrue(output.toString(), output.toString().contains("1)\tItem 1"));
		Assert.assertTrue(output.toString(), output.toString().contains("Invalid option: 7"));
		Assert.assertTrue(output.toString(), output.toString().contains("Status 1\n\nExiting.."));
	}

	/** Sends the request file's locals through the service console and returns what it printed. */
	static String runServiceConsole(ByteArrayOutputStream output, String... arguments) throws Exception {
		StandInServer.start();
		File request = File.createTempFile("request", ".hda", new File("target"));
		StringBuilder hda = new StringBuilder("<?hda version=\"test\"?>\n@Properties LocalData\n");
		for (String local : arguments) if (!local.startsWith("-")) hda.append(local).append('\n');
		Files.write(request.toPath(), hda.append("@end\n").toString().getBytes());
		List<String> parameters = new ArrayList<String>(Arrays.asList("-config=" + request, "-log=target/service-console-test.log"));
		for (String parameter : arguments) if (parameter.startsWith("-")) parameters.add(parameter);
		// Reset so the returned text holds only this call's output, because tests call this
		// several times on the same buffer.
		output.reset();
		new SelneroServiceConsole().go(parameters.toArray(new String[0]));
		return output.toString();
	}

	@Test
	public void serviceConsole_printsResponseOrServiceError() throws Exception {
		String printed = runServiceConsole(output, "IdcService=PING_SERVER");
		Assert.assertTrue(printed, printed.contains("Attempting to call service.. PING_SERVER"));
		Assert.assertTrue(printed, printed.contains("Execution complete!"));
		Assert.assertTrue(printed, printed.contains("StatusMessage=You are logged in as 'sysadmin'."));

		// An unknown service surfaces as a UcmServiceException wrapping the client's error, and
		// the success line must not appear.
		printed = runServiceConsole(output, "IdcService=NO_SUCH_SERVICE");
		Assert.assertTrue(printed, printed.contains("UcmServiceException: ERR_IDC_SERVICE_ERROR"));
		Assert.assertTrue(printed, printed.contains("IdcClientException: Unable to find service 'NO_SUCH_SERVICE'"));
		Assert.assertFalse(printed, printed.contains("Execution complete!"));
	}

	@Test
	public void serviceConsole_runsComponentService() throws Exception {
		String printed = runServiceConsole(output, "IdcService=EXAMPLE_STORE_VALUE", "exampleValue=Hello");
		Assert.assertTrue(printed, printed.contains("Status=SUCCESS"));
		Assert.assertTrue(printed, printed.matches("(?s).*exampleId=\\d+.*"));
		Assert.assertTrue(printed, printed.contains("INFO: Stored 'Hello' as exampleId "));
		// Without -debug no DEBUG lines are printed; the next call adds -debug and expects the
		// insert message.
		Assert.assertFalse(printed, printed.contains("DEBUG: "));
		Assert.assertTrue(runServiceConsole(output, "IdcService=EXAMPLE_STORE_VALUE", "exampleValue=Hello", "-debug").contains("DEBUG: Inserted exampleId "));

		// No exampleValue local is sent, so the operation answers with the missing-parameter
		// status and message.
		printed = runServiceConsole(output, "IdcService=EXAMPLE_STORE_VALUE");
		Assert.assertTrue(printed, printed.contains("Status=ERR_MISSING_REQUIRED_PARAMETER"));
		Assert.assertTrue(printed, printed.contains("ErrorMessage: Required parameter missing from request! Couldn't find parameter: exampleValue"));
	}

	@Test
	public void serviceConsole_withoutUserLacksRole() throws Exception {
		File defaults = File.createTempFile("defaults", ".properties", new File("target"));
		Files.write(defaults.toPath(), "ucm.idc.url=idc://localhost:4444\n".getBytes());
		// Clears DefaultRIDCClient's cached configuration by reflection so the -defaults file is
		// read. The finally block clears it again so later tests load their own configuration.
		Field cache = DefaultRIDCClient.class.getDeclaredField("CONFIGURED_PROPERTIES");
		cache.setAccessible(true);
		cache.set(null, null);
		try {
			String printed = runServiceConsole(output, "IdcService=EXAMPLE_STORE_VALUE", "exampleValue=Hello", "-defaults=" + defaults);
			// The defaults file names only a url, so the connection has no user ("<null>") and the
			// component service is refused with ERR_ROLE_NOT_FOUND.
			Assert.assertTrue(printed, printed.contains("Connecting to IDC <null>@idc://localhost:4444"));
			Assert.assertTrue(printed, printed.contains("Status=ERR_ROLE_NOT_FOUND"));
		} finally {
			cache.set(null, null);
		}
	}
}
