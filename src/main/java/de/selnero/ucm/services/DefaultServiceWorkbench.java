/*
 * A workbench whose server and database calls do no work and return fixed values. Services and
 * searches give new empty binders and result sets, query and update calls give 1, checkSecurity
 * gives false, and sendEmail does nothing.
 */
package de.selnero.ucm.services;

import de.selnero.ucm.services.constants.DatabaseConstants;

import intradoc.data.DataBinder;
import intradoc.data.DataResultSet;
import intradoc.data.ResultSet;
import intradoc.util.IdcException;

public class DefaultServiceWorkbench extends AbstractServiceWorkbench implements IServiceWorkbench {
  /**
   * The constructor is protected, so only subclasses or classes in this package can create one.
   */
  protected DefaultServiceWorkbench(DataBinder requestBinder, String loggingSection) {
    super(requestBinder, loggingSection);
  }

  public DataBinder executeService(DataBinder internalBinder) {
    return new DataBinder();
  }

  public DataBinder executeServiceChecked(DataBinder internalBinder) throws IdcException {
    return new DataBinder();
  }

  public ResultSet getSearchResults(String queryText, int resultCount) {
    return new DataResultSet();
  }

  public void sendEmail(String emailAddresses, String subject, String message) {
  }

  public boolean checkSecurity(String[] requiredRoles, boolean notFoundThrows) {
    return false;
  }

  /**
   * Returns 1 without running the query or reading the binder.
   */
  public long executeQuery(String query, DataBinder dataBinder) {
    return 1;
  }

  public ResultSet executeSelectQuery(String query) {
    return new DataResultSet();
  }

  public ResultSet executeSelectQuery(String query, boolean prime) {
    return new DataResultSet();
  }

  /**
   * Returns 1 without writing the entries to the table.
   */
  public int insertOrUpdate(String table, DatabaseConstants.Entry[] entries) {
    return 1;
  }
}
