/*
 * A logger that writes info, warn and fatal messages to intradoc's Log and to java.util.logging
 * under one section name. It also keeps every message, debug included, as text lines in a buffer.
 * Each line carries a level prefix and tab indentation set by indent() and dedent(). logDataBinder
 * and fatal with a throwable use that nesting to lay out binder contents and stack traces.
 * getLoggerAsResultSet and hasLoggerEvents read the buffer back line by line and filter it by
 * level name.
 */
package de.selnero.ucm.services;

import de.selnero.ucm.services.constants.SelneroServiceConstants;
import de.selnero.ucm.services.exceptions.UcmServiceException;

import intradoc.common.Log;
import intradoc.common.Report;
import intradoc.data.DataBinder;
import intradoc.data.DataResultSet;
import intradoc.data.ResultSet;

import java.util.Arrays;
import java.util.Scanner;
import java.util.logging.Logger;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

public class DefaultUcmLogger implements IUcmLogger, SelneroServiceConstants {
  /**
   * Lines end in CRLF. The Scanner used when reading back splits on these, so each appended line
   * becomes one row.
   */
  private static final String NEWLINE = "\r\n";
  private final String loggingSection;
  /**
   * Grows for the logger's whole life. Nothing in this class clears it, so readers see every line
   * written so far.
   */
  private StringBuffer outputBuffer = new StringBuffer();
  /**
   * The current nesting depth, one tab per level; dedent() keeps it at zero or above.
   */
  private int indent = 0;

  public DefaultUcmLogger(String loggingSection) {
    this.loggingSection = loggingSection;
  }

  /**
   * Example at depth 0, with Level.INFO, a binder holding local a=1 and no result sets: "INFO:
   * msg", "\tDataBinder: ", an empty line, "\t@LocalData", "\t\ta=1", "\t@ResultSets", "\t\tNo
   * result sets available.". The indent and dedent pairs bring the depth back to where it started.
   */
  public IUcmLogger logDataBinder(Level level, String message, DataBinder dataBinder) {
    outputBuffer.append(getIndentStr())
                .append(level.toString()).append(": ")
                .append(message).append(NEWLINE);
    indent();
    if (dataBinder == null) {
      outputBuffer.append(getIndentStr())
                  .append("DataBinder: null").append(NEWLINE);
    } else {
      outputBuffer.append(getIndentStr())
                  .append("DataBinder: ").append(NEWLINE).append(NEWLINE);
      outputBuffer.append(getIndentStr())
                  .append("@LocalData").append(NEWLINE);

      indent();
      for (Object key : dataBinder.getLocalData().keySet()) {
        outputBuffer.append(getIndentStr())
                    .append(key).append("=").append(dataBinder.getLocalData().get(key)).append(NEWLINE);
      }
      dedent();
      outputBuffer.append(getIndentStr())
                  .append("@ResultSets").append(NEWLINE);

      indent();
      if (dataBinder.getResultSets().isEmpty()) {
        outputBuffer.append(getIndentStr())
                    .append("No result sets available.").append(NEWLINE);
      } else {
        for (Object key : dataBinder.getResultSets().keySet()) {
          outputBuffer.append(getIndentStr())
                      .append("--- @").append(key).append(" ---").append(NEWLINE);
          // A result set's toString can span several lines, and only its first line gets the
          // indent.
          outputBuffer.append(getIndentStr())
                      .append(dataBinder.getResultSet((String) key)).append(NEWLINE);
        }
      }
      dedent();
    }
    dedent();
    return this;
  }

  public IUcmLogger indent() {
    indent++;
    return this;
  }

  public IUcmLogger dedent() {
    indent--;
    // Extra dedent() calls stop at zero instead of making the depth negative.
    if (indent < 0) indent = 0;
    return this;
  }

  /**
   * Debug lines go only to the buffer, not to Log or java.util.logging.
   */
  public IUcmLogger debug(String message) {
    outputBuffer.append(getIndentStr()).append("DEBUG: ").append(message).append(NEWLINE);
    return this;
  }

  public IUcmLogger info(String message) {
    Log.infoEx(message, loggingSection);
    Logger.getLogger(loggingSection).log(java.util.logging.Level.INFO, message);
    outputBuffer.append(getIndentStr()).append("INFO: ").append(message).append(NEWLINE);
    return this;
  }

  public IUcmLogger warn(String message) {
    Log.warnEx(message, loggingSection);
    Logger.getLogger(loggingSection).log(java.util.logging.Level.WARNING, message);
    outputBuffer.append(getIndentStr()).append("WARN: ").append(message).append(NEWLINE);
    return this;
  }

  public IUcmLogger warn(String message, Throwable throwable) {
    Log.warnEx(message, loggingSection);
    Logger.getLogger(loggingSection).log(java.util.logging.Level.WARNING, message, throwable);
    throwable.printStackTrace();
    // The buffer line shows the throwable's class and message, while the message argument goes
    // only to the other logs. printStackTrace writes the trace to standard error.
    outputBuffer.append(getIndentStr()).append("WARN: ")
                .append(throwable.getClass()).append(", message=")
                .append(throwable.getMessage()).append(NEWLINE);
    return this;
  }

  public IUcmLogger fatal(String message) {
    Log.fatalEx(message, loggingSection);
    Logger.getLogger(loggingSection).log(java.util.logging.Level.SEVERE, message);
    outputBuffer.append(getIndentStr()).append("FATAL: ").append(message).append(NEWLINE);
    // Also raises a Report error for the section without a throwable.
    Report.error(loggingSection, message, null);
    return this;
  }

  public IUcmLogger fatal(String message, Throwable throwable) {
    Log.fatalEx(message, loggingSection);
    Logger.getLogger(loggingSection).log(java.util.logging.Level.SEVERE, message, throwable);
    throwable.printStackTrace();
    outputBuffer.append(getIndentStr()).append("FATAL: ").append(message).append(NEWLINE);
    Report.error(loggingSection, message, throwable);
    // After these header lines, recurseFatal adds the stack frames one tab deeper, then each cause
    // in turn.
    outputBuffer.append(getIndentStr()).append("Throwable ").append(throwable.getMessage()).append(NEWLINE);
    outputBuffer.append(getIndentStr()).append("StackTrace: ").append(throwable.getClass()).append(NEWLINE);
    if (throwable instanceof UcmServiceException) {
      outputBuffer.append(getIndentStr()).append("StatusCode ").append(((UcmServiceException)throwable).getStatus()).append(NEWLINE);
    }
    recurseFatal(throwable);
    return this;
  }

  private String getIndentStr() {
    // rightPad of "" to length n gives n tabs; for example, depth 2 gives "\t\t".
    return (indent == 0) ? "" : StringUtils.rightPad("", indent, '\t');
  }

  /**
   * Frames go one level deeper than the current depth. Each cause then gets a "Cause:" line at the
   * current depth followed by its own frames, so a throwable with two nested causes prints three
   * frame blocks.
   */
  private void recurseFatal(Throwable throwable) {
    indent();
    for (StackTraceElement ste : throwable.getStackTrace()) {
      outputBuffer.append(getIndentStr()).append(ste).append(NEWLINE);
    }
    dedent();
    if (throwable.getCause() != null) {
      outputBuffer.append(getIndentStr()).append("Cause: ").append(throwable.getCause()).append(NEWLINE);
      recurseFatal(throwable.getCause());
    }
  }

  /**
   * Builds a one-column result set named line, with one row per matching buffer line. With no
   * levels, every line is kept, empty ones included.
   */
  public ResultSet getLoggerAsResultSet(Level... levels) {
    String buffer = outputBuffer.toString();
    Scanner scanner = new Scanner(buffer);
    DataResultSet resultSet = new DataResultSet(new String[]{"line"});
    while (scanner.hasNextLine()) {
      String line = scanner.nextLine();
      if (satisfied(line, levels)) {
        resultSet.addRowWithList(Arrays.asList(line));
      }
    }
    return resultSet;
  }

  /**
   * Same scan as getLoggerAsResultSet, but it stops at the first matching line.
   */
  public boolean hasLoggerEvents(Level... levels) {
    String buffer = outputBuffer.toString();
    Scanner scanner = new Scanner(buffer);
    while (scanner.hasNextLine()) {
      String line = scanner.nextLine();
      if (satisfied(line, levels)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Matches the level name as a substring anywhere in the line, not only as the prefix. A DEBUG
   * line whose text contains "WARN" therefore passes a WARN filter. Stack-frame lines carry no
   * level word, so they are dropped unless their text happens to contain one.
   */
  private boolean satisfied(String line, Level[] levels) {
    if (levels == null || levels.length == 0 || ArrayUtils.contains(levels, Level.ALL)) return true;
    for (Level level : levels) {
      if (line.contains(level.toString())) return true;
    }
    return false;
  }
}
