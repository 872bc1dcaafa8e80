/*
 * Unchecked base exception that carries an IServiceStatus, which subclasses pass up and callers
 * read back with getStatus.
 */
package de.selnero.ucm.services.exceptions;

import de.selnero.ucm.services.constants.IServiceStatus;
import de.selnero.ucm.services.constants.SelneroResultParameters;
import de.selnero.ucm.services.constants.UcmServiceConstants;

public class UcmServiceException
  extends RuntimeException
  implements UcmServiceConstants, SelneroResultParameters {
  private IServiceStatus status;

  public UcmServiceException(IServiceStatus status, String message,
                             Throwable cause) {
    // The message is the status description, a space, then the caller's text. A null status throws
    // NullPointerException here.
    super(status.getDescription() + " " + message, cause);
    setStatus(status);
  }

  public UcmServiceException(IServiceStatus status, String message) {
    super(status.getDescription() + " " + message);
    setStatus(status);
  }

  public UcmServiceException(IServiceStatus status) {
    // Without a message text, the status's toString becomes the message instead of its
    // description.
    super(status.toString());
    setStatus(status);
  }

  public UcmServiceException(IServiceStatus status,
                             Throwable cause) {
    super(status.toString(), cause);
    setStatus(status);
  }

  public IServiceStatus getStatus() {
    return status;
  }

  private void setStatus(IServiceStatus status) {
    this.status = status;
  }
}
