package de.selnero.ucm.jdbc;

import de.selnero.ucm.jdbc.constants.DbUnitConsants;

import java.sql.ResultSet;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Concrete class of {@link AbstractUcmDbUnitTest} for use in instantiating
 * an {@link AbstractUcmDbUnitTest}. This class otherwise does not specialize
 * the given Parent Class
 * 
 *
 */
public class DefaultUcmDbUnitTest extends AbstractUcmDbUnitTest implements
		JdbcConstants, DbUnitConsants {

    /**
     * Initialize the test data
     *  @throws Exception
     *             in the case of an JDBC Connection error has occurred
     */
	@Before
	public void initializeTestData() throws Exception {
		// Tables must be created and the data set registered before onSetup, which writes the rows
		// with the tester's setup operation.
		importTestData();
        getDatabaseTester().onSetup();
	}


    /**
     * Take down the JDBC connections via Db Unit
     *
     * @throws Exception
     *             in the case of an JDBC Connection error has occurred
     */
	@After
	public void afterTearDown() throws Exception {
        // JUnit runs this before the superclass @After, so the tester and its connections still
        // exist here.
        getDatabaseTester().onTearDown();
	}

    @Test
    public void test_simpleQuery() throws Exception {
        // Requires a DOCMETA row with DID 640 in the data set XML.
        String id = "640";
        String query = String
                .format("SELECT * FROM DOCMETA WHERE DID = '%s'", id);
        ResultSet resultSet = executeQuery(query);

        Assert.assertTrue(resultSet.first());
        Assert.assertEquals(id, resultSet.getString("DID"));
    }

}
