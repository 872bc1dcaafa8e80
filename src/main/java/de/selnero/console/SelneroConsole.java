package de.selnero.console;

import java.io.Console;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.Scanner;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Supports two modes of operation, interactive and command line.
 */
public class SelneroConsole {
	public static final Parameter PARAM_LOG = new Parameter("log", false),  //param value
			PARAM_ACTION = new Parameter("action", false),  //param value
			PARAM_INTERACTIVE = new Parameter("interactive", true),  //Is flag
			PARAM_DEBUG = new Parameter("debug", true),  //Is flag
			PARAM_DEFAULTS = new Parameter("defaults", false);  //param value
	protected static final int ERROR_DURING_EXECUTION = -10;
	private static final boolean NOT_REQUIRED = false,
			REQUIRED = true;
	/**
	 * Gives the class name plus month-day-year-hour-minute and milliseconds padded to four digits.
	 * There is no seconds field.
	 */
	public static final SimpleDateFormat DEFAULT_LOG_DATE_FORMAT = new SimpleDateFormat("MM-dd-yyyy-HH-mm-SSSS");
	public static final String PLEASE_ENTER = "Please enter ";
	private boolean interactive = false;

	public static final String SELNERO_SERVICE = "Selnero Service";
	private final String header;
	private PrintStream out = System.out;
	private Scanner in;
	private boolean exiting = false;
	private int actionStatus = 0;
	/**
	 * Shared by every item executed by this console instance.
	 */
	private final Map<String, Object> context = new HashMap<String, Object>();

	private MenuItem[] menuItems = new MenuItem[0];
	private Map<String, String> previousUserInputMap = new HashMap<String, String>();

	public SelneroConsole(String consoleHeader) {
		this.header = consoleHeader;
	}

	public static void main(String[] params) {
		if (new SelneroConsole(SELNERO_SERVICE).go(params) == ERROR_DURING_EXECUTION) System.exit(1);
	}

	public int go(String[] params) {
		try {
			//Initialize the menu and the parameters to the console
			setMenuItems(initializeMenuItems());
			// Parameters are parsed first so -log, -interactive and -debug are known to the later
			// steps.
			parseParams(params);

			// This runs while interactive is still false, so the log path is never prompted for
			// and falls back to the default name.
			preInitialize();
			//Initialize
			this.interactive = getFlag(PARAM_INTERACTIVE);

			//Initialize state.
			getOut().println(String.format("*** Welcome to the %s console ***", header));
			// This must follow setting interactive, which decides whether defaults become prompt
			// answers or system properties.
			initialize();

			//Show initial state.
			startMain();
		} catch (ConsoleException ce) {
			if (getFlag(PARAM_DEBUG)) ce.printStackTrace(getOut());
			else System.out.println("Error: " + ce.getMessage());
			getOut().println(getUsageString());
		}
		return actionStatus;
	}
	private void preInitialize() {
		try {
			setOut(new ConsoleLogStream(System.out, getParam(PARAM_LOG, getDefaultLogPath())));
		} catch (FileNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	protected String getDefaultLogPath() {
		return getLogSuffix() + "-" + getLogPathDateFormat().format(new Date()) + ".log";
	}
	protected DateFormat getLogPathDateFormat() {
		return DEFAULT_LOG_DATE_FORMAT;
	}
	protected String getLogSuffix() {
		return getClass().getSimpleName();
	}

	protected MenuItem[] initializeMenuItems() {
		return getMenuItems();
	}

	protected void initialize() {

		try {
			// Not required, so in interactive mode a missing -defaults gives null without
			// prompting.
			String defaultsFilename = getParam(PARAM_DEFAULTS, null, NOT_REQUIRED);
			if (defaultsFilename != null) {
				getOut().println("Loading default properties: " + defaultsFilename);
				// Because System properties are the fallback, stringPropertyNames also returns
				// every system property. In interactive mode all of them become remembered
				// answers. putAll copies only the file's own entries.
				final Properties defaults = new Properties(System.getProperties());
				try (FileInputStream defaultsStream = new FileInputStream(defaultsFilename)) {
					defaults.load(defaultsStream);
				}
				if (isInteractive()) {
					for (String propertyName : defaults.stringPropertyNames())
						previousUserInputMap.put(propertyName, defaults.getProperty(propertyName));
				} else {
					System.getProperties().putAll(defaults);
				}
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	protected void startMain() {
		// An empty menu sets exiting, so the interactive loop never runs. A non-interactive run
		// still goes on to doAction.
		verifyMenuItems();

		if (!isInteractive())
			actionStatus = doAction();
		else {
			while (!exiting) {
				//Display menu
				getOut().println();
				printMenu();
				getOut().println();
				try {
					// With a null key the menu choice is neither offered from nor stored as a
					// previous answer.
					String option = getUserInputString("Please Enter Option and Press Enter [X to quit]", null, null);
					doOption(option);
					getOut().println();
				} catch (NoSuchElementException nsee) {//Input stream closed
					exit();
				}
				getOut().println();
			}
		}
	}

	/**
	 * Checks that a menu was provided; otherwise marks the console as exiting.
	 */
	private boolean verifyMenuItems() {
		if (getMenuItems() == null || getMenuItems().length == 0) {
			getOut().println("No menu items were specified by implementation.");
			exit();
			return false;
		}
		return true;
	}

	protected void printMenu() {
		getOut().println(String.format("Menu options for the %s console", header));
		getOut().println();
		for (MenuItem menuItem : getMenuItems()) {
			getOut().println(menuItem.getOption() + ")\t" + menuItem.getDescription());
		}
	}

	private void exit() {
		exit(1);
	}


	private void exit(int status) {
		exiting = true;
		getOut().println("Status " + status);
		getOut().println();
		getOut().println("Exiting..");
	}

	/**
	 * Performs the first item with an action match, or the default action if none matches.
	 */
	protected int doAction() {
		String action = getParam(PARAM_ACTION, null, NOT_REQUIRED);
		if (getDefaultAction() == null && StringUtils.isBlank(action))
			throw new ConsoleUsageException("Must provide -action when not running in interactive mode.", getUsageString());
		for (MenuItem menuItem : getMenuItems()) {
			// A null action never matches, so control falls through to the default action.
			if (menuItem.getAction().equalsIgnoreCase(action)) {
				return executeMenuItem(menuItem);
			}
		}
		// The default action need not be in the menu.
		if (getDefaultAction() != null) return executeMenuItem(getDefaultAction());
		throw new ConsoleUsageException(String.format("Couldn't find action: '%s'", action), getUsageString());
	}

	private int executeMenuItem(MenuItem menuItem) {
		try {
			// An item's exception is printed and turned into -10, so the console keeps running.
			return menuItem.execute(context);
		} catch (Exception e) {
			e.printStackTrace(getOut());
			return ERROR_DURING_EXECUTION;
		}
	}

	protected int doOption(String option) {
		//This reads the response and uses it to call a method.
		if ("X".equalsIgnoreCase(option)) {
			exit();
		} else {
			for (MenuItem menuItem : getMenuItems()) {
				if (option.equalsIgnoreCase(menuItem.getOption())) {
					getOut().println();
					return executeMenuItem(menuItem);
				}
			}
			// There is no newline here; the println after doOption ends the line.
			getOut().print("Invalid option: " + option);
		}
		// X and unknown options both return 0.
		return 0;
	}

	/**
	 * Reads into system properties the parameters which are interpreted from supplied command line arguments.
	 */
	protected Properties parseParams(String[] params) {
		//Parse the argument list.
		for (String param : params) {
			// Arguments without a leading dash are ignored.
			if (param.startsWith("-")) {
				// split stops at the first "=", so "-a=b=c" sets a to "b=c". "-a=" leaves an empty
				// value and is treated like a bare flag.
				final String[] split = param.split("=", 2);
				// The key keeps its case. isFlag matches it ignoring case, but getParam looks it
				// up exactly.
				final String key = split[0].substring(1);
				if (split.length == 1 || split[1].isEmpty()) {//If no value then check if it's a flag.
					// A bare argument that is not a supported flag is rejected rather than set.
					if (isFlag(key))
						System.setProperty(key, Boolean.toString(true));//If it is, set a flag.
					else
						throw new ConsoleUsageException("Supplied flag when expected a value, " + key + ".",
								"Please ensure that there is an equals sign.  Such as, -" + key + "=xxx");
				} else {
					try {
						System.setProperty(key, split[1]);
					} catch (Exception e) {
						throw new ConsoleUsageException(String.format("Parameters not properly formed: %s", Arrays.toString(params)), getUsageString());
					}
				}
			}
		}
		// Everything lands in the JVM-wide system properties, which getParam reads later.
		return System.getProperties();
	}

	private boolean isFlag(String key) {
		for (Parameter parameter : getSupportedParams())
			if (parameter.getLabel().equalsIgnoreCase(key))
				return parameter.isFlag();
		return false;//Unknown parameters are not flags.
	}

	public boolean isInteractive() {
		return interactive;
	}

	public MenuItem[] getMenuItems() {
		return menuItems;
	}

	public void setMenuItems(MenuItem[] menuItems) {
		this.menuItems = menuItems;
	}


	protected Map<String, Object> getContext() {
		return context;
	}


	/**
	 * Interactively prompts for a string.  Offers the previous input or the default value as default.
	 */
	public String getUserInputString(String display, String key, String defaultValue) {
		String previousUserInput = null;
		if (key != null) previousUserInput = previousUserInputMap.get(key);
		// A default is remembered as the previous answer, so it is offered again the next time.
		if (previousUserInput == null) {
			previousUserInput = defaultValue;
			previousUserInputMap.put(key, defaultValue);
		}
		getOut().print(display);
		if (previousUserInput != null) {
			getOut().print(" ['" + previousUserInput + "']");
		}
		getOut().print(": ");
		String input = getIn().nextLine().trim();
		// Blank input picks the offered value. With nothing offered it returns "".
		if (StringUtils.isBlank(input) && previousUserInput != null) {
			return previousUserInput;
		}
		if (!StringUtils.isBlank(input) && key != null) {
			previousUserInputMap.put(key, input);
		}
		return input;
	}

	public String getParam(Parameter parameter) {
		return getParam(parameter.getLabel(), null);
	}

	public String getParam(String key) {
		return getParam(key, null);
	}

	public String getParam(Parameter param, String defaultValue) {
		return getParam(param.getLabel(), defaultValue, REQUIRED);
	}

	public String getParam(String key, String defaultValue) {
		return getParam(key, defaultValue, REQUIRED);
	}

	public String getParam(Parameter param, boolean isRequired) {
		return getParam(param.getLabel(), null, isRequired);
	}

	public String getParam(String key, boolean isRequired) {
		return getParam(key, null, isRequired);
	}

	public String getParam(Parameter param, String defaultValue, boolean isRequired) {
		return getParam(param.getLabel(), defaultValue, isRequired);
	}

	/**
	 * Gets string parameter from the system properties.
	 *
	 * @param key        Identifying key.
	 * @param isRequired Determine if parameter is required.
	 */
	public String getParam(String key, String defaultValue, boolean isRequired) {
		String property = System.getProperty(key);
		if (!StringUtils.isBlank(property)) return property;
		// Only a non-interactive run can fail here. The default then wins over an absent or blank
		// property.
		if (!isInteractive() && defaultValue == null && isRequired)
			throw new ConsoleUsageException("Parameter '" + key + "' was not provided and was marked as required!", getUsageString());
		if (!isInteractive()) return defaultValue;
		// In interactive mode a required parameter is prompted for with the key as label. A
		// non-required one returns null even when a default is given.
		if (isInteractive())
			return isRequired ? getUserInputString(PLEASE_ENTER + key, key, defaultValue) : null;
		return null;
	}

	protected boolean getFlag(Parameter flag) {
		return getFlag(flag, false);
	}

	protected boolean getFlag(Parameter parameter, boolean defaultValue) {
		if (parameter.isFlag())
			return Boolean.parseBoolean(getParam(parameter, Boolean.toString(defaultValue)));
		throw new ConsoleException("Parameter '" + parameter + "' is not a flag but is being requested as such.");
	}

	/**
	 * Enables controlling the list of parameters accepted on the command line for the tool.
	 */
	protected Parameter[] getSupportedParams() {
		return new Parameter[]{
				PARAM_ACTION,
				PARAM_LOG,
				PARAM_INTERACTIVE,
				PARAM_DEBUG,
				PARAM_DEFAULTS
		};
	}

	/**
	 * Create a usage string for providing guidance on running provided the current implementation of supported params.
	 */
	public String getUsageString() {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("java ").append(getClass().getSimpleName()).append(" ");
		//List supported params.
		for (Parameter parameter : getSupportedParams()) {
			stringBuffer.append("-").append(parameter.getLabel());
			if (!parameter.isFlag()) stringBuffer.append("=xxx");
			stringBuffer.append(" ");
		}
		// Parameter has no equals, so this matches only the PARAM_ACTION instance itself.
		if (ArrayUtils.contains(getSupportedParams(), PARAM_ACTION)) {
			stringBuffer.append("\r\nSupported 'action' types: ");
			for (MenuItem menuItem : getMenuItems())
				stringBuffer.append(menuItem.getAction()).append(" ");
		}
		return stringBuffer.toString().trim();
	}

	public void setOut(PrintStream out) {
		this.out = out;
	}

	public PrintStream getOut() {
		return out;
	}

	protected Scanner getIn() {
		// One Scanner is kept for all prompts, so input it has already buffered is not lost.
		if (in == null) in = new Scanner(System.in);
		return in;
	}

	/**
	 * If this action is provided then it will automatically be run when not interactive mode IF that no other action was provided.
	 */
	protected MenuItem getDefaultAction() {
		return null;
	}

	protected String getPassword(String fmt, Object... args) {
		Console console = System.console();
		if (console == null) {
			System.out.println("Couldn't get Console instance");
			// The JVM ends with status 1 when there is no console, for example when input is
			// redirected.
			System.exit(1);
		}
		// fmt is a format pattern filled from args. The typed password is not echoed.
		return new String(console.readPassword(PLEASE_ENTER + fmt + ": ", args));
	}
}
