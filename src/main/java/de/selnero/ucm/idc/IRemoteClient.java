/*
 * Runs DataBinder service requests remotely, with optional printing, and supplies a workbench
 * backed by the client.
 */
package de.selnero.ucm.idc;

import de.selnero.ucm.services.IServiceWorkbench;

import intradoc.data.DataBinder;

public interface IRemoteClient {

    DataBinder execute(DataBinder dataBinder);

    DataBinder execute(DataBinder dataBinder, boolean print);

    IServiceWorkbench getWorkbench();
}
