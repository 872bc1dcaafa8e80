/*
 * Service exception for a required value that is absent; its message is a constant prefix followed
 * by the key.
 */
package de.selnero.ucm.services.exceptions;

import de.selnero.ucm.services.constants.ServiceStatus;
import de.selnero.ucm.services.constants.SelneroServiceConstants;

public class RequiredValueException
  extends UcmServiceException
  implements SelneroServiceConstants {

  public RequiredValueException(String paramKey) {
    super(ServiceStatus.ERR_MISSING_VALUE_PARAMETER, MSG_ERROR_REQUIRED_VALUE_MISSING_ + paramKey);
  }

}
