package org.melmevio.hellomuleapp2.client;

import com.google.gwt.core.client.JsArrayString;
import com.google.gwt.dom.client.ButtonElement;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.InputElement;
import com.google.gwt.dom.client.NodeList;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONParser;
import com.google.gwt.junit.client.GWTTestCase;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;

import org.soafaces.bundle.client.rpc.ContainerService;
import org.soafaces.bundle.client.ui.Weblet;
import org.soafaces.bundle.client.ui.WebletHost;

/**
 * Starts MyApplet as the host page does, on a bean made here, against the stand-in server.
 */
public class MyAppletTest
	extends GWTTestCase
{
	/**
	 * Second alert of a refused save; its tail is the message WebletContext's returnFailure()
	 * passes when the weblet refuses.
	 */
	private static final String REFUSED = "Error trying to save MyInputBean: The weblet refused the save";

	private JsArrayString _oAlerts = null;
	private MyInputBeanJSONWrapper _oBean = null;
	private NodeList<Element> _oInputs = null;
	private NodeList<Element> _oButtons = null;

	public String getModuleName()
	{
		return "org.melmevio.hellomuleapp2.HelloMuleApp2";
	}

	/**
	 * Each call installs a new $wnd.alert that pushes into a fresh array, so alerts from an
	 * earlier open are not counted.
	 */
	private static native JsArrayString captureAlerts()
	/*-{
		var a = [];
		$wnd.alert = function(s) { a.push(s); };
		return a;
	}-*/;

	private void open(Weblet.Mode oMode)
	{
		_oAlerts = captureAlerts();
		// Same shape as the server's loadInputBean returns, keyed by the bean's class name, as
		// testSaveStoresTheBean expects.
		JSONObject oJSON = JSONParser.parseStrict("{\"org.melmevio.hellomuleapp2.client.MyInputBean\":{\"personName\":\"Ann\",\"endpointURI\":\"vm://hello\"}}").isObject();
		_oBean = new MyInputBeanJSONWrapper(oJSON);
		Element oElement = WebletHost.show(oMode, oJSON).getElement();
		_oInputs = oElement.getElementsByTagName("input");
		_oButtons = oElement.getElementsByTagName("button");
	}

	/**
	 * Index 0 is the name field, 1 the box that asks for a JSON result, 2 the endpoint field, as
	 * the tests use them.
	 */
	private InputElement input(int i)
	{
		return _oInputs.getItem(i).cast();
	}

	private void typeAndClick(String strName, String strEndpoint, int iButton)
	{
		input(0).setValue(strName);
		input(2).setValue(strEndpoint);
		// Button 0 runs the endpoint call, button 1 saves the bean.
		_oButtons.getItem(iButton).<ButtonElement>cast().click();
	}

	/**
	 * Waits for as many alerts as expected, checks them, then runs oThen or finishes the test.
	 */
	private void expectAlerts(final Runnable oThen, final String... astrExpected)
	{
		// The test method returns before the Timer fires, so GWT fails the test unless finishTest
		// is called within 20 seconds.
		delayTestFinish(20000);
		new Timer()
		{
			public void run()
			{
				// Waits for at least the expected count; extra alerts make the joined comparison
				// fail.
				if (_oAlerts.length() >= astrExpected.length)
				{
					// Cancelled before asserting, so a failing check is not repeated every 50 ms.
					cancel();
					assertEquals(String.join("|", astrExpected), _oAlerts.join("|"));
					if (oThen == null)
					{
						finishTest();
					}
					else
					{
						oThen.run();
					}
				}
			}
		}.scheduleRepeating(50);
	}

	public void testOpenShowsTheBean()
	{
		open(Weblet.Mode.NORMAL);
		assertEquals("Ann", input(0).getValue());
		assertEquals("vm://hello", input(2).getValue());
	}

	public void testDemoModeBlocksBothButtons()
	{
		open(Weblet.Mode.DEMO);
		typeAndClick("Bob", "vm://hello", 0);
		typeAndClick("Bob", "vm://hello", 1);
		// Both alerts are checked at once, without waiting, so demo mode must refuse before any
		// server call.
		assertEquals("Sorry, you can't perform this action in Demo Mode|Sorry, you can't perform this action in Demo Mode", _oAlerts.join("|"));
		assertEquals("Ann", _oBean.getPersonName());
	}

	public void testExecuteReturnsPOJO()
	{
		open(Weblet.Mode.NORMAL);
		typeAndClick("Bob", "vm://hello", 0);
		expectAlerts(null, "Success: Result String returned as POJO: Hello Bob");
	}

	public void testExecuteReturnsJSON()
	{
		open(Weblet.Mode.NORMAL);
		// The checked box switches the call to the JSON result path.
		input(1).setChecked(true);
		typeAndClick("Cy", "vm://hello", 0);
		expectAlerts(null, "Success: Result String returned as JSON: Hello Cy");
	}

	public void testExecuteErrors()
	{
		open(Weblet.Mode.NORMAL);
		typeAndClick("", "vm://hello", 0);
		typeAndClick("Ann", "", 0);
		typeAndClick("Ann", "vm://none", 0);
		expectAlerts(null, "Warning: Please give me your name?", "Warning: Endpoint URI not specified",
			"Error during MuleCient call: No service at endpoint vm://none");
	}

	public void testSaveStoresTheBean()
	{
		open(Weblet.Mode.NORMAL);
		// A numeric-looking name must come back as the string "42" after the save round trip.
		typeAndClick("42", "vm://other", 1);
		expectAlerts(new Runnable()
		{
			public void run()
			{
				// Reloading from the server proves the save reached it, not just the local JSON.
				ContainerService.App.get().loadInputBean(new AsyncCallback<String>()
				{
					public void onFailure(Throwable tx)
					{
						fail(tx.getMessage());
					}

					public void onSuccess(String strJSON)
					{
						assertEquals("{\"org.melmevio.hellomuleapp2.client.MyInputBean\":{\"personName\":\"42\",\"endpointURI\":\"vm://other\"}}", strJSON);
						finishTest();
					}
				});
			}
		}, "Great! Save MyInputBean to the server");
	}

	public void testSaveRefusesBlankFields()
	{
		open(Weblet.Mode.NORMAL);
		// A single space counts as blank: the save is refused at once and the endpoint stays
		// unchanged.
		typeAndClick("Dee", " ", 1);
		assertEquals("Warning: Please specify endpoint to be used|" + REFUSED, _oAlerts.join("|"));
		assertEquals("vm://hello", _oBean.getEndpointURI());
		typeAndClick(" ", "vm://new", 1);
		assertEquals("Warning: Please specify endpoint to be used|" + REFUSED + "|Warning: Please specify your name|" + REFUSED, _oAlerts.join("|"));
		// Even though the save was refused, the new endpoint is expected in the shared JSON, while
		// the blank name is not.
		assertEquals("vm://new", _oBean.getEndpointURI());
		assertEquals("Ann", _oBean.getPersonName());
	}
}
