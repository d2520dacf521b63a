/*
 * Builds a form that shows a name and an endpoint read from a JSON-wrapped input bean, sends the
 * typed name to that endpoint, and saves the edited values. buildUI creates the widgets, registers
 * this object as click handler on both buttons and fills the text boxes from a wrapper it keeps in
 * a field. onSaveInputBean validates both boxes and writes them back through that same wrapper, so
 * buildUI must have run first. onClick either sends the name through the context's universal
 * client, with a JSON or POJO callback chosen by the check box, or asks the context to save the
 * input bean.
 */
package org.melmevio.hellomuleapp2.client;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONValue;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;

import org.soafaces.bundle.client.rpc.SuccessFailCallback;
import org.soafaces.bundle.client.ui.SimpleJSONWeblet;
import org.soafaces.bundle.client.ui.Weblet;
import org.soafaces.services.client.rpc.UniversalClientJSONCallback;
import org.soafaces.services.client.rpc.UniversalClientPOJOCallback;

/**
 * Both buttons register this instance as their click handler, so a single onClick serves them and
 * tells them apart by the event source.
 */
public class MyApplet
	extends SimpleJSONWeblet
	implements ClickHandler
{
	private Button _oSaveBtn = new Button("My Save Action");
	private TextBox _oNameField = new TextBox();
	private TextBox _oEndpointField = new TextBox();
	private Button _oExecuteMuleServiceBtn = new Button("Execute SOA!");
	private CheckBox _oJSONCheckBox = new CheckBox("Return SOA result as JSON (otherwise return as POJO)");
	/**
	 * Null until buildUI runs; buildUI reads the text box values from it and onSaveInputBean
	 * writes into it, so edits go through the wrapper into the JSON object that buildUI received.
	 */
	private MyInputBeanJSONWrapper _oMyInputBeanJSON = null;

	/**
	 * oJSONObject must hold the bean under its class name, with string fields personName and
	 * endpointURI; otherwise the wrapper getters at the end of this method fail with an exception.
	 */
	protected void buildUI(JSONObject oJSONObject)
	{
		// Hold on to a JSONWrapper reference to the JavaBean
		_oMyInputBeanJSON = new MyInputBeanJSONWrapper(oJSONObject);

		Label oNameLabel = null;
		Label oEndpointTitleLabel = null;
		Label oEndpointDescLabel = null;
		Label oSaveLabel = null;
		VerticalPanel oSpacerPanel = null;

		Label oDescLabel = new Label("Example of a simple hello world SOAFaces component that demonstrates using a Weblet to build a GUI application. " +
		"The application/Weblet calls the UniversalClient interface to invoke a simple web service. " +
		"This shows how you can build GUI applications using GWT, and backend services using Mule/SOA directly from withn the Weblet interface and without " +
		"writting any server side code. This component uses a MyInputBean JavaBean for persistence to store the endpoint name and username. " +
		"Again no server-side code, all the persistence is automatic. Also, this examples passes the input JavaBean " +
		"to the Weblet using JSON so there is no requirement that the JavaBean implement the IsSerializable interface so long as the JavaBean can be " +
		"serialized into JSON.");
		oDescLabel.addStyleName("main-helloapp-Label");
		getMainPanel().add(oDescLabel);

		oSpacerPanel = new VerticalPanel();
		oSpacerPanel.setHeight("20");
		oSpacerPanel.add(new Label(" "));
		getMainPanel().add(oSpacerPanel);

		oNameLabel = new Label("Your Name Please:");
		getMainPanel().add(oNameLabel);

		getMainPanel().add(_oNameField);

		oSpacerPanel = new VerticalPanel();
		oSpacerPanel.setHeight("30");
		oSpacerPanel.add(new Label(" "));
		getMainPanel().add(oSpacerPanel);

		oEndpointDescLabel = new Label("The Mule/SOA endpoint shown below is called directly from this Weblet without the need to write any backend code. " +
			"Click the button below to invoke a Mule/SOA endpoint. The service must accept a String as input and can optionally return a String as output. " +
			"By default a simple hello world service is provided, but you can use your own by changing the endpoint target. " +
			"You have the option of returning the results as a POJO (String object) or as JSON."			
		);
		oEndpointDescLabel.addStyleName("helloapp-Label");
		getMainPanel().add(oEndpointDescLabel);

		oSpacerPanel = new VerticalPanel();
		oSpacerPanel.setHeight("7");
		oSpacerPanel.add(new Label(" "));
		getMainPanel().add(oSpacerPanel);

		getMainPanel().add(_oJSONCheckBox);

		oSpacerPanel = new VerticalPanel();
		oSpacerPanel.setHeight("7");
		oSpacerPanel.add(new Label(" "));
		getMainPanel().add(oSpacerPanel);

		HorizontalPanel oEndpointPanel = new HorizontalPanel();
		getMainPanel().add(oEndpointPanel);

		oEndpointTitleLabel = new Label("Mule Endpoint: ");
		oEndpointPanel.add(oEndpointTitleLabel);

		oEndpointPanel.add(_oEndpointField);

		oSpacerPanel = new VerticalPanel();
		oSpacerPanel.setHeight("7");
		oSpacerPanel.add(new Label(" "));

		getMainPanel().add(_oExecuteMuleServiceBtn);
		_oExecuteMuleServiceBtn.addClickHandler(this);

		oSpacerPanel = new VerticalPanel();
		oSpacerPanel.setHeight("20");
		oSpacerPanel.add(new Label(" "));
		getMainPanel().add(oSpacerPanel);

		oSaveLabel = new Label("If the Weblet is rendered in a container you will normally have a SAVE button that will save the input JavaBean (like MyInputBean). " +
			"You can however optionally implement your own SAVE button.");
		oSaveLabel.addStyleName("helloapp-Label");
		getMainPanel().add(oSaveLabel);

		getMainPanel().add(_oSaveBtn);
		_oSaveBtn.addClickHandler(this);

		//Now load up the UI from JavaBeans
		_oNameField.setText(_oMyInputBeanJSON.getPersonName());
		_oEndpointField.setText(_oMyInputBeanJSON.getEndpointURI());
	}

	public void onSaveInputBean(final SuccessFailCallback oCallBack)
	{
		try
		{
			//Update Java Bean with the new settings in the GUI
			//and then return success (if all fields are valid)
			String strVal = _oEndpointField.getText();
			// An empty or spaces-only endpoint, such as "  " with a trimmed length of 0, shows an
			// alert and reports failure before the bean is touched.
			if (strVal == null || strVal.trim().length()<1)
			{
				Window.alert("Warning: Please specify endpoint to be used");
				oCallBack.returnFailure();
				return;
			}
			// The endpoint is stored before the name is checked, so an empty name still leaves the
			// new endpoint in the JSON while failure is reported.
			_oMyInputBeanJSON.setEndpointURI(strVal);

			strVal = _oNameField.getText();
			if (strVal == null || strVal.trim().length()<1)
			{
				Window.alert("Warning: Please specify your name");
				oCallBack.returnFailure();
				return;
			}
			_oMyInputBeanJSON.setPersonName(strVal);

			oCallBack.returnSuccess();
		}
		catch(Throwable tx)
		{
			// Any exception is turned into a failure carrying its message instead of propagating,
			// including a NullPointerException when buildUI has not yet stored the wrapper.
			oCallBack.returnFailure("Some validation excep -"+ tx.getMessage());
		}
	}

	public void onClick(ClickEvent oClickEvent)
	{
		// Demo mode blocks both buttons because this check runs before the event source is
		// examined.
		if (getMode() == Weblet.Mode.DEMO)
		{
			Window.alert("Sorry, you can't perform this action in Demo Mode");
			return;
		}

		if (oClickEvent.getSource().equals(_oExecuteMuleServiceBtn))
		{
			String strVal = _oNameField.getText();
			// Unlike onSaveInputBean, these checks do not trim, so a name made only of spaces is
			// sent as is.
			if (strVal == null || strVal.length() < 1)
			{
				Window.alert("Warning: Please give me your name?");
				return;
			}

			final String strEndpointURI = _oEndpointField.getText();
			if (strEndpointURI == null || strEndpointURI.length() < 1)
			{
				Window.alert("Warning: Endpoint URI not specified");
				return;
			}

			// The check box only chooses the callback type; the request sent is the same in both
			// branches.
			if (_oJSONCheckBox.getValue())
			{
				UniversalClientJSONCallback oCallback = new UniversalClientJSONCallback ()
				{
					public void onUniversalClientSuccess(JSONValue oJSONValue)
					{
						//As it's a String we unwrap the JSON as follows...
						if (oJSONValue != null)
						{
							String strTmp = null;
							try
							{
								if (oJSONValue != null)
								{
									// Expects an object like {"string": "Hi"}, which gives strTmp
									// "Hi". Any other shape makes isObject or isString return
									// null, and the resulting NullPointerException is reported as
									// a parsing problem.
									strTmp = oJSONValue.isObject().get("string").isString().stringValue();
									Window.alert("Success: Result String returned as JSON: "+ strTmp);
									return;
								}
								else
								{
									Window.alert("Success: Response received");
									return;
								}
							}
							catch(Throwable tx)
							{
								Window.alert("Error: Problem parsing JSON result - "+ tx.getMessage());
							}
						}
						else
						{
							Window.alert("Success");
						}

					}
					public void onFailure(Throwable tx)
					{
						Window.alert("Error during MuleCient call: "+ tx.getMessage());
					}
				};
				// The typed name is the payload sent to the endpoint. The result arrives
				// asynchronously in the callback, so onClick returns before any result alert
				// appears.
				getContext().getUniversalClient().send(strEndpointURI, strVal , null, oCallback);
			}
			else
			{
				///The following will cast the result into a POJO
				UniversalClientPOJOCallback oCallback = new UniversalClientPOJOCallback ()
				{
					public void onUniversalClientSuccess(Object oPojo)
					{
						//Only expecting String back
						String strResult = (String)oPojo;
						if (strResult != null)
						{
							Window.alert("Success: Result String returned as POJO: "+ strResult);
						}
						else
						{
							Window.alert("Success: Response received");
						}
					}
					public void onFailure(Throwable tx)
					{
						Window.alert("Error during MuleCient call: "+ tx.getMessage());
					}
				};
				getContext().getUniversalClient().send(strEndpointURI, strVal , null, oCallback);
			}
		}
		else if (oClickEvent.getSource().equals(_oSaveBtn))
		{
			AsyncCallback oCallback = new AsyncCallback()
			{
				public void onFailure (Throwable tx)
				{
					Window.alert("Error trying to save MyInputBean: "+ tx.getMessage());
				}

				public void onSuccess(Object oInput)
				{
					Window.alert("Great!" +
						" Save MyInputBean to the server");
				}
			};
			// Saving goes through the context rather than by calling onSaveInputBean directly, and
			// this callback only reports the outcome.
			getContext().saveInputBean(oCallback);
		}
	}
}
