/*
 * Unchecked exception that carries only a message and no service status.
 */
package de.selnero.ucm.services.exceptions;

public class InvalidLogicException
  extends RuntimeException {

  public InvalidLogicException(String message) {
    super(message);
  }

}
