package de.selnero.ucm.jdbc;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Collections;
import java.util.Map;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Exports two DOCMETA columns from the H2 database that stands in for UCM; test_importTestData then
 * reads the export back.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DocMetaCaptureTest extends AbstractDbUnitCaptureTest {
	/**
	 * Fixed dump location shared by both tests; AbstractDbUnitCaptureTest writes here through
	 * getDataSetXmlPath.
	 */
	private static final File DUMP = new File("target/docmeta-capture.xml");

	/**
	 * Connects with the UCM JDBC system properties, creates DOCMETA from the script under the
	 * DbUnit base SQL location and inserts two rows. The second row leaves XCROSSBUREVIEWER null.
	 */
	@BeforeClass
	public static void fillUcmDatabase() throws Exception {
		Connection ucm = DriverManager.getConnection(System.getProperty(UCM_JDBC_URL),
				System.getProperty(UCM_JDBC_USERNAME), System.getProperty(UCM_JDBC_PASSWORD));
		ucm.createStatement().execute(new String(Files.readAllBytes(Paths.get(
				System.getProperty(DBUNIT_BASE_SQL_LOCATION), "DOCMETA_CREATE.sql"))));
		PreparedStatement insert = ucm.prepareStatement("INSERT INTO DOCMETA (DID, XREVIEWER, XCROSSBUREVIEWER) VALUES (?, ?, ?)");
		for (Object[] row : new Object[][]{{1, "ann@Marketing", "bob@Sales"}, {2, "cid@Sales", null}}) {
			for (int i = 0; i < row.length; i++) insert.setObject(i + 1, row[i]);
			insert.executeUpdate();
		}
	}

	@Override
	protected Map<String, String[]> getDatabaseTables() {
		// Only DID and XREVIEWER of DOCMETA are exported, so XCROSSBUREVIEWER must not appear in
		// the dump.
		return Collections.singletonMap("DOCMETA", new String[]{"DID", "XREVIEWER"});
	}

	@Override
	protected String getDataSetXmlPath() {
		return DUMP.getPath();
	}

	@Test
	@Override
	public void test_exportTestData() throws Exception {
		// Deleted first because an export refuses to overwrite an existing dump unless
		// DBUNIT_OVERRIDE_DUMP is set.
		DUMP.delete();
		super.test_exportTestData();
		String dump = new String(Files.readAllBytes(DUMP.toPath()));
		Assert.assertTrue(dump, dump.contains("<DOCMETA DID=\"1\" XREVIEWER=\"ann@Marketing\"/>"));
		Assert.assertTrue(dump, dump.contains("<DOCMETA DID=\"2\" XREVIEWER=\"cid@Sales\"/>"));
		Assert.assertFalse(dump, dump.contains("XCROSSBUREVIEWER"));
	}

	@Test
	public void test_exportTwiceNeedsOverrideDump() throws Exception {
		DUMP.delete();
		super.test_exportTestData();
		try {
			super.test_exportTestData();
			Assert.fail();
		} catch (IOException e) {
			// A second export onto the existing file fails with "File exists.". Setting
			// DBUNIT_OVERRIDE_DUMP lets the third export write, and the finally block clears the
			// property so other tests keep the default.
			Assert.assertTrue(e.getMessage(), e.getMessage().startsWith("File exists."));
		}
		System.setProperty(DBUNIT_OVERRIDE_DUMP, "true");
		try {
			super.test_exportTestData();
		} finally {
			System.clearProperty(DBUNIT_OVERRIDE_DUMP);
		}
	}
}
