package de.selnero.ucm.jdbc;

import de.selnero.ucm.jdbc.constants.DbUnitConsants;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.dbunit.IDatabaseTester;
import org.dbunit.JdbcDatabaseTester;
import org.dbunit.database.DatabaseConfig;
import org.dbunit.database.IDatabaseConnection;
import org.dbunit.dataset.IDataSet;
import org.dbunit.dataset.xml.FlatXmlDataSetBuilder;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Base class used to provide common setup for Oracle UCM testing. This test
 * allows exercise of native query strings on an in-memory Test Database.
 * 
 *
 */
public abstract class AbstractUcmDbUnitTest implements JdbcConstants,
		DbUnitConsants {

	private IDatabaseTester databaseTester;

	private IDatabaseConnection databaseConnection;

	/** JDBC connection for DBUnit */
	private Connection dbUnitJdbcConnection;

	/** Connection to the remote UCM Instance */
	private Connection ucmJdbcConnection;

	private Logger logger = Logger.getLogger(getClass());

	/**
	 * Loaded from the classpath root. Its entries are merged into the JVM-wide system properties,
	 * which every connection setup in this class reads.
	 */
	private static final String UCM_JDBC_PROPERTIES = "/ucm.jdbc.properties";

	/**
	 * @throws IOException
     * @see JdbcConstants
	 * 
	 * @see ucm.jdbc.driver
	 * @see ucm.jdbc.url
	 */
	@BeforeClass
	public static void initializeProperties() throws IOException {
		// initialize JDBC parameters
		System.getProperties().load(
				JdbcConstants.class.getResourceAsStream(UCM_JDBC_PROPERTIES));
	}

	/**
	 * Used for testing against a live UCM Instance (Not required).  If the UCM
	 * instance is not defined / not initialized.. then this should not fail
	 * 
     * @see JdbcConstants
	 */
	@Before
	public void initializeUcm() throws Exception {
		// Any failure is only logged, including a missing driver property, which makes
		// Class.forName throw. ucmJdbcConnection then stays null and tests that don't use it still
		// run.
		try {
			// create a connection to UCM Environment
			Class.forName(System.getProperty(UCM_JDBC_DRIVER));
			ucmJdbcConnection = DriverManager.getConnection(
					System.getProperty(UCM_JDBC_URL),
					System.getProperty(UCM_JDBC_USERNAME),
					System.getProperty(UCM_JDBC_PASSWORD));
		} catch (Exception e) {
			logger.warn("Couldn't initialize UCM JDBC connection!", e);
		}
	}

    /**
     * Called by JUnit. initializeDbUnit creates a database connection for
     * use by derived classes. The DbUnit connection accepts a commonly
     * initialized JDBC connection that establishes te connection details for
     * use in debugging, etc
     *
     * @throws Exception
     *             in the case that initializeDbUnit failed to successfully
     *             acquire the database connection
     *
     * @see #dbUnitJdbcConnection
     * @see #getTestJdbcConnection()
     * @see #getDatabaseTester()
     */
	@Before
	public void initializeDbUnit() throws Exception {
		/* Retrieve appropriate input data set */
		databaseTester = new JdbcDatabaseTester(
				System.getProperty("dbunit.driverClass"),
				System.getProperty("dbunit.connectionUrl"),
				System.getProperty("dbunit.username"),
				System.getProperty("dbunit.password"));

		/* DB Unit configuration elements */
		databaseConnection = databaseTester.getConnection();
		DatabaseConfig dbConfig = databaseConnection.getConfig();

		/* Use Reflection to load data type internally, so we don't have to load it in the tests */
		if (!StringUtils.isBlank(System.getProperty(DBUNIT_DATA_TYPE_FACTORY))) {
			// Must name a class with a public no-arg constructor. When the property is blank,
			// DbUnit keeps its default data type factory.
			Class dataTypeFactoryClass = Class.forName(System.getProperty(DBUNIT_DATA_TYPE_FACTORY));
			dbConfig.setProperty(DatabaseConfig.PROPERTY_DATATYPE_FACTORY,
					dataTypeFactoryClass.newInstance());
		}

        /*
            Ensure the JDBC Connection is available in Sub Classes
         */
        dbUnitJdbcConnection = databaseTester.getConnection().getConnection();
		/* Re-adjust SQL Mapping in H2 Database */
        /*
            H2 syntax is different than Oracle SQL, so Oracle functions
            are registered as aliases in the H2 database
         */
        getTestJdbcConnection().createStatement().execute("CREATE ALIAS TO_CHAR FOR \"de.selnero.ucm.jdbc.h2.OracleH2Functions.toChar\"");
        // Alias names must match the Oracle function names used in test SQL, such as TO_DATE and
        // LAST_DAY in ExampleSqlTest.
        getTestJdbcConnection().createStatement().execute("CREATE ALIAS TO_DATE FOR \"de.selnero.ucm.jdbc.h2.OracleH2Functions.toDate\"");
        getTestJdbcConnection().createStatement().execute("CREATE ALIAS LAST_DAY FOR \"de.selnero.ucm.jdbc.h2.OracleH2Functions.lastDay\"");
        // REGEXP_COUNT backs the reviewer counts in ExampleSqlTest.
        getTestJdbcConnection().createStatement().execute("CREATE ALIAS REGEXP_COUNT FOR \"de.selnero.ucm.jdbc.h2.OracleH2Functions.regexpCount\"");
	}

	/**
	 * Called by JUnit. afterReleaseResources cleans up JDBC data and resources
	 * used for the database connection
	 * 
	 * @throws Exception
	 *             in the case that the JDBC resources failed to successfully
	 *             close
	 */
	@After
	public void afterReleaseResources() throws Exception {
		// JdbcDatabaseTester.getConnection() opens a new connection per call, so each close below
		// handles a different connection.
		databaseConnection.close();
		databaseConnection = null;

		dbUnitJdbcConnection.close();
		dbUnitJdbcConnection = null;

		databaseTester.getConnection().close();
		databaseTester = null;

		if (ucmJdbcConnection != null) ucmJdbcConnection.close();
	}

	/**
	 * In order to load test data into the in-memory database the relevant XML
	 * input file must be loaded and accompanied by a suite of SQL Scripts that
	 * will create the database tables loaded during the initial import of the
	 * Xml Data Set
	 * 
	 * @throws Exception
	 *             in the case that there was an exception on DB initialization
	 */
	protected void importTestData() throws Exception {
		/* The Underlying table structure must exist.. Create each table referenced in the data set */
		String[] tablesUsed = DbUnitXmlUtils.readTablesFromDataSetXml(getDataSetXmlPath());
		// Each table name needs a script named after it, upper-cased, under
		// dbunit.baseSqlLocation. For example, base "sql" and table docmeta give
		// sql/DOCMETA_CREATE.sql.
		for (String table : tablesUsed) {
			/* Locate the create script on the file system */
			String path = String
					.format("%s/%s_CREATE.sql",
							System.getProperty(DBUNIT_BASE_SQL_LOCATION),
							table.toUpperCase());
			// A missing script surfaces here as FileNotFoundException.
			InputStream inputStream = new FileInputStream(path);

			if (inputStream == null) {
				throw new NullPointerException(
						String.format(
								"There was a table('%s') referenced in the 'FlatXmlDataSet' but there was no create script with file path('%s').  Please exclude the table from the data set or include a create script!",
								table, path));
			}

			// Tables must exist before onSetup inserts the data set rows. The whole file content
			// goes to a single execute call.
			getTestJdbcConnection()
					.createStatement()
					.execute(
							IOUtils.toString(inputStream));
			inputStream.close();
		}

		/* Setup Oracle Datasets */
		InputStream dataSetStream = new FileInputStream(getDataSetXmlPath());
		IDataSet dataSet = new FlatXmlDataSetBuilder()
				.setCaseSensitiveTableNames(false).setColumnSensing(true)
				.build(dataSetStream);
		dataSetStream.close();
		// Column sensing includes a column even when it is absent from a table's first row.
		// Registering inserts nothing; rows are written when the tester's onSetup runs.
		databaseTester.setDataSet(dataSet);
	}

	/**
	 * Expects a scrollable result set, as executeQuery creates, because first() rewinds to row one
	 * before logging each row's columns. A result without rows logs nothing.
	 */
	protected void printResultSet(ResultSet resultSet) throws SQLException {
		ResultSetMetaData resultSetMetaData = resultSet.getMetaData();
		if (!resultSet.first()) return;
		do {
			logger.info("Row: " + resultSet.getRow());

			// JDBC column indexes start at 1 and run up to getColumnCount() inclusive.
			for (int i = 1; i <= resultSetMetaData.getColumnCount(); i++) {
				String columnLabel = resultSetMetaData.getColumnLabel(i);
				String columnValue = resultSet.getString(i);
				logger.info(columnLabel + ":\t" + columnValue);
			}

		} while (resultSet.next());

	}

	/**
	 * Execute a UCM JDBC query
	 * 
	 * @param query
	 *            the SQL query to execute
	 * @param connection
	 *            the JDBC connection to use for query execution
	 * @return the result set of the SQL Query
	 * @throws SQLException
	 *             in the case that the query was malformed or there was a
	 *             connection error during the query
	 */
	protected ResultSet executeQuery(String query, Connection connection)
			throws SQLException {
		logger.info("Executing SQL Query: " + query);
		// A null connection falls back to the in-memory test connection. Pass
		// getUcmJdbcConnection() to query the live instance.
		Connection queryConnection = connection != null ? connection : getTestJdbcConnection();
		// Scroll-insensitive so callers can call first() and printResultSet can rewind.
		return queryConnection.createStatement(
				ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY)
				.executeQuery(query);
	}

	/**
	 * Execute a UCM JDBC query
	 * 
	 * @param query
	 *            the SQL query to execute
	 * @return the result set of the SQL Query
	 * @throws SQLException
	 *             in the case that the query was malformed or there was a
	 *             connection error during the query
	 */
	protected ResultSet executeQuery(String query) throws SQLException {
		return executeQuery(query, getTestJdbcConnection());
	}

	/**
	 * Null when initializeUcm could not connect.
	 */
	protected Connection getUcmJdbcConnection() {
		return ucmJdbcConnection;
	}

	protected Connection getTestJdbcConnection() {
		return dbUnitJdbcConnection;
	}

	public IDatabaseTester getDatabaseTester() {
		return databaseTester;
	}

	public IDatabaseConnection getDatabaseConnection() {
		return databaseConnection;
	}

	/**
	 * @return the path to the XML Data Set
	 */
	protected String getDataSetXmlPath() {
		// Used both when the capture test writes the dump and when importTestData reads it.
		// Subclasses may override this to use another file.
		return System.getProperty(DBUNIT_DATA_SET_XML_PATH);
	}
}
