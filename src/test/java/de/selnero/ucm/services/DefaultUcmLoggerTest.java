/*
 * Fills a DefaultUcmLogger and reads it back through getLoggerAsResultSet, joining each row's
 * "line" column with newlines. The tests cover level prefixes, tab indentation between indent and
 * dedent, filtering by level and listing a fatal entry with its cause.
 */
package de.selnero.ucm.services;

import de.selnero.ucm.services.IUcmLogger.Level;

import intradoc.data.DataResultSet;

import org.junit.Assert;
import org.junit.Test;

public class DefaultUcmLoggerTest {
  private static String lines(DefaultUcmLogger logger, Level... levels) {
    DataResultSet resultSet = (DataResultSet) logger.getLoggerAsResultSet(levels);
    StringBuilder text = new StringBuilder();
    if (resultSet.first()) {
      do {
        text.append(resultSet.getStringValueByName("line")).append('\n');
      } while (resultSet.next());
    }
    return text.toString();
  }

  @Test
  public void levels_filterLinesAndEvents() {
    DefaultUcmLogger logger = new DefaultUcmLogger("LoggerTest");
    Assert.assertFalse(logger.hasLoggerEvents());
    // indent adds a tab to lines logged until dedent, so only the INFO line is indented.
    logger.debug("looking").indent().info("found").dedent().warn("careful");

    Assert.assertEquals("DEBUG: looking\n\tINFO: found\nWARN: careful\n", lines(logger));
    // Passing Level.ALL gives the same lines as passing no level.
    Assert.assertEquals("DEBUG: looking\n\tINFO: found\nWARN: careful\n", lines(logger, Level.ALL));
    // Filtering by INFO, WARN and FATAL drops the DEBUG line; there is no FATAL line to add.
    Assert.assertEquals("\tINFO: found\nWARN: careful\n", lines(logger, Level.INFO, Level.WARN, Level.FATAL));
    Assert.assertTrue(logger.hasLoggerEvents());
    Assert.assertTrue(logger.hasLoggerEvents(Level.DEBUG));
    Assert.assertFalse(logger.hasLoggerEvents(Level.FATAL));
  }

  @Test
  public void fatal_withCauseListsTheCause() {
    DefaultUcmLogger logger = new DefaultUcmLogger("LoggerTest");
    logger.fatal("broken", new RuntimeException("outer", new IllegalStateException("inner")));
    String text = lines(logger);
    // A fatal entry with a throwable lists the message, the throwable's message and its class
    // before the stack trace, followed by the cause.
    Assert.assertTrue(text, text.startsWith("FATAL: broken\nThrowable outer\nStackTrace: class java.lang.RuntimeException\n"));
    Assert.assertTrue(text, text.contains("Cause: java.lang.IllegalStateException: inner"));
    Assert.assertTrue(logger.hasLoggerEvents(Level.FATAL));
  }
}
