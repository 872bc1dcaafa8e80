package de.selnero.ucm.services.constants;

public interface RevisionSelectionMethods {
    /**
     * Request parameter name; its value should be one of the three constants below.
     */
    String RevisionSelectionMethod = "RevisionSelectionMethod";
    /**
     * A specific revision is selected.
     */
    String Specific = "Specific";
    /**
     * Use the latest revision.
     */
    String Latest = "Latest";
    /**
     * Use the latest released revision.
     */
    String LatestReleased = "LatestReleased";
}
