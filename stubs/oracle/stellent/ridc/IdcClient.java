/* Stand-in for a part of RIDC, the remote client of the Content Server, which ships only with the server. */
package oracle.stellent.ridc;

import intradoc.data.ResultSet;
import intradoc.resource.ResourceUtils;
import intradoc.util.IdcException;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.stellent.ridc.model.DataBinder;
import oracle.stellent.ridc.model.DataObject;
import oracle.stellent.ridc.model.DataResultSet;
import oracle.stellent.ridc.model.impl.DataResultSetImpl;
import oracle.stellent.ridc.protocol.ServiceResponse;

/**
 * Sends a request over a socket: a line "user=NAME", then the binder as HDA text; the answer is
 * the response binder as HDA text.
 */
public class IdcClient {
	private final String host;
	private final int port;
	private final IdcClientConfig config = new IdcClientConfig();

	IdcClient(String host, int port) {
		this.host = host;
		this.port = port;
	}

	public IdcClientConfig getConfig() {
		return config;
	}

	public DataBinder createBinder() {
		return new DataBinder();
	}

	public ServiceResponse sendRequest(IdcContext context, DataBinder binder) throws IdcClientException {
		try (Socket socket = new Socket(host, port)) {
			socket.setSoTimeout(config.getSocketTimeout());
			OutputStream out = socket.getOutputStream();
			// The stub sends the user as a bare first line, with a null user sent as an empty
			// name, and no other headers. RIDC's own socket protocol instead sends a block of
			// request headers ahead of the binder.
			out.write(("user=" + (context.getUser() == null ? "" : context.getUser()) + "\n").getBytes(StandardCharsets.UTF_8));
			ResourceUtils.writeDataBinderToStream(out, toHda(binder), 0, null);
			socket.shutdownOutput();
			intradoc.data.DataBinder response = new intradoc.data.DataBinder();
			ResourceUtils.readDataBinderFromStream(socket.getInputStream(), response, 0, null);
			return new ServiceResponse(fromHda(response));
		} catch (IOException | IdcException e) {
			throw new IdcClientException("Request to idc://" + host + ":" + port + " failed: " + e.getMessage(), e);
		}
	}

	private static intradoc.data.DataBinder toHda(DataBinder binder) {
		intradoc.data.DataBinder hda = new intradoc.data.DataBinder();
		for (Map.Entry<String, String> local : binder.getLocalData().entrySet())
			if (local.getValue() != null) hda.putLocal(local.getKey(), local.getValue());
		for (Map.Entry<String, DataResultSet> entry : binder.getResultSets().entrySet()) {
			List<String> fields = new ArrayList<String>();
			for (DataResultSet.Field field : entry.getValue().getFields()) fields.add(field.getName());
			intradoc.data.DataResultSet resultSet = new intradoc.data.DataResultSet(fields);
			for (DataObject row : entry.getValue().getRows()) resultSet.addRowWithList(new ArrayList<String>(row.values()));
			hda.addResultSet(entry.getKey(), resultSet);
		}
		return hda;
	}

	private static DataBinder fromHda(intradoc.data.DataBinder hda) {
		DataBinder binder = new DataBinder();
		for (String key : hda.getLocalData().stringPropertyNames()) binder.putLocal(key, hda.getLocal(key));
		for (Map.Entry<String, ResultSet> entry : hda.getResultSets().entrySet()) {
			ResultSet hdaResultSet = entry.getValue();
			List<DataResultSet.Field> fields = new ArrayList<DataResultSet.Field>();
			for (int i = 0; i < hdaResultSet.getNumFields(); i++) fields.add(new DataResultSet.Field(hdaResultSet.getFieldName(i)));
			DataResultSet resultSet = new DataResultSetImpl();
			resultSet.setFields(fields);
			if (hdaResultSet.first()) {
				do {
					List<String> row = new ArrayList<String>();
					for (int i = 0; i < fields.size(); i++) row.add(hdaResultSet.getStringValue(i));
					resultSet.addRow(row);
				} while (hdaResultSet.next());
			}
			binder.addResultSet(entry.getKey(), resultSet);
		}
		return binder;
	}
}
