/*
 * Acts as a content server filter that reads an installed version number from the Config table
 * and, when that number is missing or lower than expected, runs the subclass's performUpgrade and
 * then records the new version. doFilter first stores the workspace, binder and context in fields,
 * so the protected getters and helpers only work during or after that call. Subclasses supply the
 * upgrade steps and can use executeSQLScript and hasTable inside them. Whenever doFilter does not
 * throw it returns CONTINUE, so later filters run whether or not an upgrade happened.
 */
package de.selnero.ucm.filters;

import intradoc.common.ExecutionContext;
import intradoc.common.ServiceException;
import intradoc.data.DataBinder;
import intradoc.data.DataException;
import intradoc.data.ResultSet;
import intradoc.data.ResultSetUtils;
import intradoc.data.Workspace;
import intradoc.shared.FilterImplementor;

/**
 * 
 * Checks the availability of the app and installs it if necessary.
 *
 */
public abstract class AbstractUpgradeVersionFilter implements FilterImplementor {

    /**
     * The expected version, update is necessary if currently installed version is less than this number.
     */
    private final int expectedValue;

    /**
     * Human-readable version for component
     */
    private final String componentVersion;
    /**
     * componentID and updateSection form the dName/dSection key of the Config row that holds the
     * installed version.
     */
    private final String componentID;
    private final String updateSection;

    private Workspace m_workspace;
    private ExecutionContext m_context;
    private DataBinder m_dataBinder;

    public AbstractUpgradeVersionFilter(String updateSection, String componentID, String componentVersion, int expectedValue) {
        this.updateSection = updateSection;
        this.componentID = componentID;
        this.componentVersion = componentVersion;
        this.expectedValue = expectedValue;
    }

    /*
     * (non-Javadoc)
     * @see intradoc.shared.FilterImplementor#doFilter(intradoc.data.Workspace, intradoc.data.DataBinder, intradoc.common.ExecutionContext)
     */
    public int doFilter(Workspace ws, DataBinder binder, ExecutionContext context) throws DataException, ServiceException {
        m_workspace = ws;
        m_context = context;
        m_dataBinder = binder;

        // An upgrade is skipped only when a stored value is at least expectedValue; when no row
        // exists, the upgrade runs.
        if (isCurrentForComponent()) {
            // do Nothing
        } else {
            try {
                // If performUpgrade throws, the version row is not written, so the upgrade runs
                // again on the next call.
                performUpgrade();
            } catch (final Exception e) {
                throw new ServiceException("Error installing and upgrading component: " + componentID, e);
            }
            updateConfigTable();
        }
        return CONTINUE;
    }

    protected abstract void performUpgrade() throws Exception;

    protected final Workspace getWorkspace() {
        return m_workspace;
    }

    protected final ExecutionContext getExecutionContext() {
        return m_context;
    }

    protected final DataBinder getDataBinder() {
        return m_dataBinder;
    }

    private boolean isCurrentForComponent() throws DataException {
        final String sql = String.format("SELECT dValue FROM Config WHERE dName='%s' AND dSection='%s'", componentID, updateSection);
        final ResultSet resultSet = getWorkspace().createResultSetSQL(sql);
        if (resultSet != null && !resultSet.isEmpty()) {
            resultSet.first();
            // dValue must hold an integer, otherwise a NumberFormatException leaves doFilter.
            // Example: stored 3 and expectedValue 4 give false, which triggers an upgrade.
            final int currentVersion = Integer.parseInt(ResultSetUtils.getValue(resultSet, "dValue"));
            return currentVersion >= expectedValue;
        } else {
            return false;
        }
    }

    private void updateConfigTable() throws DataException {
        // Deleting before inserting removes every older row for this key, so only the new version
        // row remains.
        String sql = String.format("DELETE from Config WHERE dName='%s' AND dSection='%s'", componentID, updateSection);
        getWorkspace().executeSQL(sql);
        // dVersion gets the readable componentVersion, while dValue gets expectedValue as text,
        // which is the number isCurrentForComponent compares on the next run.
        sql = "INSERT INTO Config (dSection, dName, dVersion, dValue) values ('" + updateSection + "', '" + componentID + "', '" + componentVersion + "', '"
                + expectedValue + "')";
        getWorkspace().executeSQL(sql);
    }

    protected void executeSQLScript(final String sql) throws DataException {
        // Statements are separated at every ';', including any inside quoted text, and run in
        // order; an exception from one statement stops the rest while earlier ones stay executed.
        final String[] statements = sql.split(";");
        for (final String statement : statements) {
            // Skip blank fragments, e.g. after a trailing ';'
            if (statement.trim().isEmpty()) {
                continue;
            }
            getWorkspace().executeSQL(statement.trim());
        }
    }

    protected boolean hasTable(String tableName) throws DataException {
        String[] tables = getWorkspace().getTableList();
        for (String table : tables) {
            // The comparison ignores case, so "MyTable" matches a listed "MYTABLE".
            if (table.equalsIgnoreCase(tableName)) {
                return true;
            }
        }
        return false;
    }

}
