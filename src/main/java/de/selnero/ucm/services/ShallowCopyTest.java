/*
 * Checks that a shallow copy of a DataBinder keeps its local values and result set map apart from
 * the original's, and sends a GET_USER_INFO request to a live server. The base class creates the
 * DefaultRIDCTestClient before each test and disposes of it afterwards.
 */
package de.selnero.ucm.services;

import de.selnero.ucm.idc.DefaultRIDCTestClient;
import de.selnero.ucm.services.constants.SelneroServiceConstants;

import intradoc.data.DataBinder;
import intradoc.data.DataResultSet;

import org.junit.Assert;
import org.junit.Test;

public class ShallowCopyTest extends BaseSelneroTestClass<DefaultRIDCTestClient> implements SelneroServiceConstants
{

    @Test
    public void test_shallowCopyTest() {
        DataBinder dataBinder = new DataBinder();
        dataBinder.putLocal(IdcService, GET_SEARCH_RESULTS );
        dataBinder.addResultSet(SearchResults, new DataResultSet());

        Assert.assertNotNull( dataBinder.getLocal(IdcService));
        Assert.assertNotNull( dataBinder.getResultSet(SearchResults));

        // The assertions after this copy check that changing a local or clearing result sets on
        // the copy leaves the original untouched.
        DataBinder shallowCopy = dataBinder.createShallowCopyCloneResultSets();

        shallowCopy.putLocal(IdcService, DOC_INFO_BY_NAME );

        Assert.assertNotNull( shallowCopy.getLocal(IdcService));
        Assert.assertNotNull( shallowCopy.getResultSet(SearchResults));

        Assert.assertEquals(DOC_INFO_BY_NAME, shallowCopy.getLocal(IdcService) );
        Assert.assertEquals(GET_SEARCH_RESULTS, dataBinder.getLocal(IdcService) );

        // After this, SearchResults must be gone from the copy but still registered on the
        // original.
        shallowCopy.clearResultSets();

        Assert.assertNull( shallowCopy.getResultSet(SearchResults));
        Assert.assertNotNull( dataBinder.getResultSet(SearchResults));
    }

    @Test
    public void test_getUserInfo() throws Exception {

        DataBinder requestBinder = new DataBinder();
        requestBinder.putLocal(IdcService, GET_USER_INFO );

        // Uses the client made in before(); the response is only printed, never checked.
        DataBinder responseBinder = getTestClient().execute(requestBinder);

        System.out.println( responseBinder );
    }
   
}
