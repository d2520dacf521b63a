package org.soafaces.bundle.client.ui;

import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.core.client.GWT;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONParser;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.RootPanel;

import org.soafaces.bundle.client.rpc.ContainerService;

/**
 * Stand-in for the SOAFaces container's page: loads the stored input bean, creates the weblet
 * that the app's module binds to SimpleJSONWeblet, and shows it in the mode that ?mode= names.
 */
public class WebletHost
	implements EntryPoint
{
	public void onModuleLoad()
	{
		final Weblet.Mode oMode = "DEMO".equals(Window.Location.getParameter("mode")) ? Weblet.Mode.DEMO : Weblet.Mode.NORMAL;
		ContainerService.App.get().loadInputBean(new AsyncCallback<String>()
		{
			public void onFailure(Throwable tx)
			{
				Window.alert("Error loading the input bean: "+ tx.getMessage());
			}

			public void onSuccess(String strJSON)
			{
				show(oMode, JSONParser.parseStrict(strJSON).isObject());
			}
		});
	}

	public static SimpleJSONWeblet show(Weblet.Mode oMode, JSONObject oJSONObject)
	{
		SimpleJSONWeblet oWeblet = GWT.create(SimpleJSONWeblet.class);
		oWeblet.start(oMode, oJSONObject);
		RootPanel.get().add(oWeblet);
		return oWeblet;
	}
}
