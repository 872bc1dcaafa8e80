package de.selnero.console;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Map;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class SelneroConsoleTest {
	static final String[] CONSOLE_PROPERTIES = {"action", "interactive", "log", "debug", "defaults", "config"};
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private PrintStream systemOut;
	private InputStream systemIn;

	@Before
	public void captureOutput() {
		systemOut = System.out;
		systemIn = System.in;
		System.setOut(new PrintStream(output, true));
	}

	@After
	public void restore() {
		System.setOut(systemOut);
		System.setIn(systemIn);
		for (String property : CONSOLE_PROPERTIES) System.clearProperty(property);
	}

	@Test
	public void bareNonFlag_givesUsageError() {
		new SelneroConsole("Test").go(new String[]{"-action"});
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
		System.setIn(new ByteArrayInputStream("2\n7\nX\n".getBytes()));
		new SelneroConsole("Test") {
			@Override
			protected MenuItem[] initializeMenuItems() {
				return new MenuItem[]{new Item(1), new Item(2)};
			}
		}.go(new String[]{"-interactive=true", "-log=target/console-test.log"});

		Assert.assertEquals("item2", ran.toString());
		Assert.assertTrue(output.toString(), output.toString().contains("1)\tItem 1"));
		Assert.assertTrue(output.toString(), output.toString().contains("Invalid option: 7"));
		Assert.assertTrue(output.toString(), output.toString().contains("Status 1\n\nExiting.."));
	}
}
