package org.soafaces.bundle.client.ui;

import com.google.gwt.json.client.JSONObject;
import com.google.gwt.user.client.rpc.AsyncCallback;

import org.soafaces.bundle.client.rpc.ContainerService;
import org.soafaces.bundle.client.rpc.SuccessFailCallback;
import org.soafaces.services.client.rpc.UniversalClient;

/**
 * Stand-in for the context that the SOAFaces container hands a weblet: its universal client,
 * and the save of its input bean, which asks the weblet first and then stores the bean's JSON.
 */
public class WebletContext
{
	private SimpleJSONWeblet _oWeblet = null;
	private JSONObject _oJSONObject = null;

	public WebletContext(SimpleJSONWeblet oWeblet, JSONObject oJSONObject)
	{
		_oWeblet = oWeblet;
		_oJSONObject = oJSONObject;
	}

	public UniversalClient getUniversalClient()
	{
		return new UniversalClient();
	}

	public void saveInputBean(final AsyncCallback oCallback)
	{
		_oWeblet.onSaveInputBean(new SuccessFailCallback()
		{
			public void returnSuccess()
			{
				ContainerService.App.get().saveInputBean(_oJSONObject.toString(), oCallback);
			}

			public void returnFailure()
			{
				returnFailure("The weblet refused the save");
			}

			public void returnFailure(String strMessage)
			{
				oCallback.onFailure(new Exception(strMessage));
			}
		});
	}
}
