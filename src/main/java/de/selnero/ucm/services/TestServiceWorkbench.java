/*
 * Implements the workbench operations for tests so that a PING_SERVER request passed to
 * executeService is the only call that succeeds. That request comes back as the same binder. Every
 * other call, including executeServiceChecked for any service, throws
 * TestCaseNotImplementsException built from the call's arguments. A test that needs any other
 * behaviour has to override the method it calls.
 */
package de.selnero.ucm.services;

import de.selnero.ucm.services.constants.DatabaseConstants;
import de.selnero.ucm.services.exceptions.TestCaseNotImplementsException;

import intradoc.data.DataBinder;
import intradoc.data.ResultSet;
import intradoc.util.IdcException;

public class TestServiceWorkbench extends AbstractServiceWorkbench
{
    /**
     * Protected, so instances come from this package or a subclass; both arguments go straight to
     * AbstractServiceWorkbench.
     */
    protected TestServiceWorkbench( DataBinder requestBinder, String loggingSection ) {
        super(requestBinder, loggingSection);
    }

    @Override
    public DataBinder executeService( DataBinder internalBinder )
    {

        // A binder with no IdcService local fails the PING_SERVER comparison and throws.
        String idcService = internalBinder.getLocal(IdcService);
        // The request binder itself is the response, with nothing added to it.
        if ( PING_SERVER.equals(idcService) ) return internalBinder;
        throw new TestCaseNotImplementsException( internalBinder );
    }

    @Override
    public DataBinder executeServiceChecked( DataBinder internalBinder ) throws IdcException
    {
        // Unlike executeService, nothing is answered here, not even PING_SERVER.
        throw new TestCaseNotImplementsException( internalBinder );
    }

    @Override
    public ResultSet getSearchResults( String queryText, int resultCount )
    {
        throw new TestCaseNotImplementsException( queryText, resultCount );
    }

    @Override
    public void sendEmail( String emailAddresses, String subject, String message )
    {
        throw new TestCaseNotImplementsException( emailAddresses, subject, message );
    }

    @Override
    public boolean checkSecurity( String[] requiredRoles, boolean notFoundThrows )
    {
        throw new TestCaseNotImplementsException( requiredRoles, notFoundThrows );
    }

    @Override
    public long executeQuery( String query, DataBinder dataBinder )
    {
        throw new TestCaseNotImplementsException( query, dataBinder );
    }

    @Override
    public ResultSet executeSelectQuery( String query )
    {
        throw new TestCaseNotImplementsException( query );
    }

    @Override
    public ResultSet executeSelectQuery( String query, boolean prime )
    {
        throw new TestCaseNotImplementsException( query, prime );
    }

    @Override
    public int insertOrUpdate( String table, DatabaseConstants.Entry[] entries )
    {
        throw new TestCaseNotImplementsException( table, entries );
    }
}
