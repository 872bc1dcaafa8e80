/*
 * Runs EchoOperation, a small AbstractServiceOperation, over a TestServiceWorkbench whose security
 * check always passes, and reads the response binder. Success must set Status SUCCESS. A
 * ServiceMessages result set must appear only with IncludeServiceMessages and hold DEBUG lines
 * only with IsDebug. A missing required parameter must set the error status without throwing when
 * ThrowExceptions is false, and throw a ServiceException otherwise.
 */
package de.selnero.ucm.services;

import de.selnero.ucm.services.constants.ServiceStatus;
import de.selnero.ucm.services.exceptions.UcmServiceException;

import intradoc.common.ServiceException;
import intradoc.data.DataBinder;
import intradoc.data.DataResultSet;

import org.junit.Assert;
import org.junit.Test;

public class AbstractServiceOperationTest {
  private static class SecureWorkbench extends TestServiceWorkbench {
    SecureWorkbench(DataBinder requestBinder) {
      super(requestBinder, "OperationTest");
    }

    @Override
    public boolean checkSecurity(String[] requiredRoles, boolean notFoundThrows) {
      // Always true, so no role check stops execute from reaching command().
      return true;
    }
  }

  /** Puts "echo" into the response; "value" is required. */
  private static class EchoOperation extends AbstractServiceOperation {
    EchoOperation(DataBinder requestBinder) {
      super(new SecureWorkbench(requestBinder));
    }

    @Override
    protected void command() throws UcmServiceException {
      debug("echoing");
      putLocal("echo", getLocal("value", REQUIRED));
    }
  }

  private static DataBinder request(String... locals) {
    DataBinder binder = new DataBinder();
    // Takes alternating name and value pairs; an odd count would index past the array.
    for (int i = 0; i < locals.length; i += 2) binder.putLocal(locals[i], locals[i + 1]);
    return binder;
  }

  private static boolean hasDebugLine(DataBinder response) {
    DataResultSet messages = (DataResultSet) response.getResultSet("ServiceMessages");
    // Asserts a first row exists, because the do-while below reads a row before checking for the
    // next one.
    Assert.assertTrue(messages.first());
    do {
      if (messages.getStringValueByName("line").contains("DEBUG")) return true;
    } while (messages.next());
    return false;
  }

  @Test
  public void execute_successWithServiceMessagesByIsDebug() throws Exception {
    DataBinder response = new EchoOperation(request("value", "x", "IncludeServiceMessages", "true")).execute();
    Assert.assertEquals("SUCCESS", response.getLocal("Status"));
    Assert.assertEquals("x", response.getLocal("echo"));
    Assert.assertFalse(hasDebugLine(response));

    response = new EchoOperation(request("value", "x", "IncludeServiceMessages", "true", "IsDebug", "true")).execute();
    Assert.assertTrue(hasDebugLine(response));
    // Without IncludeServiceMessages the response carries no ServiceMessages result set at all.
    Assert.assertNull(new EchoOperation(request("value", "x")).execute().getResultSet("ServiceMessages"));
  }

  @Test
  public void execute_missingParameterSetsStatusWithoutThrowing() throws Exception {
    DataBinder response = new EchoOperation(request("ThrowExceptions", "false")).execute();
    Assert.assertEquals(ServiceStatus.ERR_MISSING_REQUIRED_PARAMETER.name(), response.getLocal("Status"));
    Assert.assertEquals("Required parameter missing from request! Couldn't find parameter: value", response.getLocal("ErrorMessage"));
  }

  @Test
  public void execute_missingParameterThrowsByDefault() {
    DataBinder request = request();
    try {
      new EchoOperation(request).execute();
      Assert.fail();
    } catch (ServiceException e) {
      // Status is written into the request binder itself, so the caller can read it even though
      // execute threw.
      Assert.assertEquals(ServiceStatus.ERR_MISSING_REQUIRED_PARAMETER.name(), request.getLocal("Status"));
    }
  }
}
