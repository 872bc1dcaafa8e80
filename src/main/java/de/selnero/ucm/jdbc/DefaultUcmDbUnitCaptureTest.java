package de.selnero.ucm.jdbc;

import de.selnero.ucm.jdbc.constants.UcmDatabaseConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Concrete class of {@link AbstractDbUnitCaptureTest} for use in
 * instantiating an {@link AbstractDbUnitCaptureTest}. This class otherwise
 * does not specialize the given Parent Class
 * 
 * @see AbstractUcmDbUnitTest
 * 
 * 
 */
public class DefaultUcmDbUnitCaptureTest extends AbstractDbUnitCaptureTest
		implements UcmDatabaseConstants {

	/**
	 * An empty map adds no queries, so the export captures no tables. Subclasses supply table
	 * names and optional column lists.
	 */
	@Override
	protected Map<String, String[]> getDatabaseTables() {
		return new HashMap<>();
	}


}
