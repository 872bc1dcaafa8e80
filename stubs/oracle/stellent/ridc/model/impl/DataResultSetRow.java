/* Stand-in for a part of RIDC, the remote client of the Content Server, which ships only with the server. */
package oracle.stellent.ridc.model.impl;

import java.util.LinkedHashMap;

import oracle.stellent.ridc.model.DataObject;

/** One row; values() gives its values in field order. */
public class DataResultSetRow extends LinkedHashMap<String, String> implements DataObject {
}
