/*
 * Everything an operation reaches the server through: the database calls it inherits, running
 * nested services, search, email and role checks. It also supplies the request binder and logger
 * that the operation shares.
 */
package de.selnero.ucm.services;

import de.selnero.ucm.services.constants.SelneroServiceConstants;

import intradoc.data.DataBinder;
import intradoc.data.ResultSet;
import intradoc.util.IdcException;

public interface IServiceWorkbench extends IDatabaseWorkbench, SelneroServiceConstants {
  DataBinder executeService(DataBinder internalBinder);
  /**
   * Same call as executeService, but it declares IdcException to the caller.
   */
  DataBinder executeServiceChecked(DataBinder internalBinder) throws IdcException;
  ResultSet getSearchResults(String queryText, int resultCount);
  IUcmLogger getLogger();
  DataBinder getRequestBinder();
  void sendEmail(String emailAddresses, String subject, String message);
  /**
   * AbstractServiceOperation always passes true for notFoundThrows and ignores the result.
   */
  boolean checkSecurity(String[] requiredRoles, boolean notFoundThrows);
}
