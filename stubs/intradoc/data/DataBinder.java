/* Stand-in for a part of the Content Server's Java API, which ships only with the server. */
package intradoc.data;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/** A request or response: local values, an environment and named result sets. */
public class DataBinder {
	private Properties localData = new Properties();
	private Properties environment = new Properties();
	private Map<String, ResultSet> resultSets = new LinkedHashMap<String, ResultSet>();

	public String putLocal(String key, String value) {
		return (String) localData.put(key, value);
	}

	public String getLocal(String key) {
		return localData.getProperty(key);
	}

	public Properties getLocalData() {
		return localData;
	}

	public void setLocalData(Properties localData) {
		this.localData = localData;
	}

	public Properties getEnvironment() {
		return environment;
	}

	public void setEnvironment(Properties environment) {
		this.environment = environment;
	}

	public Map<String, ResultSet> getResultSets() {
		return resultSets;
	}

	public ResultSet getResultSet(String name) {
		return resultSets.get(name);
	}

	public void addResultSet(String name, ResultSet resultSet) {
		resultSets.put(name, resultSet);
	}

	/** Takes the other binder's locals and result sets over this one's. */
	public void merge(DataBinder other) {
		localData.putAll(other.localData);
		resultSets.putAll(other.resultSets);
	}

	/** A copy whose locals and list of result sets change without touching this binder. */
	public DataBinder createShallowCopyCloneResultSets() {
		DataBinder copy = new DataBinder();
		copy.environment = environment;
		copy.merge(this);
		return copy;
	}

	public void clearResultSets() {
		resultSets.clear();
	}
}
