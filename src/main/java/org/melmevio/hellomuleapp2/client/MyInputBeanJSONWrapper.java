package org.melmevio.hellomuleapp2.client;

import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONString;

/**
 * JSONWrapper that wraps a JavaBean remote input from the server.
 *
 * If the JavaBean class contained member variables as JavaBeans
 * then you could create a nested Wrapper class for the sub Bean.
 */
public class MyInputBeanJSONWrapper
{
	/**
	 * Key under which the bean's fields sit, e.g. {"...MyInputBean": {"personName": "...",
	 * "endpointURI": "..."}}.
	 */
	private static final String CLASS_NAME = "org.melmevio.hellomuleapp2.client.MyInputBean";

	private JSONObject _oJSON = null;

	//Force a reference to pass in an existing JSONObject
	private MyInputBeanJSONWrapper()
	{
	}

	/**
	 * Keeps the caller's object itself, so the setters change the JSON passed to buildUI.
	 */
	public MyInputBeanJSONWrapper(JSONObject oJSON)
	{
		_oJSON = oJSON;
	}

	public String getPersonName()
	{
		// Throws if the key or field is missing or not a JSON string.
		return _oJSON.get(CLASS_NAME).isObject().get("personName").isString().stringValue();
	}

	public void setPersonName(String strPersonName)
	{
		_oJSON.get(CLASS_NAME).isObject().put("personName", new JSONString(strPersonName));
	}

	public String getEndpointURI()
	{
		return _oJSON.get(CLASS_NAME).isObject().get("endpointURI").isString().stringValue();
	}

	public void setEndpointURI(String strEndpointURI)
	{
		_oJSON.get(CLASS_NAME).isObject().put("endpointURI", new JSONString(strEndpointURI));
	}
}
