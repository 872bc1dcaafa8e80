/* Stand-in for a part of RIDC, the remote client of the Content Server, which ships only with the server. */
package oracle.stellent.ridc.model.impl;

import java.util.ArrayList;
import java.util.List;

import oracle.stellent.ridc.model.DataObject;
import oracle.stellent.ridc.model.DataResultSet;

public class DataResultSetImpl implements DataResultSet {
	private List<Field> fields = new ArrayList<Field>();
	private final List<DataObject> rows = new ArrayList<DataObject>();

	public void setFields(List<Field> fields) {
		this.fields = new ArrayList<Field>(fields);
	}

	public List<Field> getFields() {
		return fields;
	}

	public void addRow(List<String> values) {
		DataResultSetRow row = new DataResultSetRow();
		for (int i = 0; i < fields.size(); i++) row.put(fields.get(i).getName(), i < values.size() ? values.get(i) : null);
		rows.add(row);
	}

	public List<DataObject> getRows() {
		return rows;
	}
}
