package de.selnero.ucm.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

/**
 * Runs the first commit's ExampleSqlTest (and DefaultUcmDbUnitTest.test_simpleQuery) on the shipped
 * data set, and checks what its reporting queries return.
 */
public class ExampleSqlReportTest extends ExampleSqlTest {
    private ResultSet lastResult;

    @Override
    protected ResultSet executeQuery(String query) throws SQLException {
        lastResult = super.executeQuery(query);
        return lastResult;
    }

    private List<String> rows() throws SQLException {
        List<String> rows = new ArrayList<String>();
        lastResult.beforeFirst();
        while (lastResult.next()) rows.add(lastResult.getString("month") + "=" + lastResult.getString("amount"));
        return rows;
    }

    /** June: InReview and ReviewInternal; July: ReviewCrossBU; August: two InReview, one of them on another field. */
    @Test
    @Override
    public void test_testQuery1() throws Exception {
        super.test_testQuery1();
        Assert.assertEquals(Arrays.asList("2013-06=2", "2013-07=1", "2013-08=2"), rows());
    }

    /**
     * July averages 1 (no cross-BU reviewer) and 2 (a null reviewer, 0 through NVL); August
     * holds the row of August 31, 18:00, inside LAST_DAY's bound.
     */
    @Test
    @Override
    public void test_testQuery2() throws Exception {
        super.test_testQuery2();
        Assert.assertEquals(Arrays.asList("2013-06=2.0", "2013-07=1.5", "2013-08=0.0"), rows());
    }

    /** Oracle's HH runs 1 to 12, so midnight is 12 AM. */
    @Test
    public void toChar_twelveHourClock() throws Exception {
        ResultSet resultSet = executeQuery("SELECT TO_CHAR('2013-08-31 00:05:00', 'HH:MI AM')");
        Assert.assertTrue(resultSet.first());
        Assert.assertEquals("12:05 AM", resultSet.getString(1));
    }

    @Test
    public void printResultSet_withoutRows() throws Exception {
        printResultSet(executeQuery("SELECT DID FROM DOCMETA WHERE DID = '0'"));
    }
}
