package de.selnero.ucm.services.constants;

/**
 * To read the list, split on "^", escaped as "\\^" in a regex. "A^B^" gives A and B, because
 * String.split drops the trailing empty piece.
 */
public interface UcmExtendedMeta {
    /**
     * List of dDocNames of related pieces of content. Format is dDocName1^dDocName2^dDocName3^.
     */
    String xRelatedContentList = "xRelatedContentList";
}
