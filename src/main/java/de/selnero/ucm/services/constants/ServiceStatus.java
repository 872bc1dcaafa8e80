/*
 * Lists service outcome codes, each carrying a fixed human-readable description. SUCCESS and
 * NO_RESULTS sit beside the ERR_ codes passed along when exceptions are raised.
 */
package de.selnero.ucm.services.constants;

public enum ServiceStatus implements IServiceStatus {

    SUCCESS("Service execution was successful."),

    NO_RESULTS("ResultSet contains no results when expected!"),

    ERR_GENERAL_SERVICE_ERROR("A general service error has occurred!"),
    ERR_GENERAL_IO_ERROR("A general I/O error has occurred!"),
    ERR_INCONSISTENT_STATE_ERROR("Actual state doesn't not match expected state!"),
    ERR_FILE_NOT_FOUND("File not found!"),
    ERR_NO_FILE_ACCESS("No access to file!"),
    ERR_MISSING_VALUE_PARAMETER("Required value missing!"),
    ERR_MISSING_REQUIRED_PARAMETER("Required parameter missing from request!"),
    ERR_IDC_SERVICE_ERROR("Error occurred while executing internal IDC service!"),
    ERR_QUERY_EXECUTION_ERROR("Error occurred executing SQL query!"),
    ERR_ROLE_NOT_FOUND("UserData doesn't contain required role!");

    private String description;

    private ServiceStatus(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    @Override
    public String toString() {
        // Returns the constant name, such as ERR_ROLE_NOT_FOUND, not the description, so
        // concatenation and logs show the code; call getDescription for the text.
        return name();
    }
}
