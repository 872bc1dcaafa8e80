/* Stand-in for a part of the Content Server's Java API, which ships only with the server. */
package intradoc.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * A result set held in memory. A filled or copied set starts at its first row; without a row,
 * values read as "".
 */
public class DataResultSet implements ResultSet {
	private final List<String> fields = new ArrayList<String>();
	private final List<List<String>> rows = new ArrayList<List<String>>();
	private int currentRow = 0;

	public DataResultSet() {
	}

	public DataResultSet(String[] fields) {
		this(Arrays.asList(fields));
	}

	public DataResultSet(List<String> fields) {
		this.fields.addAll(fields);
	}

	public boolean first() {
		currentRow = 0;
		return !rows.isEmpty();
	}

	public boolean next() {
		if (currentRow < rows.size()) currentRow++;
		return currentRow < rows.size();
	}

	public boolean isEmpty() {
		return rows.isEmpty();
	}

	public int getNumFields() {
		return fields.size();
	}

	public String getFieldName(int index) {
		return fields.get(index);
	}

	public String getStringValue(int index) {
		if (currentRow >= rows.size()) return "";
		String value = rows.get(currentRow).get(index);
		return value == null ? "" : value;
	}

	public String getStringValueByName(String name) {
		int index = fields.indexOf(name);
		return index < 0 ? null : getStringValue(index);
	}

	public int getNumRows() {
		return rows.size();
	}

	public int getCurrentRow() {
		return currentRow;
	}

	/** Takes the fields and every row of the given set, and stands at the first row. */
	public void copy(ResultSet resultSet) {
		fields.clear();
		rows.clear();
		for (int i = 0; i < resultSet.getNumFields(); i++) fields.add(resultSet.getFieldName(i));
		if (resultSet.first()) {
			do {
				List<String> row = new ArrayList<String>();
				for (int i = 0; i < fields.size(); i++) row.add(resultSet.getStringValue(i));
				rows.add(row);
			} while (resultSet.next());
		}
		first();
	}

	public void addRow(Vector row) {
		addRowWithList(row);
	}

	public void addRowWithList(List row) {
		List<String> values = new ArrayList<String>();
		for (Object value : row) values.add(value == null ? null : value.toString());
		rows.add(values);
	}
}
