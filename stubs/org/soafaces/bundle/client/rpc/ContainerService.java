package org.soafaces.bundle.client.rpc;

import java.util.HashMap;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

/**
 * Stand-in for the SOAFaces container's server calls: the input bean as JSON, and the
 * universal client's call of an endpoint, whose result comes back as itself or as JSON text.
 */
@RemoteServiceRelativePath("container")
public interface ContainerService
	extends RemoteService
{
	String loadInputBean();

	void saveInputBean(String strJSON);

	String send(String strEndpointURI, String strPayload, HashMap<String, String> oProperties, boolean bJSON) throws IllegalArgumentException;

	public static class App
	{
		private static ContainerServiceAsync _oService = GWT.create(ContainerService.class);

		public static ContainerServiceAsync get()
		{
			return _oService;
		}
	}
}
