/*
 * Reads and writes binder local values with checks for required parameters. It verifies that a
 * path exists and is readable and writable, and for directories that it is a directory. It also
 * looks up the system database Workspace. Failed checks log a warning and then either throw
 * UcmServiceException or return false.
 */
package de.selnero.ucm.services.utils;

import de.selnero.ucm.services.constants.ServiceStatus;
import de.selnero.ucm.services.constants.SelneroServiceConstants;
import de.selnero.ucm.services.exceptions.RequiredParameterException;
import de.selnero.ucm.services.exceptions.UcmServiceException;

import intradoc.common.Log;
import intradoc.data.DataBinder;
import intradoc.data.Workspace;
import intradoc.provider.Provider;
import intradoc.provider.Providers;

import java.io.File;

import org.apache.commons.lang.StringUtils;

public final class ServiceUtils
  implements SelneroServiceConstants {

  private ServiceUtils() {

  }

  /**
   * A null, empty or whitespace value throws only when isRequired; otherwise the raw value is
   * returned, which may be null or blank.
   */
  public static String getLocal(String paramKey, DataBinder binder, boolean isRequired) {
    String value = binder.getLocal(paramKey);
    if (StringUtils.isBlank(value) && isRequired) {
      throw new RequiredParameterException(paramKey);
    }
    return value;
  }

  public static String putLocal(String paramKey, Object obj, DataBinder binder) {
    // null is stored as an empty string; the result is whatever binder.putLocal returns.
    return binder.putLocal(paramKey, obj == null ? "" : obj.toString());
  }

  public static boolean getLocalBoolean(String localKey, DataBinder binder, boolean isRequired) {
    String value = ServiceUtils.getLocal(localKey, binder, isRequired);
    // Only text equal to "true", ignoring case, gives true; a missing value or any other text
    // gives false.
    return !StringUtils.isBlank(value) && Boolean.parseBoolean(value);
  }


  public static boolean verifyFilePathAccess(String filePath) {
    return verifyFilePathAccess(filePath, null);
  }

  public static boolean verifyFilePathAccess(String filePath, String paramName) {
    return verifyFilePathAccess(filePath, true, paramName);
  }

  /**
   * Existence is checked before access, so the error status tells which check failed. Both read
   * and write access are required.
   */
  public static boolean verifyFilePathAccess(String filePath, boolean throwOnFail, String paramName) {
    File file = new File(filePath);
    String extra = (paramName == null?"":paramName) + " (" + filePath + ")";
    if (!file.exists()) {
      String errorMsg = MSG_ERROR_COULD_NOT_VERIFY_FILE_EXISTENCE_ + extra;
      Log.warn(errorMsg);
      if (throwOnFail) {
        throw new UcmServiceException(ServiceStatus.ERR_FILE_NOT_FOUND, errorMsg);
      }

      return false;
    }

    if (!(file.canRead() && file.canWrite())) {
      String errorMsg = MSG_ERROR_COULD_NOT_VERIFY_FILE_ACCESS_ + extra;
      Log.warn(errorMsg);
      if (throwOnFail) {
        throw new UcmServiceException(ServiceStatus.ERR_NO_FILE_ACCESS, errorMsg);
      }

      return false;
    }

    return true;
  }

  public static boolean verifyDirectoryPathAccess(String dirPath, String paramName) {
    return verifyDirectoryPathAccess(dirPath, true, paramName);
  }

  public static boolean verifyDirectoryPathAccess(String dirPath, boolean throwOnFail, String paramName) {
    // A directory must first pass the file check, so it also needs read and write access. If that
    // check fails without throwing, false is returned before the directory test.
    if (!verifyFilePathAccess(dirPath, throwOnFail, paramName)) {
      return false;
    }
    String extra = (paramName == null ? "" : paramName) + " (" + dirPath + ")";
    File dir = new File(dirPath);
    if (!dir.isDirectory()) {
      String errorMsg = MSG_ERROR_COULD_NOT_DIRECTORY_ + extra;
      Log.warn(errorMsg);
      if (throwOnFail) {
        throw new UcmServiceException(ServiceStatus.ERR_GENERAL_SERVICE_ERROR, errorMsg);
      }
      return false;
    }
    return true;
  }

  public static Workspace getSystemWorkspace() {
    // Returns null when no provider is registered under this name; otherwise the provider's object
    // is cast to Workspace.
    Provider wsProvider = Providers.getProvider("SystemDatabase");
    if (wsProvider != null) {
      return (Workspace) wsProvider.getProvider();
    }

    return null;
  }

}
