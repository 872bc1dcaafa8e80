package de.selnero.ucm.jdbc;

import de.selnero.ucm.jdbc.constants.DbUnitConsants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;
import java.util.Map;

import org.dbunit.database.DatabaseConnection;
import org.dbunit.database.IDatabaseConnection;
import org.dbunit.database.QueryDataSet;
import org.dbunit.dataset.xml.FlatXmlDataSet;
import org.junit.Test;

/**
 * Template test suite that captures an XML snapshot of the UCM database tables.
 * This utility does not test any behavior, but rather is used to create an
 * offline copy of elements of the UCM database.
 * 
 *
 */
public abstract class AbstractDbUnitCaptureTest extends AbstractUcmDbUnitTest
		implements JdbcConstants, DbUnitConsants {

	/**
	 *  Create a {@link FlatXmlDataSet} of the captured UCM Tables. The XML Data
	 * set is used in test runs to provide an associated set of data that is
	 * used to verify queries, etc.
	 * 
	 * @throws Exception
	 *             in the case that there was an IO or other exception
	 */
	@Test
	public void test_exportTestData() throws Exception {
		// create a connection between the generic JDBC connection that is used
		// to connect to the UCM database with DB Unit
		Class.forName(System.getProperty(UCM_JDBC_DRIVER));
		// Reads the same ucm.jdbc.* system properties that initializeProperties loads from
		// ucm.jdbc.properties before the class runs.
		Connection jdbcConnection = DriverManager.getConnection(
				System.getProperty(UCM_JDBC_URL),
				System.getProperty(UCM_JDBC_USERNAME),
				System.getProperty(UCM_JDBC_PASSWORD));
		IDatabaseConnection connection = new DatabaseConnection(jdbcConnection);

		// create a SQL query per table
		QueryDataSet partialDataSet = new QueryDataSet(connection);
		for (String table : getDatabaseTables().keySet()) {

			String[] columns = getDatabaseTables().get(table);
			// A null or empty column array selects every column of the table.
			if (columns == null || columns.length == 0) {
				partialDataSet.addTable(table, "SELECT * FROM " + table);
			} else {
				// Arrays.toString gives "[A, B]", and cutting the first and last character leaves
				// "A, B" as the select list.
				String s = Arrays.toString(columns);
				partialDataSet.addTable(table, "SELECT "
						+ s.substring(1, s.length() - 1) + " FROM " + table);
			}
		}

		// create the file
		String filename = getDataSetXmlPath();
		File outputFile = new File(filename);
		// An existing dump is only overwritten with -Ddbunit.overrideDump=true. Any other value,
		// or none, parses as false.
		if (outputFile.exists()
				&& !Boolean.parseBoolean(System.getProperty(DBUNIT_OVERRIDE_DUMP))) {
			throw new IOException(
					String.format(
							"File exists.  Please delete the existing file '%s' or provide '%s=true' to continue.",
							filename,
							DBUNIT_OVERRIDE_DUMP));
		}
		OutputStream outputStream = new FileOutputStream(filename);
		FlatXmlDataSet.write(partialDataSet, outputStream);
		outputStream.close();
		jdbcConnection.close();
	}

	/**
	 * Perform a test to import the captured data from
	 * {@link #test_exportTestData()} . Of note {@link DefaultUcmDbUnitTest}
	 * imports the test data into the SQL database upon SetUp.
	 * 
	 * @throws Exception
	 *             in the case that there was an exception during test execution
	 */
	@Test
	public void test_importTestData() throws Exception {
		// This creates the tables and registers the data set. Without onSetup, as called in
		// DefaultUcmDbUnitTest, no rows are inserted here.
		importTestData();
	}

	/**
	 * @return the set of UCM Database tables that should be captured during
	 *         test data capture. The key is the table name a the value is an
	 *         optional set of columns
	 */
	protected abstract Map<String, String[]> getDatabaseTables();

}
