/*
 * Gives service code one entry point for SQL, internal Content Server service calls, search, mail
 * and role checks, bound to the workspace and Service given at construction. Most methods turn
 * checked DataException, ServiceException or IOException failures into unchecked
 * UcmServiceException or IdcServiceException tagged with a ServiceStatus; only
 * executeServiceChecked lets IdcException through. Select queries and internal service calls first
 * require a non-null workspace. Without a Service, mail is only logged and roles are checked
 * against null user data. getSearchResults builds a request binder and goes through
 * executeService, which wraps executeServiceChecked, where a fresh ServiceManager runs the binder.
 */
package de.selnero.ucm.services;

import de.selnero.ucm.services.constants.DatabaseConstants;
import de.selnero.ucm.services.constants.ServiceStatus;
import de.selnero.ucm.services.exceptions.IdcServiceException;
import de.selnero.ucm.services.exceptions.UcmServiceException;
import de.selnero.ucm.services.utils.DatabaseUtils;
import de.selnero.ucm.services.utils.PropertiesUtils;
import de.selnero.ucm.services.utils.ServiceUtils;

import intradoc.common.ServiceException;
import intradoc.data.DataBinder;
import intradoc.data.DataException;
import intradoc.data.DataResultSet;
import intradoc.data.ResultSet;
import intradoc.data.Workspace;
import intradoc.provider.Providers;
import intradoc.server.InternetFunctions;
import intradoc.server.Service;
import intradoc.server.ServiceManager;
import intradoc.shared.SecurityUtils;
import intradoc.shared.UserData;
import intradoc.util.IdcException;

import java.io.IOException;

import org.apache.commons.lang.StringUtils;

public class ServiceWorkbench extends AbstractServiceWorkbench implements IServiceWorkbench {

    /**
     * Used by insertOrUpdate, select queries and internal service calls; executeQuery uses the
     * system workspace instead.
     */
    private final Workspace workspace;
    private final Service service;

    public ServiceWorkbench(Workspace workspace, DataBinder requestBinder, String loggingSection, Service service) {
        super(requestBinder, loggingSection);
        this.service = service;
        this.workspace = workspace;
    }

    public int insertOrUpdate(String table, DatabaseConstants.Entry[] entries) {
        try {
            // Both checked failures below map to the same general error status and message.
            return DatabaseUtils.insertOrUpdate(workspace, table, entries);
        } catch (ServiceException e) {
            throw new UcmServiceException(ServiceStatus.ERR_GENERAL_SERVICE_ERROR, "Executing insertOrUpdate();", e);
        } catch (DataException e) {
            throw new UcmServiceException(ServiceStatus.ERR_GENERAL_SERVICE_ERROR, "Executing insertOrUpdate();", e);
        }
    }

    public long executeQuery(String sql, DataBinder dataBinder) {
        // Uses the system workspace rather than the constructor's and does not call
        // verifyInitialized; the finally block releases this connection whether execute succeeds
        // or throws.
        Workspace system = ServiceUtils.getSystemWorkspace();
        try {
            this.getLogger().info("Executing SQL query=" + sql + ", binder=" + dataBinder);
            return system.execute(sql, dataBinder);
        } catch (DataException e) {
            throw new UcmServiceException(ServiceStatus.ERR_QUERY_EXECUTION_ERROR, MSG_ERROR_COULD_NOT_EXECUTE_QUERY, e);
        } finally {
            system.releaseConnection();
        }
    }

    /**
     * Primes the result onto its first row by default.
     */
    public ResultSet executeSelectQuery(String sql) {
        return executeSelectQuery(sql, true);
    }

    public ResultSet executeSelectQuery(String sql, boolean prime) {
        verifyInitialized();
        try {
            // The workspace result is copied into an in-memory DataResultSet and that copy is
            // returned; with prime false the caller must position it before reading rows.
            ResultSet resultSet = workspace.createResultSetSQL(sql);
            DataResultSet dataResultSet = new DataResultSet();
            dataResultSet.copy(resultSet);
            if (prime) {
                dataResultSet.first();
            }
            return dataResultSet;
        } catch (DataException e) {
            throw new UcmServiceException(ServiceStatus.ERR_GENERAL_SERVICE_ERROR, MSG_ERROR_COULD_NOT_EXECUTE_QUERY, e);
        }
    }

    public ResultSet getSearchResults(String queryText, int resultCount) {
        DataBinder internalBinder = new DataBinder();
        internalBinder.putLocal(IdcService, GET_SEARCH_RESULTS);
        internalBinder.putLocal(QueryText, queryText);
        // A zero or negative count leaves ResultCount unset, so this call passes no explicit
        // limit.
        if (resultCount > 0) {
            internalBinder.putLocal(ResultCount, Integer.toString(resultCount));
        }
        DataBinder responseBinder = executeService(internalBinder);
        return responseBinder.getResultSet(SearchResults);
    }

    public void sendEmail(String emailAddresses, String subject, String message) {
        // Mail needs the Service as its execution context; without it the message is only logged
        // at warn level.
        if (service != null) {
            if (StringUtils.isBlank(emailAddresses)) {
                this.getLogger().warn("No email addresses were provided, so this operation isn't able to send notification!");
                this.getLogger().debug("Email:\r\n" + message);
            }
            else {
                // The body is stored under message in the request binder before sending, replacing
                // any earlier value there.
                this.getRequestBinder().putLocal("message", message);
                InternetFunctions.sendMailTo(emailAddresses, "DEFAULT_MAIL", subject, service);
            }
        }
        else {
            this.getLogger().warn("No ExecutionContext provided by the IServiceWorkbench, so this operation isn't able to send emails!\r\n" + message);
        }
    }

    /**
     * Checks roles in array order and stops at the first one the user lacks: it throws
     * ERR_ROLE_NOT_FOUND when notFoundThrows is true, otherwise it logs and returns false. An
     * empty role array returns true.
     */
    public boolean checkSecurity(String[] requiredRoles, boolean notFoundThrows) {
        // Without a Service the check runs against null user data.
        UserData userData = service != null ? service.getUserData() : null;
        for (String requiredRole : requiredRoles) {
            if (!SecurityUtils.isUserOfRole(userData, requiredRole)) {
                String errMsg = "User (" + userData + ") doesn't contain required role: " + requiredRole;
                if (notFoundThrows) {
                    throw new UcmServiceException(ServiceStatus.ERR_ROLE_NOT_FOUND, errMsg);
                }
                this.getLogger().warn(errMsg);
                return false;
            }
        }
        return true;
    }

    public DataBinder executeService(DataBinder internalBinder) {
        // Read before the call so the failure wrapper can name the service that failed.
        String idcService = internalBinder.getLocal(IdcService);
        try {
            return executeServiceChecked(internalBinder);
        } catch (Exception e) {
            this.getLogger().warn("Error occurred during internal service execution!: " + e.getMessage());
            this.getLogger().logDataBinder(IUcmLogger.Level.WARN, "Culprit internal DataBinder request: ", internalBinder);
            throw new IdcServiceException(idcService, "Check server log for additional context.", e);
        }
    }

    public DataBinder executeServiceChecked(DataBinder internalBinder) throws IdcException {
        verifyInitialized();
        String idcService = internalBinder.getLocal(IdcService);
        try {
            // The service runs in a new binder. Its environment merges the request binder's
            // environment with the new binder's own, and its local data is the internal binder's
            // local data, so results are read from the returned binder.
            DataBinder copy = new DataBinder();
            copy.setEnvironment(PropertiesUtils.merge(getRequestBinder().getEnvironment(), copy.getEnvironment()));
            copy.setLocalData(internalBinder.getLocalData());
            // init must precede processCommand, and the binder passed to init is the one that
            // holds the response.
            ServiceManager smg = new ServiceManager();
            smg.init(copy, workspace);
            smg.processCommand();
            return copy;
        } catch (IOException e) {
            throw new IdcServiceException(idcService, "Check server log for additional context.", e);
        } finally {
            // Releases provider connections on every exit, including failures.
            Providers.releaseConnections();
        }
    }

    /**
     * Throws a NullPointerException, not a UcmServiceException, when the workspace is missing.
     */
    private void verifyInitialized() {
        if (workspace == null) {
            throw new NullPointerException("ServiceWorkbench.workspace hasn't been initialed!");
        }
    }
}
