/*
 * Checks that the shared UCM_DATE_FORMAT round-trips dates while four pool threads parse and
 * format at once; each task loops 5000 times on its own date and returns it, or the mismatch it
 * read.
 */
package de.selnero.ucm.services.constants;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Assert;
import org.junit.Test;

public class UcmServiceConstantsTest {
	/** Request threads share UCM_DATE_FORMAT; each must read back its own date. */
	@Test
	public void dateFormat_isSafeAcrossThreads() throws Exception {
		ExecutorService pool = Executors.newFixedThreadPool(4);
		List<Future<String>> results = new ArrayList<Future<String>>();
		for (int day = 10; day < 14; day++) {
			// Day 10 gives "3/10/13 01:30 PM", so each task's date and hour differ.
			final String date = "3/" + day + "/13 0" + (day - 9) + ":30 PM";
			results.add(pool.submit(new Callable<String>() {
				public String call() throws Exception {
					for (int i = 0; i < 5000; i++) {
						String read = UcmServiceConstants.UCM_DATE_FORMAT.format(UcmServiceConstants.UCM_DATE_FORMAT.parse(date));
						if (!read.equals(date)) return read + " for " + date;
					}
					return date;
				}
			}));
		}
		pool.shutdown();
		// get() waits for each task and rethrows a parse error.
		for (int day = 10; day < 14; day++)
			Assert.assertEquals("3/" + day + "/13 0" + (day - 9) + ":30 PM", results.get(day - 10).get());
	}
}
