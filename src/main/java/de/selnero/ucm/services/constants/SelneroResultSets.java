/*
 * Names the ServiceMessages result set and a field called line.
 */
package de.selnero.ucm.services.constants;

public interface SelneroResultSets {
    String ServiceMessages = "ServiceMessages";
    String line = "line";
}
