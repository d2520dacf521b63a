package org.soafaces.services.client.rpc;

import com.google.gwt.user.client.rpc.AsyncCallback;

/**
 * Stand-in for the SOAFaces callback that takes an endpoint's result as the object itself.
 */
public abstract class UniversalClientPOJOCallback
	implements AsyncCallback
{
	public void onSuccess(Object oResult)
	{
		onUniversalClientSuccess(oResult);
	}

	public abstract void onUniversalClientSuccess(Object oPojo);
}
