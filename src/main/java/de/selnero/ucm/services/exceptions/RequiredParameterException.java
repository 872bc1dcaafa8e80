package de.selnero.ucm.services.exceptions;

import de.selnero.ucm.services.constants.ServiceStatus;
import de.selnero.ucm.services.constants.SelneroServiceConstants;

public class RequiredParameterException
  extends UcmServiceException
  implements SelneroServiceConstants {

  public RequiredParameterException(String paramKey) {
    super(ServiceStatus.ERR_MISSING_REQUIRED_PARAMETER, "Couldn't find parameter: " + paramKey);
  }

}
