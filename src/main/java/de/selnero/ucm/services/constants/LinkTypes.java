/*
 * Names the link type columns and the integer IDs of four link types.
 */
package de.selnero.ucm.services.constants;

public interface LinkTypes {
    String dLinkTypeID = "dLinkTypeID";
    String dLinkTypeName = "dLinkTypeName";

    int wwCrossReferences = 4;
    int wwSupportingContent = 3;
    int wwSupersedes = 2;
    int wwRenditions = 1;
}
