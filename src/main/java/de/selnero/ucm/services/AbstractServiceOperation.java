/*
 * Template for a service operation. execute() stages defaults for the control flags, checks the
 * caller's roles, then runs the subclass's command(), all against one workbench. A failure is
 * caught, logged and recorded in the binder, and a default Status is set afterwards. The logger's
 * lines can be attached as a result set, and the caught exception is rethrown wrapped when
 * ThrowExceptions is true. Parameter access and all log calls go through the workbench, whose
 * single binder serves as both request and response.
 */
package de.selnero.ucm.services;

import de.selnero.ucm.services.constants.ServiceStatus;
import de.selnero.ucm.services.constants.SelneroServiceConstants;
import de.selnero.ucm.services.exceptions.RequiredParameterException;
import de.selnero.ucm.services.exceptions.UcmServiceException;

import intradoc.common.ServiceException;
import intradoc.data.DataBinder;
import intradoc.data.ResultSet;

import java.util.Arrays;

import org.apache.commons.lang.StringUtils;

public abstract class AbstractServiceOperation implements ISelneroServiceOperation, IUcmLogger, SelneroServiceConstants {
  public static final String ROLE_GUEST = "guest";
  public static final String ROLE_AUTHENTICATED = "authenticated";
  private final IServiceWorkbench workbench;
  /**
   * Set only by handleError; if it is non-null after the try block, the run failed.
   */
  private Exception exception;

  /**
   * This is private, so every subclass has to pass a workbench through the public constructor.
   */
  private AbstractServiceOperation() {
    this(null);
  }

  public AbstractServiceOperation (IServiceWorkbench workbench) {
    this.workbench = workbench;
  }

  /**
   * The operation's own work. It runs after stage() and checkSecurity(), reads its inputs with
   * getLocal and writes results with putLocal; any Exception it throws is caught by execute.
   */
  protected abstract void command() throws UcmServiceException;

  public DataBinder execute() throws ServiceException {
    info("Starting service operation=" + this.getClass().getSimpleName());
    info(String.format("requestBinder.getLocalData(%s)", getRequestBinder().getLocalData()));
    try {
      // apply default values for the control flags
      stage();
      // check security
      checkSecurity();
      // execute algorithm of interest
      command();
    } catch (Exception e) {
      // Any Exception ends up here, including RequiredParameterException from a required getLocal;
      // the remaining steps of the try block are skipped.
      handleError(e);
    } finally {
      handleComplete();
      // stage() defaults ThrowExceptions to "true". If stage never ran, a missing value parses to
      // false and nothing is thrown. handleComplete runs first, so Status and the service messages
      // are already in the binder when the exception propagates.
      if (exception != null && Boolean.parseBoolean(getLocal(ThrowExceptions))) {
        throw new ServiceException(exception);
      }
    }
    return getResponseBinder();
  }

  /**
   * Calls the workbench with notFoundThrows set to true. The boolean result is not used here, so
   * only an exception from the workbench stops execute at this step.
   */
  protected void checkSecurity() {
    String[] requiredRoles = getRequiredRoles();
    debug(String.format("Checking user for required roles: %s", Arrays.toString(requiredRoles)));
    getWorkbench().checkSecurity(requiredRoles, true);
  }

  /**
   * A default is written only when the caller left that flag blank, so a request that sends
   * ThrowExceptions=false keeps false.
   */
  protected void stage() {
    setDefault(IsDebug, false);
    setDefault(IncludeServiceMessages, false);
    setDefault(ThrowExceptions, true);
  }

  /**
   * Blank includes null and whitespace-only values. The default is stored through putLocal in its
   * string form, so false becomes "false".
   */
  private void setDefault(String key, Object defaultValue) {
    String value = getLocal(key, false);
    if (StringUtils.isBlank(value)) {
      putLocal(key, defaultValue);
    }
  }

  protected void handleComplete() {
    boolean isDebug;

    // SUCCESS is only the fallback: a Status already put by handleError for a UcmServiceException
    // is kept.
    if (getResponseBinder().getLocal(Status) == null) {
      putLocal(Status, ServiceStatus.SUCCESS);
    }
    // Service messages are attached only when requested. IsDebug then decides between all buffered
    // lines and only those containing INFO, WARN or FATAL.
    if (Boolean.parseBoolean(getLocal(IncludeServiceMessages, false))) {
      isDebug = Boolean.parseBoolean(getLocal(IsDebug, false));
      if (isDebug) {
        getRequestBinder().addResultSet(ServiceMessages, getLoggerAsResultSet());
      } else {
        // in non-debug only get info, warning and fatal messages
        getRequestBinder().addResultSet(ServiceMessages,
            getLoggerAsResultSet(
                Level.INFO, Level.WARN, Level.FATAL));
      }
    }
  }

  /**
   * Records the exception for the rethrow in execute and stores its message under ErrorMessage.
   * Only a UcmServiceException also sets Status, from its own status value.
   */
  protected void handleError(Exception e) {
    this.exception = e;
    fatal(String.format("Unhandled exception in %s", getClass()), e);
    getRequestBinder().putLocal(ErrorMessage, e.getMessage());
    if (e instanceof UcmServiceException) {
      UcmServiceException use = (UcmServiceException)e;
      getRequestBinder().putLocal(Status, use.getStatus().toString());
    }
  }

  protected IServiceWorkbench getWorkbench() {
    return workbench;
  }

  protected DataBinder getRequestBinder() {
    return getWorkbench().getRequestBinder();
  }

  /**
   * Returns the same binder as getRequestBinder, so values written by putLocal land in the
   * incoming binder and can be read back with getLocal.
   */
  public DataBinder getResponseBinder() {
    return workbench.getRequestBinder();
  }

  public String getLocal(String localKey) {
    return getLocal(localKey, false);
  }

  public String getLocal(String localKey, boolean isRequired) {
    String value = this.getRequestBinder().getLocal(localKey);
    // With isRequired false, the raw value is returned even when it is null or blank. With
    // isRequired true, a blank value or the text "null" in any case throws
    // RequiredParameterException. For example, "NULL" throws, while " x " is returned untrimmed.
    if ((!StringUtils.isBlank(value) && !value.equalsIgnoreCase("null")) || !isRequired) {
      return value;
    } else {
      throw new RequiredParameterException(localKey);
    }
  }

  public void putLocal(String localKey, Object value) {
    // Stores null as an empty string and anything else through toString(), so Boolean.TRUE becomes
    // "true".
    getResponseBinder().putLocal(localKey, value == null?"":value.toString());
  }

  /**
   * This method and the other logging methods below forward to the workbench's logger, so all
   * lines from one operation go into that logger's single buffer.
   */
  public IUcmLogger logDataBinder(Level level, String message, DataBinder dataBinder) {
    return getWorkbench().getLogger().logDataBinder(level, message, dataBinder);
  }

  public IUcmLogger indent() {
    return getWorkbench().getLogger().indent();
  }

  public IUcmLogger dedent() {
    return getWorkbench().getLogger().dedent();
  }

  public IUcmLogger debug(String message) {
    return getWorkbench().getLogger().debug(message);
  }

  public IUcmLogger info(String message) {
    return getWorkbench().getLogger().info(message);
  }

  public IUcmLogger fatal(String message) {
    return getWorkbench().getLogger().fatal(message);
  }

  public IUcmLogger fatal(String message, Throwable throwable) {
    return getWorkbench().getLogger().fatal(message, throwable);
  }

  public IUcmLogger warn(String message) {
    return getWorkbench().getLogger().warn(message);
  }

  public IUcmLogger warn(String message, Throwable throwable) {
    return getWorkbench().getLogger().warn(message, throwable);
  }

  public ResultSet getLoggerAsResultSet(Level... levels) {
    return getWorkbench().getLogger().getLoggerAsResultSet(levels);
  }

  public boolean hasLoggerEvents(Level... levels) {
    return getWorkbench().getLogger().hasLoggerEvents(levels);
  }

  /**
   * By default an authenticated user is required; subclasses override this to allow ROLE_GUEST or
   * to demand other roles.
   */
  protected String[] getRequiredRoles() {
    return new String[] {ROLE_AUTHENTICATED};
  }
}
