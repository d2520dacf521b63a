package org.soafaces.services.client.rpc;

import com.google.gwt.json.client.JSONParser;
import com.google.gwt.json.client.JSONValue;
import com.google.gwt.user.client.rpc.AsyncCallback;

/**
 * Stand-in for the SOAFaces callback that takes an endpoint's result as JSON.
 */
public abstract class UniversalClientJSONCallback
	implements AsyncCallback
{
	public void onSuccess(Object oResult)
	{
		onUniversalClientSuccess(JSONParser.parseStrict((String)oResult));
	}

	public abstract void onUniversalClientSuccess(JSONValue oJSONValue);
}
