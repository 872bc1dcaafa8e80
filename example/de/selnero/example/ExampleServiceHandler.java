package de.selnero.example;

import de.selnero.ucm.services.AbstractServiceHandler;

import intradoc.common.ServiceException;

/**
 * The example component's service EXAMPLE_STORE_VALUE: stores the request's exampleValue.
 */
public class ExampleServiceHandler extends AbstractServiceHandler {
    public void storeExampleValue() throws ServiceException {
        new StoreExampleValue(createServiceWorkbench()).execute();
    }
}
