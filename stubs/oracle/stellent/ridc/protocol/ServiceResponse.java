/* Stand-in for a part of RIDC, the remote client of the Content Server, which ships only with the server. */
package oracle.stellent.ridc.protocol;

import oracle.stellent.ridc.IdcClientException;
import oracle.stellent.ridc.model.DataBinder;

public class ServiceResponse {
	private final DataBinder binder;

	public ServiceResponse(DataBinder binder) {
		this.binder = binder;
	}

	/** The response binder; a negative StatusCode fails with the StatusMessage. */
	public DataBinder getResponseAsBinder() throws IdcClientException {
		String statusCode = binder.getLocal("StatusCode");
		if (statusCode != null && Integer.parseInt(statusCode) < 0)
			throw new IdcClientException(binder.getLocal("StatusMessage"), null);
		return binder;
	}
}
