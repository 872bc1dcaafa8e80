package de.selnero.ucm.services.constants;

/**
 * Values of dReleaseState - the current release state of a revision.
 */
public interface ReleaseStates {
    /**
     * The field name; the constants below are the single-letter values it can hold. Compare them
     * with equals, because values read from a result set are separate String objects.
     */
    String dReleaseState = "dReleaseState";

    /**
     * N - New revision (unprocessed)
     */
    String apStateNew = "N";
    /**
     * Y - Current (selected & active revision in the database).
     */
    String apStateCurrent = "Y";
    /**
     * O - Older/superseded revision in the database
     */
    String apStateOld = "O";
    /**
     * E - Revision in an edit workflow.
     */
    String apStateWorkflow = "E";
    /**
     * R - Processing revision
     */
    String apStateProcessing = "R";
    /**
     * U - update metadata revision
     */
    String apStateUpdate = "U";
    /**
     * I - Indexing/Rebuilding searching index revision
     */
    String apStateIndexing = "I";
}
