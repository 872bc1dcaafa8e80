/*
 * Talks to the server started by StandInServer through DefaultRIDCClient's workbench, and checks
 * how getStaticConfiguration merges a properties file with system properties. The configuration
 * test clears the private CONFIGURED_PROPERTIES cache by reflection before each read and again in
 * finally. Without that, a cached result would hide the change or leak into other tests.
 */
package de.selnero.ucm.idc;

import de.selnero.StandInServer;
import de.selnero.ucm.idc.query.builder.UcmQueryBuilder;
import de.selnero.ucm.services.IServiceWorkbench;

import intradoc.data.DataBinder;
import intradoc.data.DataResultSet;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class DefaultRIDCClientTest {
    /**
     * Collects dDocName from every row; when first() returns false on an empty result, the list
     * stays empty.
     */
    private static List<String> docNames(DataResultSet results) {
        List<String> names = new ArrayList<String>();
        if (results.first()) {
            do {
                names.add(results.getStringValueByName("dDocName"));
            } while (results.next());
        }
        return names;
    }

    @Test
    public void workbench_checksInAndSearchesNewestFirst() throws Exception {
        StandInServer.start();
        IServiceWorkbench workbench = new DefaultRIDCClient().getWorkbench();
        // The nanoTime prefix keeps document names unique across runs against the same server, so
        // starts() finds only the two documents checked in here.
        String prefix = "DOC" + System.nanoTime();
        for (String number : new String[]{"1", "2"}) {
            DataBinder checkin = new DataBinder();
            checkin.putLocal("IdcService", "CHECKIN_NEW");
            checkin.putLocal("dDocName", prefix + number);
            checkin.putLocal("dDocTitle", "Title " + number);
            checkin.putLocal("dDocType", "Document");
            checkin.putLocal("dSecurityGroup", "Public");
            Assert.assertNotNull(workbench.executeService(checkin).getLocal("dID"));
        }
        String query = new UcmQueryBuilder().matches("dDocType", "Document").and().starts("dDocName", prefix).toString();

        // A limit of 0 returns every match, so both documents must be present.
        List<String> all = docNames((DataResultSet) workbench.getSearchResults(query, 0));
        Assert.assertTrue(all.toString(), all.containsAll(Arrays.asList(prefix + "1", prefix + "2")));
        // With a limit of 1 only the second checkin comes back, which shows that results come
        // newest first and the second argument caps the row count.
        Assert.assertEquals(Arrays.asList(prefix + "2"), docNames((DataResultSet) workbench.getSearchResults(query, 1)));
    }

    @Test
    public void staticConfiguration_systemPropertiesWinOverNamedFile() throws Exception {
        File file = File.createTempFile("ucm.idc", ".properties", new File("target"));
        Files.write(file.toPath(), "ucm.idc.url=idc://fromfile:1\n".getBytes());
        Field cache = DefaultRIDCClient.class.getDeclaredField("CONFIGURED_PROPERTIES");
        cache.setAccessible(true);
        try {
            System.setProperty(DefaultRIDCClient.UCM_IDC_PROPERTIES, file.getPath());
            cache.set(null, null);
            // Only the file named by UCM_IDC_PROPERTIES sets the url, so its value is returned.
            Assert.assertEquals("idc://fromfile:1", DefaultRIDCClient.getStaticConfiguration(true).get(IdcClientConstants.PROP_UCM_IDC_URL));

            System.setProperty(IdcClientConstants.PROP_UCM_IDC_URL, "idc://fromsystem:2");
            cache.set(null, null);
            // The same key set as a system property wins over the file once the cache is cleared.
            Assert.assertEquals("idc://fromsystem:2", DefaultRIDCClient.getStaticConfiguration(true).get(IdcClientConstants.PROP_UCM_IDC_URL));
        } finally {
            System.clearProperty(DefaultRIDCClient.UCM_IDC_PROPERTIES);
            System.clearProperty(IdcClientConstants.PROP_UCM_IDC_URL);
            cache.set(null, null);
        }
    }
}
