/*
 * Builds an IServiceWorkbench from an AbstractServiceHandler wired by hand to a fresh
 * StandInContentServer workspace, a new binder and a Service with its own user. Each test gets an
 * Items table and an itemId counter that starts at 7. The tests cover inserts and updates from
 * Entry arrays, queries on the registered SystemDatabase, service calls and searches, role checks,
 * sending mail and the DatabaseUtils row and counter helpers.
 */
package de.selnero.ucm.services;

import de.selnero.ucm.services.constants.DatabaseConstants.Entry;
import de.selnero.ucm.services.constants.DatabaseConstants.Type;
import de.selnero.ucm.services.constants.ServiceStatus;
import de.selnero.ucm.services.exceptions.IdcServiceException;
import de.selnero.ucm.services.exceptions.UcmServiceException;
import de.selnero.ucm.services.utils.DatabaseUtils;

import intradoc.data.DataBinder;
import intradoc.data.DataException;
import intradoc.data.ResultSet;
import intradoc.data.Workspace;
import intradoc.provider.Provider;
import intradoc.provider.Providers;
import intradoc.server.Service;
import intradoc.server.StandInContentServer;
import intradoc.shared.UserData;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class ServiceWorkbenchTest {
  /**
   * Static counter that gives each test a new workspace name, so tables and counters don't carry
   * over between tests.
   */
  private static int workspaces;
  private Workspace workspace;
  private IServiceWorkbench workbench;

  @Before
  public void createWorkbench() throws Exception {
    workspace = StandInContentServer.createWorkspace("workbench" + workspaces++);
    workspace.executeSQL("CREATE TABLE Items (itemId INT PRIMARY KEY, title VARCHAR(50), created TIMESTAMP)");
    // The counter is named like the id column, so the first insert into Items takes id 7.
    workspace.executeSQL("INSERT INTO Counters (dCounterName, dNextIndex) VALUES ('itemId', 7)");
    AbstractServiceHandler handler = new AbstractServiceHandler();
    // The fields are set directly because no server creates this handler, and
    // createServiceWorkbench builds the workbench from them.
    handler.m_workspace = workspace;
    handler.m_binder = new DataBinder();
    handler.m_service = new Service(handler.m_binder, new UserData("tester"));
    workbench = handler.createServiceWorkbench();
  }

  @Test
  public void insertOrUpdate_insertsThenUpdatesTheSameId() {
    // A null itemId inserts with the next counter value. The Date entry is set to the epoch, the
    // title holds a single quote, and 7 is returned.
    int id = workbench.insertOrUpdate("Items", new Entry[]{new Entry("itemId", null, Type.Number),
        new Entry("title", "it's new", Type.Text), new Entry("created", new java.util.Date(0), Type.Date)});
    Assert.assertEquals(7, id);
    // Reading "it's new" back unchanged shows that the quote in a Text value survives the SQL
    // insertOrUpdate builds.
    Assert.assertEquals("it's new", workbench.executeSelectQuery("SELECT title FROM Items").getStringValue(0));

    // A set itemId of "7" updates that row instead of inserting, and returns the same id.
    Assert.assertEquals(7, workbench.insertOrUpdate("Items", new Entry[]{new Entry("itemId", "7", Type.Number),
        new Entry("title", "changed", Type.Text)}));
    ResultSet rows = workbench.executeSelectQuery("SELECT itemId, title FROM Items");
    Assert.assertEquals("changed", rows.getStringValueByName("title"));
    // No second row, so the update did not add one.
    Assert.assertFalse(rows.next());
  }

  @Test
  public void executeQuery_runsOnTheSystemDatabaseWithBinderValues() throws Exception {
    // executeQuery runs on the provider registered as SystemDatabase, so registering this
    // workspace points it here. :title is taken from the binder's local.
    Providers.addProvider("SystemDatabase", new Provider(workspace));
    DataBinder values = new DataBinder();
    values.putLocal("title", "from binder");
    Assert.assertEquals(1, workbench.executeQuery("INSERT INTO Items (itemId, title) VALUES (1, :title)", values));
    Assert.assertEquals(1, DatabaseUtils.getNumRows(workspace, "Items", "title='from binder'"));
  }

  @Test
  public void executeService_searchesAndFailsOnUnknownService() {
    DataBinder checkin = new DataBinder();
    checkin.putLocal("IdcService", "CHECKIN_NEW");
    checkin.putLocal("dDocName", "LOCAL1");
    // The first checkin on this workbench gets dID "1", and the search with a limit of 5 finds it
    // by name.
    Assert.assertEquals("1", workbench.executeService(checkin).getLocal("dID"));
    Assert.assertEquals("LOCAL1", workbench.getSearchResults("dDocName <matches> `LOCAL1`", 5).getStringValueByName("dDocName"));

    DataBinder unknown = new DataBinder();
    unknown.putLocal("IdcService", "NO_SUCH_SERVICE");
    try {
      workbench.executeService(unknown);
      Assert.fail();
    } catch (IdcServiceException e) {
      // IdcServiceException wraps the server's failure, whose message is on the cause.
      Assert.assertEquals("Unable to find service 'NO_SUCH_SERVICE'", e.getCause().getMessage());
    }
  }

  @Test
  public void checkSecurity_missingRoleThrowsOrWarns() {
    // Passes for the guest and authenticated roles. A missing admin role returns false and logs a
    // WARN when notFoundThrows is false, and throws ERR_ROLE_NOT_FOUND when it is true.
    Assert.assertTrue(workbench.checkSecurity(new String[]{"guest", "authenticated"}, true));
    Assert.assertFalse(workbench.checkSecurity(new String[]{"admin"}, false));
    Assert.assertTrue(workbench.getLogger().hasLoggerEvents(IUcmLogger.Level.WARN));
    try {
      workbench.checkSecurity(new String[]{"admin"}, true);
      Assert.fail();
    } catch (UcmServiceException e) {
      Assert.assertEquals(ServiceStatus.ERR_ROLE_NOT_FOUND, e.getStatus());
    }
  }

  @Test
  public void sendEmail_withAndWithoutAddresses() {
    PrintStream systemOut = System.out;
    ByteArrayOutputStream mail = new ByteArrayOutputStream();
    System.setOut(new PrintStream(mail, true));
    try {
      // An empty address sends nothing (no output) but logs a warning.
      workbench.sendEmail("", "Subject", "Body");
      Assert.assertEquals("", mail.toString());
      Assert.assertTrue(workbench.getLogger().hasLoggerEvents(IUcmLogger.Level.WARN));
      workbench.sendEmail("a@example.com", "Subject", "Body");
    } finally {
      System.setOut(systemOut);
    }
    // Here mail is printed to System.out as "to <address>: subject" with the body on the next
    // line.
    Assert.assertTrue(mail.toString(), mail.toString().contains("to a@example.com: Subject\nBody"));
  }

  @Test
  public void databaseUtils_countsRowsAndFailsOnUnknownCounter() throws Exception {
    // An empty where clause counts every row, as null does.
    Assert.assertTrue(DatabaseUtils.checkIsEmpty(workspace, "Items", ""));
    workbench.insertOrUpdate("Items", new Entry[]{new Entry("itemId", null, Type.Number), new Entry("title", "a", Type.Text)});
    workbench.insertOrUpdate("Items", new Entry[]{new Entry("itemId", null, Type.Number), new Entry("title", "b", Type.Text)});
    Assert.assertEquals(2, DatabaseUtils.getNumRows(workspace, "Items", null));
    Assert.assertEquals(1, DatabaseUtils.getNumRows(workspace, "Items", "title='b'"));
    Assert.assertTrue(DatabaseUtils.checkIsEmpty(workspace, "Items", "title='c'"));
    try {
      // getNextId on a counter name missing from Counters throws a DataException naming it.
      DatabaseUtils.getNextId(workspace, "unknownId");
      Assert.fail();
    } catch (DataException e) {
      Assert.assertEquals("dCounterName unknownId was not found.", e.getMessage());
    }
  }
}
