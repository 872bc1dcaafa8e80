/* Stand-in for a part of RIDC, the remote client of the Content Server, which ships only with the server. */
package oracle.stellent.ridc.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class DataBinder {
	private final Map<String, String> localData = new LinkedHashMap<String, String>();
	private final Map<String, DataResultSet> resultSets = new LinkedHashMap<String, DataResultSet>();

	public void putLocal(String key, String value) {
		localData.put(key, value);
	}

	public String getLocal(String key) {
		return localData.get(key);
	}

	public Map<String, String> getLocalData() {
		return localData;
	}

	public Map<String, DataResultSet> getResultSets() {
		return resultSets;
	}

	public DataResultSet getResultSet(String name) {
		return resultSets.get(name);
	}

	public void addResultSet(String name, DataResultSet resultSet) {
		resultSets.put(name, resultSet);
	}
}
