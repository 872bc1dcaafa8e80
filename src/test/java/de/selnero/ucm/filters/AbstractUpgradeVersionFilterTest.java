/*
 * Checks AbstractUpgradeVersionFilter on a fresh StandInContentServer workspace per test.
 * CountingFilter counts performUpgrade calls and can be made to fail. The first doFilter runs the
 * upgrade and leaves a Config row for the component name, version "2.0" and value 2, and a second
 * doFilter skips the upgrade. A failing upgrade becomes a ServiceException and writes no Config
 * row.
 */
package de.selnero.ucm.filters;

import de.selnero.ucm.services.utils.DatabaseUtils;

import intradoc.common.ServiceException;
import intradoc.data.DataBinder;
import intradoc.data.Workspace;
import intradoc.server.StandInContentServer;
import intradoc.shared.FilterImplementor;

import org.junit.Assert;
import org.junit.Test;

public class AbstractUpgradeVersionFilterTest {
    private static class CountingFilter extends AbstractUpgradeVersionFilter {
        int upgrades;
        boolean fails;

        CountingFilter() {
            // hasConfigRow looks up the last three of these arguments in the Config table.
            super("TestSection", "TestComponent", "2.0", 2);
        }

        @Override
        protected void performUpgrade() throws Exception {
            upgrades++;
            if (fails) throw new IllegalStateException("no room");
            // The script holds two statements separated by ";", and hasTable keeps a rerun from
            // creating the table twice.
            if (!hasTable("TestItems")) executeSQLScript("CREATE TABLE TestItems (id INT);CREATE INDEX TestItemsId ON TestItems (id);");
        }
    }

    private static boolean hasConfigRow(Workspace workspace) throws Exception {
        return DatabaseUtils.checkIsNotEmpty(workspace, "Config", "dName='TestComponent' AND dVersion='2.0' AND dValue='2'");
    }

    @Test
    public void doFilter_upgradesOnceThenIsCurrent() throws Exception {
        Workspace workspace = StandInContentServer.createWorkspace("filterUpgrade");
        CountingFilter filter = new CountingFilter();
        Assert.assertEquals(FilterImplementor.CONTINUE, filter.doFilter(workspace, new DataBinder(), null));
        Assert.assertTrue(hasConfigRow(workspace));
        Assert.assertTrue(DatabaseUtils.checkIsEmpty(workspace, "TestItems", null));

        Assert.assertEquals(FilterImplementor.CONTINUE, filter.doFilter(workspace, new DataBinder(), null));
        Assert.assertEquals(1, filter.upgrades);
        // One Config row after two runs shows that the second doFilter wrote nothing new.
        Assert.assertEquals(1, DatabaseUtils.getNumRows(workspace, "Config", null));
    }

    @Test
    public void doFilter_failedUpgradeWritesNoConfigRow() throws Exception {
        Workspace workspace = StandInContentServer.createWorkspace("filterFailure");
        CountingFilter filter = new CountingFilter();
        filter.fails = true;
        try {
            filter.doFilter(workspace, new DataBinder(), null);
            Assert.fail();
        } catch (ServiceException e) {
            Assert.assertEquals("Error installing and upgrading component: TestComponent", e.getMessage());
        }
        // The Config row must be absent, so a failed upgrade is retried on the next start rather
        // than marked as current.
        Assert.assertFalse(hasConfigRow(workspace));
    }
}
