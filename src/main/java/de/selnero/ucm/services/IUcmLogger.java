/*
 * Chainable logger contract: each log call returns the logger, indent and dedent shift the nesting
 * of later lines, and the logged lines can be read back filtered by level.
 */
package de.selnero.ucm.services;

import intradoc.data.DataBinder;
import intradoc.data.ResultSet;

public interface IUcmLogger {

  /**
   * Passing ALL as a filter selects every line in DefaultUcmLogger, whatever other levels are
   * given.
   */
  enum Level {
    ALL,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    FATAL
  }

  IUcmLogger logDataBinder(Level level, String message, DataBinder dataBinder);

  IUcmLogger indent();

  IUcmLogger dedent();

  IUcmLogger debug(String message);

  IUcmLogger info(String message);

  IUcmLogger fatal(String message);

  IUcmLogger fatal(String message, Throwable throwable);

  IUcmLogger warn(String message);

  IUcmLogger warn(String message, Throwable throwable);

  ResultSet getLoggerAsResultSet(Level... levels);

  boolean hasLoggerEvents(Level ... levels);
}
