/*
 * Gathers the message, request, result and Content Server constant interfaces into one type,
 * adding REQUIRED and NOT_REQUIRED as readable boolean arguments.
 */
package de.selnero.ucm.services.constants;

import de.selnero.ucm.idc.IdcClientConstants;

public interface SelneroServiceConstants
        extends SelneroMessageConstants, SelneroRequestParameters, SelneroResultParameters, SelneroResultSets, IdcClientConstants, UcmServiceConstants {
    boolean REQUIRED = true;
    boolean NOT_REQUIRED = false;
}
