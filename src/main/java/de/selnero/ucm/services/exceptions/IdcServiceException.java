/*
 * Exception for a failed IDC service call. Every constructor tags it with the IDC service error
 * status and stores the service name and a numeric status code; when no code is given, a sentinel
 * is stored in its place.
 */
package de.selnero.ucm.services.exceptions;

import de.selnero.ucm.services.constants.ServiceStatus;
import de.selnero.ucm.services.constants.UcmServiceConstants;

public class IdcServiceException
  extends UcmServiceException
  implements UcmServiceConstants {
  /**
   * Value that getStatusCode returns when the exception was built with the constructor that takes
   * no status code.
   */
  private static final int STATUS_CODE_NOT_AVAILABLE = -1000001;
  private final String idcService;
  private final int statusCode;

  public IdcServiceException(String idcService, String message, int statusCode) {
    super(ServiceStatus.ERR_IDC_SERVICE_ERROR, message);
    this.statusCode = statusCode;
    this.idcService = idcService;
  }

  public IdcServiceException(String idcService, String message, int statusCode, Throwable t) {
    super(ServiceStatus.ERR_IDC_SERVICE_ERROR, message, t);
    this.statusCode = statusCode;
    this.idcService = idcService;
  }

  public IdcServiceException(String idcService, String message, Throwable t) {
    super(ServiceStatus.ERR_IDC_SERVICE_ERROR, message, t);
    this.idcService = idcService;
    this.statusCode = STATUS_CODE_NOT_AVAILABLE;
  }

  public int getStatusCode() {
    return statusCode;
  }
}
