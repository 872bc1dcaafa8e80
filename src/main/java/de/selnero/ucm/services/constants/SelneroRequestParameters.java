/*
 * Names the request parameter keys for debug, service messages and exception throwing.
 */
package de.selnero.ucm.services.constants;

public interface SelneroRequestParameters {
    String IsDebug = "IsDebug";
    String IncludeServiceMessages = "IncludeServiceMessages";
    String ThrowExceptions = "ThrowExceptions";
}
