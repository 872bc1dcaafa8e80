/*
 * Holds error message texts for file, directory, access, query and missing-value failures. Names
 * ending in an underscore hold a prefix ending in a colon and space, so a caller appends the path,
 * name or parameter after it.
 */
package de.selnero.ucm.services.constants;

public interface SelneroMessageConstants {
    String MSG_ERROR_COULD_NOT_VERIFY_FILE_EXISTENCE_ = "Couldn't locate required file.  Please verify that the following file exists on the filesystem where the archival job being executed: ";
    String MSG_ERROR_COULD_NOT_DIRECTORY_ = "Specified path exists but is not a directory: ";
    String MSG_ERROR_COULD_NOT_VERIFY_FILE_ACCESS_ = "Executing service doesn't have read or write access to the provided location: ";
    String MSG_ERROR_COULD_NOT_EXECUTE_QUERY = "Couldn't execute query!";
    String MSG_ERROR_REQUIRED_VALUE_MISSING_ = "Couldn't find expected value for: ";
    String MSG_ERROR_REQUIRED_PARAMETER_MISSING_FROM_REQUEST_ = "Couldn't find parameter: ";
}
