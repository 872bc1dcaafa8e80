/*
 * Adapts the service workbench to run services on a remote server. executeService hands each
 * binder to an IRemoteClient, and getSearchResults builds a GET_SEARCH_RESULTS request and sends
 * it through executeService, returning the SearchResults result set of the response.
 */
package de.selnero.ucm.idc;

import de.selnero.ucm.services.DefaultServiceWorkbench;
import de.selnero.ucm.services.IServiceWorkbench;
import de.selnero.ucm.services.constants.DatabaseConstants;

import intradoc.data.DataBinder;
import intradoc.data.ResultSet;

public class DefaultRemoteServiceWorkbench extends DefaultServiceWorkbench implements IServiceWorkbench {

    private final IRemoteClient remoteTestClient;

    public DefaultRemoteServiceWorkbench(DataBinder requestBinder, String loggingSection, IRemoteClient remoteTestClient) {
        super(requestBinder, loggingSection);
        this.remoteTestClient = remoteTestClient;
    }

    @Override
    public DataBinder executeService(DataBinder internalBinder) {
        try {
            return remoteTestClient.execute(internalBinder);
        } catch (Exception e) {
            // Checked and unchecked failures from the remote client are both rethrown as
            // RuntimeException, with the original as its cause.
            throw new RuntimeException(e);
        }
    }

    @Override
    public ResultSet getSearchResults(String queryText, int resultCount) {
        DataBinder internalBinder = new DataBinder();
        internalBinder.putLocal(IdcService, GET_SEARCH_RESULTS);
        internalBinder.putLocal(QueryText, queryText);
        // Zero or negative counts leave ResultCount out of the request; for example, 20 is sent as
        // the string "20".
        if (resultCount > 0) {
            internalBinder.putLocal(ResultCount, Integer.toString(resultCount));
        }
        DataBinder responseBinder = executeService(internalBinder);
        return responseBinder.getResultSet(SearchResults);
    }

    @Override
    public ResultSet executeSelectQuery(String query) {
        return null;
    }

    @Override
    public ResultSet executeSelectQuery(String query, boolean prime) {
        return null;
    }

    @Override
    public int insertOrUpdate(String table, DatabaseConstants.Entry[] entries) {
        return 0;
    }
}
