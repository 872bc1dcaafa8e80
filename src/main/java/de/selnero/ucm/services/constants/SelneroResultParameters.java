/*
 * Names the result parameter keys for an error message and a status.
 */
package de.selnero.ucm.services.constants;

public interface SelneroResultParameters {
    String ErrorMessage = "ErrorMessage";
    String Status = "Status";
}
