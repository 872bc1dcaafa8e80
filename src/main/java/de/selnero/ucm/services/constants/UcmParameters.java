package de.selnero.ucm.services.constants;

public interface UcmParameters {
    String Rendition = "Rendition";
    /**
     * Rendition is the parameter name; Rendition_Web is one of its values.
     */
    String Rendition_Web = "Web";
    /**
     * isJava - internal parameter that must also be set for outside calls.
     */
    String isJava = "isJava";
    /**
     * Maximum number of search results to retrieve.
     */
    String ResultCount = "ResultCount";
    /**
     * Search query text.
     */
    String QueryText = "QueryText";
    String primaryFile = "primaryFile";
}
