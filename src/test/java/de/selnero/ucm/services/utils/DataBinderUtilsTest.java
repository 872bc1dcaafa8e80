/*
 * Tests DataBinderUtils against the intradoc stubs: writing a binder as HDA and reading it back
 * from a path or a stream, the failure on a missing file, converting to an RIDC binder and back,
 * and the text dump. sample builds one binder with a multi-line, backslashed value and two rows,
 * and assertSample checks what the round trips give back.
 */
package de.selnero.ucm.services.utils;

import intradoc.data.DataBinder;
import intradoc.data.DataResultSet;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;

import oracle.stellent.ridc.IdcClientManager;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DataBinderUtilsTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private static DataBinder sample() {
    DataBinder binder = new DataBinder();
    binder.putLocal("IdcService", "CHECKIN_NEW");
    // The CR LF pair and the backslash must come back unchanged after any round trip.
    binder.putLocal("message", "two\r\nlines \\ here");
    DataResultSet rows = new DataResultSet(new String[]{"dDocName", "dID"});
    rows.addRowWithList(Arrays.asList("DOC1", "1"));
    rows.addRowWithList(Arrays.asList("DOC2", "2"));
    binder.addResultSet("SearchResults", rows);
    return binder;
  }

  private static void assertSample(DataBinder binder) {
    Assert.assertEquals("CHECKIN_NEW", binder.getLocal("IdcService"));
    Assert.assertEquals("two\r\nlines \\ here", binder.getLocal("message"));
    DataResultSet rows = (DataResultSet) binder.getResultSet("SearchResults");
    Assert.assertEquals(2, rows.getNumRows());
    Assert.assertTrue(rows.first());
    Assert.assertEquals("DOC1", rows.getStringValueByName("dDocName"));
    Assert.assertTrue(rows.next());
    // After next() the set stands on the second row, so index 1 (dID) reads "2".
    Assert.assertEquals("2", rows.getStringValue(1));
  }

  @Test
  public void hdaFile_readsBackFromPathAndStream() throws Exception {
    File hda = new File(folder.getRoot(), "binder.hda");
    DataBinderUtils.writeBinderToPath(sample(), hda.getPath());
    assertSample(DataBinderUtils.readBinderFromPath(hda.getPath()));
    try (InputStream in = new FileInputStream(hda)) {
      assertSample(DataBinderUtils.readBinderFromInputStream(in));
    }
  }

  /**
   * Reading a missing path is expected to surface as an unchecked exception, not a checked one.
   */
  @Test(expected = RuntimeException.class)
  public void readBinderFromPath_missingFile() {
    DataBinderUtils.readBinderFromPath(new File(folder.getRoot(), "missing.hda").getPath());
  }

  @Test
  public void transform_toRidcAndBack() throws Exception {
    // Converting to an RIDC binder and back must keep both locals and both rows.
    assertSample(DataBinderUtils.transform(DataBinderUtils.transform(sample(),
        new IdcClientManager().createClient("idc://localhost:4444"))));
  }

  @Test
  public void transform_keepsEmptyResultSetEmpty() throws Exception {
    DataBinder binder = new DataBinder();
    binder.addResultSet("Empty", new DataResultSet(new String[]{"a", "b"}));
    // A result set with fields but no rows must come back with zero rows rather than one blank
    // row.
    Assert.assertEquals(0, DataBinderUtils.transform(binder,
        new IdcClientManager().createClient("idc://localhost:4444")).getResultSet("Empty").getRows().size());
  }

  @Test
  public void toString_showsLocalsAndResultSets() {
    String text = DataBinderUtils.toString(sample());
    Assert.assertTrue(text, text.contains("IdcService=CHECKIN_NEW"));
    Assert.assertTrue(text, text.contains("--- @SearchResults ---"));
    // currentRow=0 expects the dump to report the set at its first row.
    Assert.assertTrue(text, text.contains("numFields=2, numRows=2, currentRow=0"));
    Assert.assertTrue(text, text.contains("dDocName[0]=DOC1"));
    Assert.assertTrue(DataBinderUtils.toString(new DataBinder()).contains("No result sets available."));
  }
}
