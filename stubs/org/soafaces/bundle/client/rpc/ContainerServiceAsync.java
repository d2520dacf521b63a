/*
 * Asynchronous twins of ContainerService's calls.
 */
package org.soafaces.bundle.client.rpc;

import java.util.HashMap;

import com.google.gwt.user.client.rpc.AsyncCallback;

/**
 * Stand-in: the asynchronous side of ContainerService.
 */
public interface ContainerServiceAsync
{
	void loadInputBean(AsyncCallback<String> oCallback);

	void saveInputBean(String strJSON, AsyncCallback<Void> oCallback);

	void send(String strEndpointURI, String strPayload, HashMap<String, String> oProperties, boolean bJSON, AsyncCallback<String> oCallback);
}
