/*
 * Names the IdcService request key and the Content Server service names a request binder can carry
 * under it. In ServiceWorkbench, getSearchResults puts GET_SEARCH_RESULTS under IdcService before
 * running the binder, and the failure wrapper reads the same key back to name the failed service.
 */
package de.selnero.ucm.services.constants;

public interface UcmIdcServices {
    String IdcService = "IdcService";
    String CHECKIN_NEW = "CHECKIN_NEW";
    String CHECKIN_UNIVERSAL = "CHECKIN_UNIVERSAL";
    String GET_ASSOCIATED_DISCUSSION_FILE = "GET_ASSOCIATED_DISCUSSION_FILE";
    String GET_USER_INFO = "GET_USER_INFO";
    String UNDO_CHECKOUT_BY_NAME = "UNDO_CHECKOUT_BY_NAME";
    String CHECKOUT_BY_NAME = "CHECKOUT_BY_NAME";
    String GET_FILE = "GET_FILE";
    String GET_SEARCH_RESULTS = "GET_SEARCH_RESULTS";
    String DELETE_DOC = "DELETE_DOC";
    String DOC_INFO = "DOC_INFO";
    String GET_DOC_METADATA_INFO = "GET_DOC_METADATA_INFO";
    String ADD_METADEF = "ADD_METADEF";
    String GET_METADEFS = "GET_METADEFS";
    String UPDATE_DOCINFO = "UPDATE_DOCINFO";
    String DOC_INFO_BY_NAME = "DOC_INFO_BY_NAME";
    String DOC_INFO_SIMPLE = "DOC_INFO_SIMPLE";
    String GET_RELATED_CONTENT = "GET_RELATED_CONTENT";
    String PING_SERVER = "PING_SERVER";
}
