/* Stand-in for a part of RIDC, the remote client of the Content Server, which ships only with the server. */
package oracle.stellent.ridc.model;

import java.util.Map;

/** Values by field name. */
public interface DataObject extends Map<String, String> {
}
