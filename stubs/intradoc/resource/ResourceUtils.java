/* Stand-in for a part of the Content Server's Java API, which ships only with the server. */
package intradoc.resource;

import intradoc.common.ServiceException;
import intradoc.data.DataBinder;
import intradoc.data.DataException;
import intradoc.data.DataResultSet;
import intradoc.data.ResultSet;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes binders as HDA text: a header line, the locals under
 * "@Properties LocalData" as name=value lines, and each result set under "@ResultSet Name" as its
 * field count, its field names and then its values row by row. Each section ends with "@end".
 * Backslashes and line breaks in values are written as \\, \n and \r.
 */
public class ResourceUtils {
	private static final String HEADER = "<?hda version=\"stand-in\" jcharset=UTF8 encoding=utf-8?>";

	public static DataBinder readDataBinder(String dir, String file) throws ServiceException {
		DataBinder binder = new DataBinder();
		try (InputStream in = new FileInputStream(new File(dir, file))) {
			readDataBinderFromStream(in, binder, 0, null);
			return binder;
		} catch (IOException | DataException e) {
			throw new ServiceException("Unable to read " + new File(dir, file), e);
		}
	}

	public static DataBinder readDataBinderHeader(String dir, String file) throws ServiceException {
		return readDataBinder(dir, file);
	}

	/**
	 * This stub ignores flags and encoding and always reads UTF-8, whereas the server's method
	 * takes the given encoding into account.
	 */
	public static void readDataBinderFromStream(InputStream in, DataBinder binder, int flags, String encoding)
			throws IOException, DataException, ServiceException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		String line;
		while ((line = reader.readLine()) != null) {
			if (line.startsWith("@Properties")) {
				while (!"@end".equals(line = next(reader))) {
					int equals = line.indexOf('=');
					if (equals < 0) throw new DataException("Not a name=value line: " + line);
					binder.putLocal(unescape(line.substring(0, equals)), unescape(line.substring(equals + 1)));
				}
			} else if (line.startsWith("@ResultSet ")) {
				String name = line.substring("@ResultSet ".length()).trim();
				int numFields;
				try {
					numFields = Integer.parseInt(next(reader).trim());
				} catch (NumberFormatException e) {
					throw new DataException("No field count for result set " + name);
				}
				List<String> fields = new ArrayList<String>();
				for (int i = 0; i < numFields; i++) fields.add(next(reader).trim());
				DataResultSet resultSet = new DataResultSet(fields);
				List<String> row = new ArrayList<String>();
				while (!"@end".equals(line = next(reader))) {
					row.add(unescape(line));
					if (row.size() == numFields) {
						resultSet.addRowWithList(row);
						row = new ArrayList<String>();
					}
				}
				if (!row.isEmpty()) throw new DataException("Incomplete row in result set " + name);
				resultSet.first();
				binder.addResultSet(name, resultSet);
			}
		}
	}

	public static void writeDataBinderToStream(OutputStream out, DataBinder binder, int flags, String encoding)
			throws DataException, ServiceException {
		try {
			Writer writer = new OutputStreamWriter(out, StandardCharsets.UTF_8);
			writer.write(HEADER + "\n@Properties LocalData\n");
			for (String key : binder.getLocalData().stringPropertyNames())
				writer.write(escape(key) + "=" + escape(binder.getLocal(key)) + "\n");
			writer.write("@end\n");
			for (Map.Entry<String, ResultSet> entry : binder.getResultSets().entrySet()) {
				ResultSet resultSet = entry.getValue();
				writer.write("@ResultSet " + entry.getKey() + "\n" + resultSet.getNumFields() + "\n");
				for (int i = 0; i < resultSet.getNumFields(); i++) writer.write(resultSet.getFieldName(i) + "\n");
				if (resultSet.first()) {
					do {
						for (int i = 0; i < resultSet.getNumFields(); i++)
							writer.write(escape(resultSet.getStringValue(i)) + "\n");
					} while (resultSet.next());
				}
				resultSet.first();
				writer.write("@end\n");
			}
			writer.flush();
		} catch (IOException e) {
			throw new ServiceException("Unable to write the binder", e);
		}
	}

	private static String next(BufferedReader reader) throws IOException, DataException {
		String line = reader.readLine();
		if (line == null) throw new DataException("HDA text ends before @end");
		return line;
	}

	private static String escape(String value) {
		return value.replace("\\", "\\\\").replace("\n", "\\n").replace("\r", "\\r");
	}

	private static String unescape(String value) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '\\' && i + 1 < value.length()) {
				char escaped = value.charAt(++i);
				result.append(escaped == 'n' ? '\n' : escaped == 'r' ? '\r' : escaped);
			} else {
				result.append(c);
			}
		}
		return result.toString();
	}
}
