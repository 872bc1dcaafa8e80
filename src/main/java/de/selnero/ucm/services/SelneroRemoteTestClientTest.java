/*
 * Exercises a remote RIDC client against a live server. Two tests send a GET_SEARCH_RESULTS query:
 * one in a binder created by the RIDC client, the other in an intradoc binder converted by
 * DataBinderUtils.transform. A third test needs no server and prints the rows of an in-memory
 * DataResultSet. The only check is that a response comes back.
 */
package de.selnero.ucm.services;

import de.selnero.ucm.idc.DefaultRIDCTestClient;
import de.selnero.ucm.services.constants.TestSelneroServiceConstants;
import de.selnero.ucm.services.utils.DataBinderUtils;

import intradoc.data.DataResultSet;

import java.util.Arrays;

import oracle.stellent.ridc.IdcClient;
import oracle.stellent.ridc.IdcContext;
import oracle.stellent.ridc.model.DataBinder;
import oracle.stellent.ridc.protocol.ServiceResponse;

import org.junit.Assert;
import org.junit.Test;

/**
 * Does not extend BaseSelneroTestClass, so each test builds its own client, and none of them call
 * dispose().
 */
public class SelneroRemoteTestClientTest
    implements TestSelneroServiceConstants
{


    /**
     * Query in the server's query syntax that matches documents whose type and title are not NULL
     * and whose check-in date is on or after the given date.
     */
    static final String TEST_SELECTION_CRITERIA_ALL_WITH_DATE = "<NOT> (dDocType <matches> `NULL`) <AND> dInDate >= `01/01/10 12:00 AM` <AND> <NOT> (dDocTitle <matches> `NULL`)";
    static final String TEST_SELECTION_CRITERIA_ALL = "<NOT> (dDocType <matches> `NULL`) <AND> dInDate >= `01/01/10 12:00 AM` <AND> <NOT> (dDocTitle <matches> `NULL`)";

    @Test
    public void test_dataFormat_RIDC()
        throws Exception
    {


        // A new client is built in each test, and it supplies both the connection and the user
        // context sent with each request.
        ISelneroRemoteTestClient testClient = new DefaultRIDCTestClient();

        IdcContext userContext = testClient.getUserContext();
        IdcClient idcClient = testClient.getIdcClient();

        // Creating the binder from the client gives the RIDC model type that sendRequest takes.
        DataBinder dataBinder = idcClient.createBinder();
        dataBinder.putLocal(IdcService, GET_SEARCH_RESULTS);
        dataBinder.putLocal(QueryText, TEST_SELECTION_CRITERIA_ALL_WITH_DATE);

        ServiceResponse serviceResponse = testClient.getIdcClient().sendRequest(userContext, dataBinder);

        Assert.assertNotNull(serviceResponse);

        // The response is read into a binder and discarded, so a failure while reading it ends the
        // test with an exception.
        serviceResponse.getResponseAsBinder();

    }

    @Test
    public void test_dataFormat_transform()
        throws Exception
    {


        ISelneroRemoteTestClient testClient = new DefaultRIDCTestClient();

        IdcContext userContext = testClient.getUserContext();
        IdcClient idcClient = testClient.getIdcClient();

        // The server-side intradoc binder type cannot be sent by RIDC directly and is converted
        // below.
        intradoc.data.DataBinder dataBinder = new intradoc.data.DataBinder();
        dataBinder.putLocal(IdcService, GET_SEARCH_RESULTS);
        dataBinder.putLocal(QueryText, TEST_SELECTION_CRITERIA_ALL_WITH_DATE);

        // Produces the RIDC binder that is actually sent; the intradoc binder itself never goes to
        // the server.
        DataBinder transform = DataBinderUtils.transform(dataBinder, idcClient);

        ServiceResponse serviceResponse = testClient.getIdcClient().sendRequest(userContext, transform);

        Assert.assertNotNull(serviceResponse);

        serviceResponse.getResponseAsBinder();

    }

    /**
     * Has no assertions; the console shows which of a, b and c the next() loop visits on a freshly
     * filled result set.
     */
    @Test
    public void test_resultSetFirst() throws Exception {

        String field = "field";
        DataResultSet resultSet = new DataResultSet(new String[]{field});

        resultSet.addRowWithList(Arrays.asList("a"));
        resultSet.addRowWithList(Arrays.asList("b"));
        resultSet.addRowWithList(Arrays.asList("c"));

        while (resultSet.next()) {
            System.out.println( resultSet.getStringValueByName(field));
        }
    }
}
