/*
 * Service exception for a required request parameter that is absent; its message is a fixed
 * constant prefix followed by the parameter key.
 */
package de.selnero.ucm.services.exceptions;

import de.selnero.ucm.services.constants.ServiceStatus;
import de.selnero.ucm.services.constants.SelneroServiceConstants;

public class RequiredParameterException
  extends UcmServiceException
  implements SelneroServiceConstants {

  public RequiredParameterException(String paramKey) {
    super(ServiceStatus.ERR_MISSING_REQUIRED_PARAMETER, MSG_ERROR_REQUIRED_PARAMETER_MISSING_FROM_REQUEST_ + paramKey);
  }

}
