/* Stand-in for a part of the Content Server's Java API, which ships only with the server. */
package intradoc.data;

public class ResultSetUtils {
	public static String getValue(ResultSet resultSet, String fieldName) {
		return resultSet.getStringValueByName(fieldName);
	}
}
