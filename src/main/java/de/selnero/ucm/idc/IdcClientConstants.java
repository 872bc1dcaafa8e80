package de.selnero.ucm.idc;

/**
 * Keys looked up by DefaultRIDCClient in system properties or in ucm.idc.properties.
 */
public interface IdcClientConstants {

    /**
     * The property for getting the IDC Connection URL
     */
    String PROP_UCM_IDC_URL = "ucm.idc.url";

    String PROP_UCM_IDC_USERNAME = "ucm.idc.username";
    String PROP_UCM_IDC_PASSWORD = "ucm.idc.password";
    String PROP_UCM_IDC_SERVER_ID = "ucm.idc.serverId";
}
