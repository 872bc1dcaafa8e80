/*
 * Names four UCM database tables as string constants, each value identical to the constant's own
 * name.
 */
package de.selnero.ucm.jdbc.constants;

/**
 * Specific UCM tables.
 *
 * <p/>
 */
public interface UcmDatabaseConstants
{
    /**
     * UCM Database Tables
     */
    public static final String RECORDSAUDITMETADATA = "RECORDSAUDITMETADATA";
    public static final String DOCMETA = "DOCMETA";
    public static final String REVISIONS = "REVISIONS";
    public static final String WORKFLOWHISTORY = "WORKFLOWHISTORY";
}
