package org.soafaces.services.client.rpc;

import java.util.HashMap;

import org.soafaces.bundle.client.rpc.ContainerService;

/**
 * Stand-in for the SOAFaces universal client: sends a payload to an endpoint through the
 * container's server, which hands the result back as itself or as JSON.
 */
public class UniversalClient
{
	public void send(String strEndpointURI, String strPayload, HashMap<String, String> oProperties, UniversalClientPOJOCallback oCallback)
	{
		ContainerService.App.get().send(strEndpointURI, strPayload, oProperties, false, oCallback);
	}

	public void send(String strEndpointURI, String strPayload, HashMap<String, String> oProperties, UniversalClientJSONCallback oCallback)
	{
		ContainerService.App.get().send(strEndpointURI, strPayload, oProperties, true, oCallback);
	}
}
