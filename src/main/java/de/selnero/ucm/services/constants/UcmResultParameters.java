/*
 * Names two result parameter keys, StatusCode and FilePath.
 */
package de.selnero.ucm.services.constants;

public interface UcmResultParameters {
    String StatusCode = "StatusCode";
    String FilePath = "FilePath";
}
