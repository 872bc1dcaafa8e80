/*
 * Tests ServiceUtils' path checks on a missing path, a plain file and a folder: the forms without
 * a boolean throw UcmServiceException with a status, and the forms given false return false
 * instead. It also tests the row-width check of TestDataResultSet.
 */
package de.selnero.ucm.services.utils;

import de.selnero.ucm.services.TestDataResultSet;
import de.selnero.ucm.services.constants.ServiceStatus;
import de.selnero.ucm.services.exceptions.UcmServiceException;

import java.io.File;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ServiceUtilsTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Fails the test if check returns normally; otherwise the thrown status must match. Other
   * exception types propagate and fail the test as errors.
   */
  private static void assertFails(ServiceStatus status, Runnable check) {
    try {
      check.run();
      Assert.fail();
    } catch (UcmServiceException e) {
      Assert.assertEquals(status, e.getStatus());
    }
  }

  @Test
  public void verifyPathAccess_missingFileAndFolder() throws Exception {
    String missing = new File(folder.getRoot(), "missing").getPath();
    String file = folder.newFile("present.txt").getPath();
    String dir = folder.getRoot().getPath();

    assertFails(ServiceStatus.ERR_FILE_NOT_FOUND, () -> ServiceUtils.verifyFilePathAccess(missing));
    Assert.assertFalse(ServiceUtils.verifyFilePathAccess(missing, false, "param"));
    Assert.assertTrue(ServiceUtils.verifyFilePathAccess(file));

    // An existing file given as a directory is a general service error, not a not-found one.
    assertFails(ServiceStatus.ERR_GENERAL_SERVICE_ERROR, () -> ServiceUtils.verifyDirectoryPathAccess(file, "param"));
    Assert.assertFalse(ServiceUtils.verifyDirectoryPathAccess(file, false, "param"));
    Assert.assertFalse(ServiceUtils.verifyDirectoryPathAccess(missing, false, "param"));
    Assert.assertTrue(ServiceUtils.verifyDirectoryPathAccess(dir, "param"));
  }

  @Test
  public void testDataResultSet_refusesRowOfWrongWidth() {
    TestDataResultSet resultSet = new TestDataResultSet("a", "b");
    resultSet.addRow("1", "2");
    try {
      resultSet.addRow("1");
      Assert.fail();
    } catch (IndexOutOfBoundsException e) {
      // The rejected row must leave the count at the one row added before it.
      Assert.assertEquals(1, resultSet.getNumRows());
    }
  }
}
