/*
 * Handles one example service request. It reads the required exampleValue from the request and
 * inserts it through the workbench under a new exampleId. It then selects ExampleItems newest id
 * first, logs the first row and puts that row's exampleId into the response.
 */
package de.selnero.example;

import de.selnero.ucm.services.AbstractServiceOperation;
import de.selnero.ucm.services.IServiceWorkbench;
import de.selnero.ucm.services.constants.DatabaseConstants.Entry;
import de.selnero.ucm.services.constants.DatabaseConstants.Type;
import de.selnero.ucm.services.exceptions.UcmServiceException;

import intradoc.data.ResultSet;

/**
 * Stores the required exampleValue under the next exampleId, reads the row back and answers with
 * its exampleId.
 */
public class StoreExampleValue extends AbstractServiceOperation {
    public StoreExampleValue(IServiceWorkbench workbench) {
        super(workbench);
    }

    @Override
    protected void command() throws UcmServiceException {
        // REQUIRED makes a missing exampleValue end the operation with
        // ERR_MISSING_REQUIRED_PARAMETER, which SelneroConsoleTest expects when no value is sent.
        String value = getLocal("exampleValue", REQUIRED);
        // The first entry is the id column. A null value there makes insertOrUpdate insert a new
        // row and return the next exampleId counter value.
        int id = getWorkbench().insertOrUpdate("ExampleItems", new Entry[]{
                new Entry("exampleId", null, Type.Number), new Entry("exampleValue", value, Type.Text)});
        debug("Inserted exampleId " + id);
        // DESC puts the highest exampleId first, and the getters below read that first row.
        ResultSet stored = getWorkbench().executeSelectQuery("SELECT exampleId, exampleValue FROM ExampleItems ORDER BY exampleId DESC");
        info("Stored '" + stored.getStringValueByName("exampleValue") + "' as exampleId " + stored.getStringValueByName("exampleId"));
        putLocal("exampleId", stored.getStringValueByName("exampleId"));
    }
}
