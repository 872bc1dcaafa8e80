package de.selnero.ucm.services;

/**
 * Defines the requirement that implementors have ability to access a {@link ISelneroTestClient}.
 * All test cases that implement this interface can be assume that no matter where the test case is run a
 * client instance is able to perform necessary server side actions.
 *
 */
public interface ISelneroTestClass
{
    /**
     * Gets the current instance of a {@link ISelneroTestClient}.
     * @return instance of a {@link ISelneroTestClient}
     */
    public ISelneroTestClient getTestClient();
}
