/* Stand-in for a part of RIDC, the remote client of the Content Server, which ships only with the server. */
package oracle.stellent.ridc.model;

import java.util.List;

public interface DataResultSet {
	class Field {
		private final String name;

		public Field(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}

	void setFields(List<Field> fields);

	List<Field> getFields();

	void addRow(List<String> values);

	List<DataObject> getRows();
}
