/* Stand-in for a part of the Content Server's Java API, which ships only with the server. */
package intradoc.data;

/** Rows of string values under named fields, read at a current row. */
public interface ResultSet {
	boolean first();

	boolean next();

	boolean isEmpty();

	int getNumFields();

	String getFieldName(int index);

	String getStringValue(int index);

	String getStringValueByName(String name);
}
