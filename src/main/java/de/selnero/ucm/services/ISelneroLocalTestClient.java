package de.selnero.ucm.services;

/**
 * Client interface used for testing the {@link intradoc.server.Service} methods in a local environment.
 *
 */
public interface ISelneroLocalTestClient extends ISelneroTestClient
{

}
