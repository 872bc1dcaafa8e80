/*
 * Property key names for the JDBC URL, user name, password and driver class.
 */
package de.selnero.ucm.jdbc;

public interface JdbcConstants {
  String UCM_JDBC_URL = "ucm.jdbc.url";
  String UCM_JDBC_USERNAME = "ucm.jdbc.username";
  String UCM_JDBC_PASSWORD = "ucm.jdbc.password";
  String UCM_JDBC_DRIVER = "ucm.jdbc.driver";
}
