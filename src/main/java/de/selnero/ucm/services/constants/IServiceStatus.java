/*
 * Lets a status value supply the human-readable text that describes it.
 */
package de.selnero.ucm.services.constants;

public interface IServiceStatus {
    String getDescription();
}
