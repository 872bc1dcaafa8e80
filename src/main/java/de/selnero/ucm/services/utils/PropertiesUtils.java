/*
 * Copies Properties into another Properties or into String maps, loading from a file or a stream.
 * IO failures are wrapped in UcmServiceException with the general IO error status.
 */
package de.selnero.ucm.services.utils;

import de.selnero.ucm.services.constants.ServiceStatus;
import de.selnero.ucm.services.exceptions.UcmServiceException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Utility class to manage Properties objects
 *
 */
public class PropertiesUtils {
  /**
   * Puts each entry of source into dest, overwriting equal keys, and returns dest itself; source
   * is not changed.
   */
  public static Properties merge(Properties source, Properties dest) {
    for (Object key : source.keySet()) {
      dest.put(key, source.get(key));
    }
    return dest;
  }

  public static Map<String, String> createMapFromPropertiesFile(File javaPropertiesFile) {
    // try-with-resources closes the file even when loading fails. A missing file raises
    // FileNotFoundException, which is an IOException and is wrapped as well.
    try (InputStream inputStream = new FileInputStream(javaPropertiesFile)) {
      return createMapFromPropertiesInputStream(inputStream);
    } catch (IOException e) {
      throw new UcmServiceException(ServiceStatus.ERR_GENERAL_IO_ERROR,
                                    "Error loading Java Properties file: " + javaPropertiesFile.getAbsolutePath(), e);
    }
  }

  /**
   * The stream is not closed here, so the caller keeps ownership of it.
   */
  public static Map<String, String> createMapFromPropertiesInputStream(InputStream inputStream) {
    try {
      Properties javaProperties = new Properties();
      javaProperties.load(inputStream);

      Map<String, String> map = new HashMap<String, String>();
      for (Object obj : javaProperties.keySet()) {
        Object value = javaProperties.get(obj);
        String key = obj.toString();

        map.put(key, value == null ? null : value.toString());
      }

      return map;
    } catch (IOException e) {
      throw new UcmServiceException(ServiceStatus.ERR_GENERAL_IO_ERROR,
                                    "Error loading Java Properties file from InputStream!", e);
    }
  }


  /**
   * Converts the Properties object to a String Map.
   *
   * @param properties
   * @return
   */
  public static Map<String, String> convert(Properties properties) {
    Map<String, String> converted = new HashMap<String, String>();
    if (properties != null) {
      // stringPropertyNames keeps only String keys and values and also includes defaults, unlike
      // the keySet loops above. A null argument yields an empty map.
      for (String key : properties.stringPropertyNames()) {
        converted.put(key, properties.getProperty(key));
      }
    }
    return converted;
  }
}
