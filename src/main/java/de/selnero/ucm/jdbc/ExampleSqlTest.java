/*
 * Runs sample reporting queries on the in-memory database, which DefaultUcmDbUnitTest fills from
 * the data set before each test. TO_CHAR, TO_DATE, LAST_DAY and REGEXP_COUNT resolve through the
 * H2 aliases that the base setup registers. Each test only asserts that at least one row came
 * back, then logs all rows.
 */
package de.selnero.ucm.jdbc;

import java.sql.ResultSet;

import org.junit.Assert;
import org.junit.Test;

/**
 * Example test suite for development testing that runs reporting queries
 * against the in-memory test database
 * 
 *
 */
public class ExampleSqlTest extends DefaultUcmDbUnitTest {
    @Test
    public void test_testQuery1() throws Exception {
        // Counts review-state audit entries per month, from 2013-06 up to the last day of August
        // 2013 as computed by last_day.
        String query = "select count(*) as amount, TO_CHAR(DLOGDATE, 'YYYY-MM') \"month\" from DOCMETA,RECORDSAUDITMETADATA "
                + "where DOCMETA.DID=RECORDSAUDITMETADATA.DOBJECTID AND "
                + "(DNEWVALUE='InReview' OR DNEWVALUE='ReviewInternal' OR DNEWVALUE='ReviewCrossBU') AND "
                + "DLOGDATE between to_date ('2013-06' , 'YYYY-MM') AND last_day(to_date ( '2013-08 23:59:59' ,'YYYY-MM hh24:mi:ss')) "
                + "GROUP BY TO_CHAR(DLOGDATE, 'YYYY-MM') ORDER BY TO_CHAR(DLOGDATE, 'YYYY-MM')";

        ResultSet resultSet = executeQuery(query);

        Assert.assertTrue(resultSet.first());
        printResultSet(resultSet);
    }

    @Test
    public void test_testQuery2() throws Exception {
        // For each month, averages how often '@Marketing' occurs in the two reviewer fields, with
        // NVL turning a null count into 0, and rounds the result to two places.
        String query = "select round(avg(NVL(regexp_count(xReviewer, '@Marketing'),0)+NVL(regexp_count(xCrossBUReviewer, '@Marketing'),0)),2) amount "
                + ", TO_CHAR(DLOGDATE, 'YYYY-MM') \"month\" from DOCMETA,RECORDSAUDITMETADATA where DOCMETA.DID=RECORDSAUDITMETADATA.DOBJECTID AND "
                + "DMETADATAFIELD='xState' AND (DNEWVALUE='Completed' OR DNEWVALUE='Cancelled' ) AND DLOGDATE between to_date ('2013-06' , 'YYYY-MM') "
                + "AND last_day(to_date ( '2013-08 23:59:59' ,'YYYY-MM hh24:mi:ss')) GROUP BY TO_CHAR(DLOGDATE, 'YYYY-MM') ORDER BY TO_CHAR(DLOGDATE, 'YYYY-MM')";

        ResultSet resultSet = executeQuery(query);

        Assert.assertTrue(resultSet.first());
        printResultSet(resultSet);
    }

    @Test
    public void test_testQuery3() throws Exception {
        // Like the previous query but without rounding; the summed count is cast to DOUBLE
        // PRECISION so that AVG works on floating-point values.
        String query = "select avg(CAST(NVL(regexp_count(xReviewer, '@Marketing'),0) + NVL(regexp_count(xCrossBUReviewer, '@Marketing'),0) AS DOUBLE PRECISION )) amount, "
                + "TO_CHAR(DLOGDATE, 'YYYY-MM') \"month\" from DOCMETA,RECORDSAUDITMETADATA where DOCMETA.DID=RECORDSAUDITMETADATA.DOBJECTID "
                + "AND DMETADATAFIELD='xState' AND (DNEWVALUE='Completed' OR DNEWVALUE='Cancelled' ) "
                + "AND DLOGDATE between to_date('2013-06' , 'YYYY-MM') AND last_day(to_date ( '2013-08 23:59:59' ,'YYYY-MM hh24:mi:ss')) "
                + "GROUP BY TO_CHAR(DLOGDATE, 'YYYY-MM') ORDER BY TO_CHAR(DLOGDATE, 'YYYY-MM')";

        ResultSet resultSet = executeQuery(query);

        Assert.assertTrue(resultSet.first());
        printResultSet(resultSet);
    }

}
