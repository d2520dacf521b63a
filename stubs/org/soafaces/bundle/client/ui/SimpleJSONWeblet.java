package org.soafaces.bundle.client.ui;

import com.google.gwt.json.client.JSONObject;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.VerticalPanel;

import org.soafaces.bundle.client.rpc.SuccessFailCallback;

/**
 * Stand-in for the SOAFaces container's weblet base class: a panel the weblet fills, the mode
 * and the context that the container hands it, and start, through which the container shows it.
 */
public abstract class SimpleJSONWeblet
	extends Composite
	implements Weblet
{
	private VerticalPanel _oMainPanel = new VerticalPanel();
	private Weblet.Mode _oMode = null;
	private WebletContext _oContext = null;

	public SimpleJSONWeblet()
	{
		initWidget(_oMainPanel);
	}

	public void start(Weblet.Mode oMode, JSONObject oJSONObject)
	{
		_oMode = oMode;
		_oContext = new WebletContext(this, oJSONObject);
		buildUI(oJSONObject);
	}

	protected VerticalPanel getMainPanel()
	{
		return _oMainPanel;
	}

	protected Weblet.Mode getMode()
	{
		return _oMode;
	}

	protected WebletContext getContext()
	{
		return _oContext;
	}

	protected abstract void buildUI(JSONObject oJSONObject);

	public abstract void onSaveInputBean(SuccessFailCallback oCallBack);
}
