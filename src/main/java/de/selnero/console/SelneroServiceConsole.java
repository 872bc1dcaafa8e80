/*
 * Extends the console to call IDC services through a remote client. During initialize, the base
 * defaults load first, then the remote client is created on the current output stream. Outside
 * interactive mode, an HDA file named by -config is also read and merged with system properties.
 * When -action is blank or matches no item, the default item builds a fresh binder with fixed
 * flags, merges in the configured binder and passes it to the remote client.
 */
package de.selnero.console;

import de.selnero.ucm.idc.DefaultRIDCClient;
import de.selnero.ucm.idc.IRemoteClient;
import de.selnero.ucm.services.constants.SelneroServiceConstants;
import de.selnero.ucm.services.utils.PropertiesUtils;

import intradoc.data.DataBinder;
import intradoc.data.DataSerializeUtils;
import intradoc.resource.ResourceUtils;
import intradoc.serialize.DataBinderSerializer;

import java.io.File;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

public class SelneroServiceConsole extends SelneroConsole implements SelneroServiceConstants {
	protected final static String SELNERO_SERVICE_CONSOLE = "Selnero Service Console";


	protected final static Parameter PARAM_CONFIG = new Parameter("config", false);
	protected static final String UCM_HOST = "h", UCM_USERNAME = "u", UCM_PASSWORD = "p";

	protected static final String DEFAULT_EXECUTE_SERVICE = "execute-service";
	private IRemoteClient remoteClient;
	private DataBinder configuredDataBinder;

	public static void main(String[] params) {
		if (new SelneroServiceConsole().go(params) == ERROR_DURING_EXECUTION) System.exit(1);
	}

	public SelneroServiceConsole() {
		super(SELNERO_SERVICE_CONSOLE);
	}

	public SelneroServiceConsole(String consoleHeader) {
		super(consoleHeader);
	}

	@Override
	protected MenuItem[] initializeMenuItems() {
		return new NumberMenuItemList().getMenuItems();
	}

	@Override
	protected MenuItem getDefaultAction() {
		// A new item is returned on each call; doAction falls back to it, so the base check
		// requiring -action in non-interactive mode never fires here.
		return new ExecuteServiceMenuItem();
	}

	@Override
	protected void initialize(){
		// Runs first so that, outside interactive mode, -defaults values are already system
		// properties when -config is read below.
		super.initialize();
		// getOut() is by now the logging stream set in preInitialize, so the client's output is
		// also logged.
		remoteClient = initializeService();
		if (!isInteractive()) {
			configuredDataBinder = initializeConfiguration();
		}
	}

	private DataBinder initializeConfiguration() {
		// Required: outside interactive mode, a missing or blank -config makes getParam throw a
		// usage error.
		String configurationPath = getParam(PARAM_CONFIG, null);
		if (StringUtils.isBlank(configurationPath))
			throw new ConsoleException("Must provide -config or -interactive parameter to use.");
		File configurationFile = new File(configurationPath);

		try {
			DataSerializeUtils.setDataSerialize(new DataBinderSerializer());
			// The path is split into directory and file name, e.g. "/cfg/svc.hda" becomes "/cfg"
			// and "svc.hda"; a bare "svc.hda" gives a null parent.
			DataBinder dataBinder = ResourceUtils.readDataBinderHeader(configurationFile.getParent(), configurationFile.getName());
			PropertiesUtils.merge(dataBinder.getLocalData(), System.getProperties());
			return dataBinder;
		} catch (Exception e) {
			// Printed before rethrowing, because go() catches only ConsoleException and this
			// RuntimeException escapes it.
			getOut().println("Couldn't initialize configuration: " + configurationFile.getAbsolutePath());
			throw new RuntimeException(e);
		}
	}

	protected IRemoteClient initializeService() {
		DefaultRIDCClient remoteClient = new DefaultRIDCClient();
		remoteClient.setOut(getOut());
		return remoteClient;
	}

	class ExecuteServiceMenuItem extends MenuItem {
		ExecuteServiceMenuItem() {
			super(-1, DEFAULT_EXECUTE_SERVICE, "Execute an IDC service based on a HDA configuration provided via -config=XXX parameter.");
		}

		@Override
		public int execute(Map<String, Object> context) throws Exception {
			// Starts from the flag binder, then merges the configured binder into it.
			DataBinder dataBinder = createDataBinder();
			//Copy in configured values.
			dataBinder.merge(configuredDataBinder);
			getOut().println("Attempting to call service.. " + configuredDataBinder.getLocal(IdcService));

			getRemoteClient().execute(dataBinder);
			// Always 1; main exits with status 1 only for ERROR_DURING_EXECUTION (-10), which
			// executeMenuItem returns when this throws.
			return 1;
		}
	}

	protected DataBinder createDataBinder() {
		DataBinder dataBinder = new DataBinder();
		// In interactive mode without -debug, getParam prompts for it and offers 'false' as the
		// default.
		if (getFlag(PARAM_DEBUG)) dataBinder.putLocal(IsDebug, Boolean.toString(true));
		dataBinder.putLocal(IncludeServiceMessages, Boolean.toString(true));
		dataBinder.putLocal(ThrowExceptions, Boolean.toString(false));
		return dataBinder;
	}

	@Override
	protected Parameter[] getSupportedParams() {
		// Appends config after the base params, so isFlag treats it as a value param and the usage
		// string ends with -config=xxx.
		return (Parameter[]) ArrayUtils.addAll(super.getSupportedParams(), new Parameter[]{
				PARAM_CONFIG
		});
	}


	protected void setRemoteClient(IRemoteClient remoteClient){
		this.remoteClient = remoteClient;
	}

	protected IRemoteClient getRemoteClient() {
		return remoteClient;
	}
}
