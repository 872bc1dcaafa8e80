package de.selnero.ucm.services;

import de.selnero.ucm.services.constants.TestSelneroServiceConstants;

import intradoc.data.DataBinder;

/**
 * Defines a consistent abstraction for the sake of unit testing {@link intradoc.server.Service} methods.
 *
 */
public interface ISelneroTestClient extends TestSelneroServiceConstants
{
    /**
     * Executes the given request.
     * @param requestBinder request
     * @return response
     * @throws Exception
     */
    public DataBinder execute(DataBinder requestBinder)
        throws Exception;

    /**
     * The method that defines the specific use cases for this bridge between environments.
     *
     * @param requestBinder IdcService and Parameters
     * @param isDebug       flag to indicate debug mode
     * @return responseBinder from the workbench.
     * @throws Exception
     */
    public DataBinder execute(DataBinder requestBinder, boolean isDebug)
        throws Exception;

    /**
     * Provides the workbench used by this client.
     *
     * @return the workbench
     */

    public IServiceWorkbench getWorkbench();
    
    /**
     * Disposes this client.
     */
    public void dispose();
}
