/*
 * Database calls a workbench offers: running a query with a binder, select queries that return
 * result sets, and insert-or-update of Entry values into a named table.
 */
package de.selnero.ucm.services;

import de.selnero.ucm.services.constants.DatabaseConstants;

import intradoc.data.DataBinder;
import intradoc.data.ResultSet;

public interface IDatabaseWorkbench extends DatabaseConstants {
  long executeQuery(String query, DataBinder dataBinder);
  ResultSet executeSelectQuery(String query);
  ResultSet executeSelectQuery(String query, boolean prime);
  int insertOrUpdate(String table, Entry[] entries);
}
