/* Stand-in for a part of the Content Server's Java API, which ships only with the server. */
package intradoc.data;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The server's database access, over one JDBC connection. */
public class Workspace {
	private static final Pattern MARKER = Pattern.compile(":([A-Za-z_][A-Za-z0-9_]*)");
	private final Connection connection;

	public Workspace(Connection connection) {
		this.connection = connection;
	}

	/** The rows of a query, standing at the first. */
	public ResultSet createResultSetSQL(String sql) throws DataException {
		return createResultSet(sql, null);
	}

	/** Like createResultSetSQL, with each :name marker taking the binder's local of that name. */
	public ResultSet createResultSet(String sql, DataBinder binder) throws DataException {
		try (PreparedStatement statement = prepare(sql, binder)) {
			java.sql.ResultSet rows = statement.executeQuery();
			ResultSetMetaData metaData = rows.getMetaData();
			List<String> fields = new ArrayList<String>();
			for (int i = 1; i <= metaData.getColumnCount(); i++) fields.add(metaData.getColumnLabel(i));
			DataResultSet resultSet = new DataResultSet(fields);
			while (rows.next()) {
				List<String> row = new ArrayList<String>();
				for (int i = 1; i <= fields.size(); i++) row.add(rows.getString(i));
				resultSet.addRowWithList(row);
			}
			resultSet.first();
			return resultSet;
		} catch (SQLException e) {
			throw new DataException(e.getMessage() + " (" + sql + ")", e);
		}
	}

	public long executeSQL(String sql) throws DataException {
		return execute(sql, null);
	}

	/** Runs an update with each :name marker taking the binder's local of that name. */
	public long execute(String sql, DataBinder binder) throws DataException {
		try (PreparedStatement statement = prepare(sql, binder)) {
			return statement.executeLargeUpdate();
		} catch (SQLException e) {
			throw new DataException(e.getMessage() + " (" + sql + ")", e);
		}
	}

	private PreparedStatement prepare(String sql, DataBinder binder) throws SQLException {
		if (binder == null) return connection.prepareStatement(sql);
		List<String> names = new ArrayList<String>();
		Matcher matcher = MARKER.matcher(sql);
		while (matcher.find()) names.add(matcher.group(1));
		PreparedStatement statement = connection.prepareStatement(matcher.replaceAll("?"));
		for (int i = 0; i < names.size(); i++) statement.setString(i + 1, binder.getLocal(names.get(i)));
		return statement;
	}

	public String[] getTableList() throws DataException {
		try {
			DatabaseMetaData metaData = connection.getMetaData();
			List<String> tables = new ArrayList<String>();
			try (java.sql.ResultSet rows = metaData.getTables(null, connection.getSchema(), "%", null)) {
				while (rows.next()) tables.add(rows.getString("TABLE_NAME"));
			}
			return tables.toArray(new String[0]);
		} catch (SQLException e) {
			throw new DataException(e.getMessage(), e);
		}
	}

	/** The connection stays with this workspace, which commits each statement at once. */
	public void releaseConnection() {
	}
}
