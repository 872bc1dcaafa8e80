/*
 * Reads and writes intradoc DataBinders as HDA data from streams and files, converts binders
 * between the server-side intradoc model and the RIDC client model, and renders a binder as
 * readable text. Every read and write first installs a DataBinderSerializer through
 * DataSerializeUtils before calling ResourceUtils. Checked library exceptions are rethrown wrapped
 * in RuntimeException, so callers only see unchecked failures.
 */
package de.selnero.ucm.services.utils;

import de.selnero.ucm.services.constants.SelneroServiceConstants;

import intradoc.common.ServiceException;
import intradoc.data.DataBinder;
import intradoc.data.DataException;
import intradoc.data.DataSerializeUtils;
import intradoc.data.ResultSet;
import intradoc.resource.ResourceUtils;
import intradoc.serialize.DataBinderSerializer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import oracle.stellent.ridc.IdcClient;
import oracle.stellent.ridc.model.DataObject;
import oracle.stellent.ridc.model.DataResultSet;
import oracle.stellent.ridc.model.impl.DataResultSetImpl;
import oracle.stellent.ridc.model.impl.DataResultSetRow;

import org.apache.commons.io.FileUtils;

/**
 * Utility class to read/write DataBinders from/to files.
 *
 */
public final class DataBinderUtils
  implements SelneroServiceConstants {

  private DataBinderUtils() {

  }

  public static DataBinder readBinderFromInputStream(InputStream hdaInputStream) {
    // The serializer is a shared static setting, and it is set again on each call so that every
    // entry point works no matter which one runs first.
    DataSerializeUtils.setDataSerialize(new DataBinderSerializer());
    try {
      DataBinder dataBinder = new DataBinder();
      ResourceUtils.readDataBinderFromStream(hdaInputStream, dataBinder, 0, null);
      return dataBinder;
    } catch (IOException e) {
      throw new RuntimeException(e);
    } catch (DataException e) {
      throw new RuntimeException(e);
    } catch (ServiceException e) {
      throw new RuntimeException(e);
    }
  }

  public static DataBinder readBinderFromPath(String hdaPath) {
    return readBinderFromFile(new File(hdaPath));
  }

  public static DataBinder readBinderFromFile(File hdaFile) {
    DataBinder dataBinder;
    try {
      DataSerializeUtils.setDataSerialize(new DataBinderSerializer());
      // ResourceUtils reads by directory and file name, so the File is split into those two parts.
      // A bare file name with no directory gives a null parent.
      dataBinder = ResourceUtils.readDataBinder(hdaFile.getParent(), hdaFile.getName());
    } catch (ServiceException e) {
      throw new RuntimeException(e);
    }
    return dataBinder;
  }

  public static File writeBinderToPath(DataBinder dataBinder, String hdaPath) {
    return writeBinderToFile(dataBinder, new File(hdaPath));
  }

  public static File writeBinderToFile(DataBinder dataBinder, File hdaFile) {
    try {
      DataSerializeUtils.setDataSerialize(new DataBinderSerializer());

      // The binder is serialized into memory first, and then the bytes are written in one call.
      // FileUtils creates any missing parent directories of the target.
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      ResourceUtils.writeDataBinderToStream(out, dataBinder, 1, null);
      FileUtils.writeByteArrayToFile(hdaFile, out.toByteArray());
    } catch (IOException e) {
      throw new RuntimeException(e);
    } catch (DataException e) {
      throw new RuntimeException(e);
    } catch (ServiceException e) {
      throw new RuntimeException(e);
    }

    return hdaFile;
  }

  /**
   * Copies a server binder into a new RIDC binder created by idcClient. Local values are copied
   * first, then each result set with its field names and every row as strings, taken in field
   * index order.
   */
  public static oracle.stellent.ridc.model.DataBinder transform(DataBinder from, IdcClient idcClient) {
    oracle.stellent.ridc.model.DataBinder to = idcClient.createBinder();

    for (Object key : from.getLocalData().keySet()) {
      String value = from.getLocal((String)key);
      // Local keys whose value is null are left out of the RIDC binder.
      if (value != null) {
        to.putLocal((String)key, value);
      }
    }

    for (Object key : from.getResultSets().keySet()) {
      ResultSet resultSet = from.getResultSet((String)key);

      DataResultSet dataResultSet = new DataResultSetImpl();

      List<DataResultSet.Field> fieldNames = new ArrayList<DataResultSet.Field>();
      for (int i = 0; i < resultSet.getNumFields(); i++) {
        fieldNames.add(new DataResultSet.Field(resultSet.getFieldName(i)));
      }
      dataResultSet.setFields(fieldNames);

      // When first() returns false there are no rows, so the copy keeps its fields but gets no
      // rows. The do-while reads the current row before advancing, so the first row is not
      // skipped.
      if (resultSet.first()) {
      do {
        List<String> rowValues = new ArrayList<String>();
        for (int i = 0; i < resultSet.getNumFields(); i++) {
          rowValues.add(resultSet.getStringValue(i));
        }
        dataResultSet.addRow(rowValues);
      } while (resultSet.next());
      }
      to.addResultSet((String)key, dataResultSet);
    }

    return to;
  }

  /**
   * Reverse conversion from an RIDC binder into a new intradoc binder. Local values are copied as
   * they are, including nulls. Each row must be a DataResultSetRow or the cast throws
   * ClassCastException, and its values() order must match the field order.
   */
  public static DataBinder transform(oracle.stellent.ridc.model.DataBinder from) {
    DataBinder to = new DataBinder();

    for (String key : from.getLocalData().keySet()) {
      to.putLocal(key, from.getLocal(key));
    }

    for (String key : from.getResultSets().keySet()) {
      DataResultSet resultSet = from.getResultSet(key);

      List<String> fields = new ArrayList<String>();
      for (DataResultSet.Field field : resultSet.getFields()) {
        fields.add(field.getName());
      }

      intradoc.data.DataResultSet dataResultSet = new intradoc.data.DataResultSet(fields);
      for (DataObject row : resultSet.getRows()) {
        DataResultSetRow dataResultSetRow = (DataResultSetRow) row;
        dataResultSet.addRow(new Vector<String>(dataResultSetRow.values()));
      }
      to.addResultSet(key, dataResultSet);
    }

    return to;
  }

  /**
   * Builds a debug dump with CRLF line endings. It lists local data as tab-indented key=value
   * lines, then for each result set its field count, row count and cursor, followed by every field
   * with its value at the current row.
   */
  public static String toString(DataBinder dataBinder) {
    StringBuffer outputBuffer = new StringBuffer();
    if (dataBinder == null) {
      outputBuffer
       .append("DataBinder: null")
       .append("\r\n");
    } else {
      outputBuffer
       .append("DataBinder: ")
       .append("\r\n").append("\r\n");

      outputBuffer
      .append("@LocalData")
      .append("\r\n");

      for (Object key : dataBinder.getLocalData().keySet()) {
        outputBuffer
        .append("\t")
        .append(key)
        .append("=")
        .append(dataBinder.getLocalData().get(key))
        .append("\r\n");
      }

      outputBuffer
      .append("@ResultSets")
      .append("\r\n");
      if (dataBinder.getResultSets().isEmpty()) {
        outputBuffer
        .append("\t")
        .append("No result sets available.")
        .append("\r\n");
      } else {
        for (Object key : dataBinder.getResultSets().keySet()) {
          // This cast assumes that each result set is an intradoc DataResultSet; any other
          // ResultSet implementation throws ClassCastException.
          intradoc.data.DataResultSet resultSet = ((intradoc.data.DataResultSet)dataBinder.getResultSet((String)key));
          outputBuffer
          .append("\t")
          .append("--- @")
          .append(key)
          .append(" ---")
          .append("\r\n");

          outputBuffer
          .append("\t")
          .append("numFields=")
          .append(resultSet.getNumFields())
          .append(", numRows=")
          .append(resultSet.getNumRows())
          .append(", currentRow=")
          .append(resultSet.getCurrentRow())
          .append("\r\n");

          for (int i = 0; i < resultSet.getNumFields(); i++) {
            outputBuffer
             .append("\t")
             .append(resultSet.getFieldName(i))
             .append("[").append(i).append("]=");
            // Only values at the current row are printed, and for an empty set nothing follows the
            // equals sign. Example: fields dID and dDocName at row 0 print "dID[0]=12" and
            // "dDocName[1]=ABC".
            if (!resultSet.isEmpty()) {
              outputBuffer.append(resultSet.getStringValue(i));
            }
            outputBuffer.append("\r\n");
          }
          outputBuffer.append("\r\n");
        }
      }
    }
    return outputBuffer.toString();
  }
}
