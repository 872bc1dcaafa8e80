package de.selnero.ucm.services;

import oracle.stellent.ridc.IdcClient;
import oracle.stellent.ridc.IdcContext;

/**
 * Extension of {@link ISelneroTestClient} to provide an abstraction between actual UCM IDC or RMI calls.
 * <p/>
 * Implementors of this interface are responsible for providing a method of communication between a UCM
 * environment over REMOTE access.
 *
 */
public interface ISelneroRemoteTestClient extends ISelneroTestClient
{
    /**
     * Instance of {@link IdcClient} initialized with properties necessary to communicate with UCM
     * over a remote environment.  This could be via IDC or RMI.
     * @return instance of an {@link IdcClient}
     */
    public IdcClient getIdcClient();

    /**
     * Get the current {@link IdcContext}
     * @return {@link IdcContext}
     */
    public IdcContext getUserContext();
}
