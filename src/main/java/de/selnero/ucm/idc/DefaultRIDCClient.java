/*
 * Sends content server service requests over RIDC using connection settings from a string map, and
 * prints requests and responses to a PrintStream. The no-argument constructor copies a map that
 * getStaticConfiguration builds once per JVM from system properties, a ucm.idc.properties file or
 * a classpath resource. The server definition, IdcClient and user context are created lazily on
 * first use and then reused, so configuration changes made after the first connection no longer
 * affect it. execute converts the local DataBinder to a RIDC binder, sends it and converts the
 * response back, and getWorkbench wraps this client in a remote workbench.
 */
package de.selnero.ucm.idc;

import de.selnero.ucm.services.IServiceWorkbench;
import de.selnero.ucm.services.constants.ServiceStatus;
import de.selnero.ucm.services.constants.SelneroServiceConstants;
import de.selnero.ucm.services.exceptions.UcmServiceException;
import de.selnero.ucm.services.utils.DataBinderUtils;
import de.selnero.ucm.services.utils.PropertiesUtils;

import intradoc.data.DataBinder;
import intradoc.data.ResultSet;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import oracle.stellent.ridc.IdcClient;
import oracle.stellent.ridc.IdcClientException;
import oracle.stellent.ridc.IdcClientManager;
import oracle.stellent.ridc.IdcContext;
import oracle.stellent.ridc.protocol.ServiceResponse;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

public class DefaultRIDCClient implements IRemoteClient, SelneroServiceConstants {


    private final IdcClientManager idcClientManager = new IdcClientManager();

    /**
     * A per-instance copy, so setProperty never changes the shared static map.
     */
    private Map<String, String> configuration;

    private IdcServerDefinition serverDefinition;

    private IdcClient idcClient;

    private IdcContext userContext;

    /**
     * Cached for the whole JVM once a source is found and never reset, so later changes to system
     * properties or files are ignored.
     */
    private static Map<String, String> CONFIGURED_PROPERTIES;

    public static final String UCM_IDC_PROPERTIES = "ucm.idc.properties";


    /**
     * A null stream only suppresses the connection message in getIdcClient; execute with print
     * true needs a non-null stream.
     */
    private PrintStream out = System.out;

    private IServiceWorkbench workbench;

    public DefaultRIDCClient() {
        // With throwsIfNull true, a missing configuration source throws NullPointerException here
        // instead of producing a client with no settings.
        this.configuration = new HashMap<> (getStaticConfiguration(true));
    }

    public DefaultRIDCClient(Map<String, String> configuration) {
        this.configuration = new HashMap<>(configuration);
    }

    protected IdcServerDefinition getIdcServerDefinition() {
        if (serverDefinition == null) {
            serverDefinition = new IdcServerDefinition();
            // Keys absent from the map leave the matching fields null.
            serverDefinition.setServerId(configuration.get(IdcClientConstants.PROP_UCM_IDC_SERVER_ID));
            serverDefinition.setUsername(configuration.get(IdcClientConstants.PROP_UCM_IDC_USERNAME));
            serverDefinition.setPassword(configuration.get(IdcClientConstants.PROP_UCM_IDC_PASSWORD));
            serverDefinition.setUrl(configuration.get(IdcClientConstants.PROP_UCM_IDC_URL));
        }
        return serverDefinition;
    }

    public Map<String, String> getConfiguration() {
        return configuration;
    }

    public String getProperty(String key) {
        return configuration.get(key);
    }

    public void setProperty(String key, String value) {
        configuration.put(key, value);
    }

    public IdcClient getIdcClient() {
        if (idcClient == null) {
            try {
                IdcServerDefinition serverDefinition = getIdcServerDefinition();
                if (getOut() != null) {
                    // The placeholders only affect this log line; the real values, which may be
                    // null, are still used below.
                    getOut().println(String.format("Connecting to IDC %s@%s..", serverDefinition.getUsername() == null ? "<null>" : serverDefinition.getUsername(), serverDefinition.getUrl() == null ? "idc://<null>:4444" : serverDefinition.getUrl()));
                }
                idcClient = this.idcClientManager.createClient(serverDefinition.getUrl());
                idcClient.getConfig().setSocketTimeout(0);
                // The user context is created together with the client, which is why
                // getUserContext calls getIdcClient while the context is still null.
                userContext = new IdcContext(serverDefinition.getUsername(), serverDefinition.getPassword());
            } catch (IdcClientException e) {
                throw new RuntimeException(e);
            }
        }
        return idcClient;
    }

    public IdcContext getUserContext() {
        if (userContext == null) {
            getIdcClient();
        }
        return userContext;
    }

    public static Map<String, String> getStaticConfiguration(boolean throwsIfNull) {
        if (CONFIGURED_PROPERTIES == null) {
            // System properties win: if any of URL, username or password is a non-blank system
            // property, the configuration is built from the system properties. Otherwise the
            // sources below are tried in order.
            if (!hasSystemProperty(IdcClientConstants.PROP_UCM_IDC_URL) && !hasSystemProperty(IdcClientConstants.PROP_UCM_IDC_USERNAME) && !hasSystemProperty(IdcClientConstants.PROP_UCM_IDC_PASSWORD)) {

                // A ucm.idc.properties file in the working directory is used only when no
                // -Ducm.idc.properties path is given; an explicit path takes priority.
                if (StringUtils.isBlank(System.getProperty(UCM_IDC_PROPERTIES)) && (new File(UCM_IDC_PROPERTIES).exists())) {
                    // read from property file in exec dir.
                    CONFIGURED_PROPERTIES = PropertiesUtils.createMapFromPropertiesFile(new File(UCM_IDC_PROPERTIES));
                } else if (!StringUtils.isBlank(System.getProperty(UCM_IDC_PROPERTIES))) {
                    // read from property file specified via cmd line
                    String ucmPropertiesPath = System.getProperty(UCM_IDC_PROPERTIES);
                    CONFIGURED_PROPERTIES = PropertiesUtils.createMapFromPropertiesFile(new File(ucmPropertiesPath));
                } else if (null != DefaultRIDCClient.class.getResource("/" + UCM_IDC_PROPERTIES)) {
                    // The last fallback is a ucm.idc.properties resource at the classpath root,
                    // and its stream is closed here after reading.
                    InputStream inputStream = DefaultRIDCClient.class.getResourceAsStream("/" + UCM_IDC_PROPERTIES);
                    // specified neither at the exec path nor via command line, read from the classpath
                    CONFIGURED_PROPERTIES = PropertiesUtils.createMapFromPropertiesInputStream(inputStream);
                    IOUtils.closeQuietly(inputStream);
                } else {
                    // With throwsIfNull false nothing is cached and null is returned, so the next
                    // call searches all sources again.
                    if (throwsIfNull) {
                        throw new NullPointerException("Must provided '" + UCM_IDC_PROPERTIES + "' in the execution direction('./" + UCM_IDC_PROPERTIES + "')"
                                + ", default via system property ('-D" + UCM_IDC_PROPERTIES + "') "
                                + "or by putting necessary properties directly into the System properties manually.");
                    }
                }
            } else {
                CONFIGURED_PROPERTIES = PropertiesUtils.convert(System.getProperties());
            }
        }
        return CONFIGURED_PROPERTIES;
    }

    private static boolean hasSystemProperty(String prop) {
        // Blank values count as absent, so -Ducm.idc.url= with nothing after it does not select
        // the system properties.
        return !StringUtils.isBlank(System.getProperty(prop));
    }

    public void setOut(PrintStream out) {
        this.out = out;
    }

    public PrintStream getOut() {
        return out;
    }

    public DataBinder execute(DataBinder dataBinder) {
        // This overload prints the request and the response.
        return execute(dataBinder, true);
    }

    public DataBinder execute(DataBinder dataBinder, boolean print) {
        try {
            if (print) {
                getOut().println();
                getOut().println("Sending request..");
                getOut().println(DataBinderUtils.toString(dataBinder));
                getOut().println("Executing request..");
            }
            // The client is created through getIdcClient before the conversion and the send.
            ServiceResponse response = sendRequest(DataBinderUtils.transform(dataBinder, getIdcClient()));
            oracle.stellent.ridc.model.DataBinder responseBinder = response.getResponseAsBinder();
            DataBinder transform = DataBinderUtils.transform(responseBinder);
            if (print) {
                getOut().println("Execution complete!");
                getOut().println();
                getOut().println("Printing service response:");
                getOut().println(DataBinderUtils.toString(transform));
                ResultSet serviceMessages = transform.getResultSet(ServiceMessages);
                // first() both checks for rows and positions on the first one, so the do/while
                // prints the line column of each row, including the first.
                if (serviceMessages != null && serviceMessages.first()) {
                    getOut().println("ServiceMessages");
                    getOut().println();
                    // ErrorMessage is read from the local data of the raw RIDC response binder,
                    // not from the converted binder.
                    getOut().println("ErrorMessage: " + (responseBinder.getLocal(ErrorMessage) == null ? "no error reported" : responseBinder.getLocal(ErrorMessage)));
                    getOut().println();
                    do {
                        getOut().println(serviceMessages.getStringValueByName(line));
                    } while (serviceMessages.next());
                }
            }
            return transform;
        } catch (IdcClientException e) {
            // Send and connection failures arrive already wrapped in RuntimeException by
            // sendRequest and getIdcClient, so they bypass this mapping.
            throw new UcmServiceException(ServiceStatus.ERR_IDC_SERVICE_ERROR, e);
        }
    }

    public ServiceResponse sendRequest(oracle.stellent.ridc.model.DataBinder binder) {
        try {
            // The receiver getIdcClient() is evaluated before the argument getUserContext(), so
            // the context already exists when it is read.
            return getIdcClient().sendRequest(getUserContext(), binder);
        } catch (IdcClientException e) {
            throw new RuntimeException(e);
        }
    }

    public IServiceWorkbench getWorkbench() {
        // Built once per client, with an empty request binder and this class's simple name as the
        // logging section.
        if (workbench == null) {
            DataBinder requestBinder = new DataBinder();
            String loggingSection = this.getClass().getSimpleName();
            workbench = new DefaultRemoteServiceWorkbench(requestBinder, loggingSection, this);
        }
        return workbench;
    }

}
