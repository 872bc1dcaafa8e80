/*
 * Builds and runs SQL through an intradoc Workspace. It reads and increments named counters in the
 * Counters table, inserts or updates a row from typed entries, counts rows, and runs ad hoc
 * queries or statements. Every database method releases the workspace connection in a finally
 * block. Helpers turn values into SQL literals: text is escaped and quoted, numbers are parsed to
 * int, and dates are formatted as ODBC strings.
 */
package de.selnero.ucm.services.utils;

import de.selnero.ucm.services.constants.DatabaseConstants;

import intradoc.common.LocaleUtils;
import intradoc.common.ServiceException;
import intradoc.data.DataException;
import intradoc.data.DataResultSet;
import intradoc.data.ResultSet;
import intradoc.data.Workspace;

import java.util.Date;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

public class DatabaseUtils implements DatabaseConstants {

  private static Object secureDateAsStr;

  /**
   * Returns the counter's current dNextIndex and only then increments it, so the id returned is
   * the value before the increment. Being static synchronized, it serializes callers within this
   * JVM only.
   */
  public static synchronized int getNextId(Workspace ws, String dCounterName) throws DataException {
    try {
      // The counter name is escaped before it is concatenated into both statements.
      dCounterName = getEscapedString(dCounterName);

      String getIdSQL =
      "SELECT " +
        "dNextIndex " +
      "FROM " +
        "Counters " +
      "WHERE " +
        "dCounterName='" + dCounterName + "'";

      String updateIdSQL =
      "UPDATE " +
        "Counters " +
      "SET " +
        "dNextIndex=(dNextIndex + 1) " +
      "WHERE " +
        "dCounterName='" + dCounterName + "'";


      int nextId = -1;

      ResultSet resultSet;
      try {
        resultSet = ws.createResultSetSQL(getIdSQL);
        // A blank first column is treated as an unknown counter, and the call fails before the
        // update runs.
        if (StringUtils.isBlank(resultSet.getStringValue(0))) {
          throw new DataException("dCounterName " + dCounterName + " was not found.");
        }
        // A non-numeric value makes Integer.valueOf throw NumberFormatException, which is not
        // caught here.
        nextId = Integer.valueOf(resultSet.getStringValue(0));

        ws.executeSQL(updateIdSQL);
      } finally {
        ws.releaseConnection();
      }
      return nextId;

    } catch (DataException de1) {
      throw de1;
    }
  }

  /**
   * entries[0] is the id column. If its value is null, a new id is drawn from the counter named
   * after that column and a row is inserted; otherwise the row with that id is updated. The id
   * used is returned. Example: id(null), name Text "A", size Number "5" with the counter at 7
   * gives INSERT INTO T (id,name,size) VALUES (7,'A',5) and returns 7.
   */
  public static int insertOrUpdate(Workspace ws, String currTable, Entry[] entries) throws ServiceException, DataException {
    StringBuffer sql = new StringBuffer();
    StringBuffer namesSql = new StringBuffer();
    StringBuffer valuesSql = new StringBuffer();
    int indexId = 0;
    int nextId;
    if (entries[indexId].getValue() == null) {
      nextId = getNextId(ws, entries[indexId].getName());
      for (int i = 0; i < entries.length; i++) {
        Entry currEntry = entries[i];
        namesSql.append(entries[i].getName());
        if (i != indexId) {
          if (currEntry.getType().equals(Type.Text)) {
            valuesSql.append(getWrappedString(currEntry.getValue()));
          } else if (currEntry.getType().equals(Type.Number)) {
            valuesSql.append(getSecureIntAsStr(currEntry.getValue()));
          } else if (currEntry.getType().equals(Type.Date)) {
        	  valuesSql.append(getSecureDateAsStr(currEntry.getValue()));
          }
        } else {
          valuesSql.append(nextId);
        }
        if (i < entries.length - 1) {
          valuesSql.append(",");
          namesSql.append(",");
        }
      }
      sql.append("INSERT INTO ").append(currTable).append(" (").append(namesSql).append(") VALUES (")
          .append(valuesSql).append(")");
    } else {
      // In update mode the existing id is parsed to int, and a non-numeric value throws
      // ServiceException.
      nextId = getSecureInt(entries[indexId].getValue());
      sql.append("UPDATE ").append(currTable).append(" SET ");
      for (int i = 0; i < entries.length; i++) {
        Entry currEntry = entries[i];
        if (i != indexId) {
          sql.append(currEntry.getName()).append("=");
          if (currEntry.getType().equals(Type.Text)) {
            sql.append(getWrappedString(currEntry.getValue()));
          } else if (currEntry.getType().equals(Type.Number)) {
            sql.append(getSecureIntAsStr(currEntry.getValue()));
          } else if (currEntry.getType().equals(Type.Date)) {
        	  sql.append(getSecureDateAsStr(currEntry.getValue()));
                  }
          // Commas go only between non-id columns. Because the id is always index 0, the last
          // entry closes the list without a trailing comma.
          if (i < entries.length - 1) {
            sql.append(",");
          }
        }
      }
      sql.append(" WHERE " + entries[indexId].getName() + "=" + getSecureIntAsStr(entries[indexId].getValue()));
    }

    try {
      ws.executeSQL(sql.toString());
    } finally {
      ws.releaseConnection();
    }

    return nextId;
  }

  /**
   * A null or blank condition counts the whole table. Otherwise the condition is appended as given
   * after WHERE, so callers pass a ready SQL condition.
   */
  public static int getNumRows(Workspace ws, String table, String whereStatement) throws DataException {
    if (whereStatement == null || whereStatement.trim().equals("")) {
      whereStatement = "";
    } else {
      whereStatement = " WHERE " + whereStatement;
    }
    String sql =
    "SELECT " +
      "COUNT(*) " +
    "FROM " +
      table + whereStatement;

    DataResultSet drs = new DataResultSet();
    try {
      // The rows are copied into a detached DataResultSet before the connection is released, and
      // the count is read from that copy afterwards.
      drs.copy(ws.createResultSetSQL(sql));
    } finally {
      ws.releaseConnection();
    }

    // A result with no row counts as 0.
    if (drs.getNumRows() > 0) {
      return Integer.parseInt(drs.getStringValue(0));
    }
    return 0;
  }

  protected static String getSecureIntAsStr(Object value) throws ServiceException {
    return Integer.toString(getSecureInt(value));
  }

  /**
   * null becomes the bare literal NULL. Other values go through toString and escapeSql, which
   * doubles single quotes.
   */
  protected static String getEscapedString(Object value) {
    if (value == null) {
      return "NULL";
    }
    return StringEscapeUtils.escapeSql(value.toString());
  }

  /**
   * null stays an unquoted NULL. Example: O'Brien becomes 'O''Brien'.
   */
  protected static String getWrappedString(Object value) {
    if (value == null) {
      return "NULL";
    }
    return "'" + getEscapedString(value.toString()) + "'";
  }


  /**
   * null and blank strings give 0 rather than an error. Anything else is parsed from toString
   * without trimming, so " 5" throws ServiceException while "5" gives 5.
   */
  public static int getSecureInt(Object value) throws ServiceException {
    if (value != null && (!(value instanceof String) || ((String)value).trim().length() != 0)) {
      try {
        return Integer.parseInt(value.toString());
      } catch (NumberFormatException ex) {
        throw new ServiceException("Variable isn't of time Integer");
      }
    } else {
      return 0;
    }
  }

  public static DataResultSet getResultSet(Workspace ws, String sqlString) throws DataException {
    DataResultSet result = null;
    // A null or blank query returns null, not an empty result set.
    if (sqlString != null && sqlString.trim().length() > 0) {
      result = new DataResultSet();
      try {
        result.copy(ws.createResultSetSQL(sqlString));
      } finally {
        ws.releaseConnection();
      }
    }
    return result;
  }

  public static void executeSQL(Workspace ws, String sqlString) throws DataException {
    try {
      ws.executeSQL(sqlString);
    } finally {
      ws.releaseConnection();
    }
  }

  public static boolean checkIsEmpty(Workspace ws, String table, String whereStatement) throws DataException {
    return getNumRows(ws, table, whereStatement) == 0;
  }

  public static boolean checkIsNotEmpty(Workspace ws, String table, String whereStatement) throws DataException {
    return !checkIsEmpty(ws, table, whereStatement);
  }

  /**
   * 
   * @param value Either a <date> object or a <String> object to make as a valid SQL-DateAsStr.
   * @return The ODBC date string for a Date, the quoted value for a String, otherwise the value itself.
   */
  public static Object getSecureDateAsStr(Object value) {
	  // A null value falls through and is returned as null, which StringBuffer.append writes as
	  // the text null.
	  if (value instanceof Date) {
		  return LocaleUtils.formatODBC((Date) value);
	  } else if (value instanceof String) {
		  return getWrappedString(value);
	  }
	  return value;
  }
}
