package de.selnero;

import de.selnero.ucm.idc.query.builder.QueryBuilderTest;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * Runs the tests that the first commit keeps in src/main/java.
 */
@RunWith(Suite.class)
@Suite.SuiteClasses({QueryBuilderTest.class})
public class FirstCommitTests {
}
