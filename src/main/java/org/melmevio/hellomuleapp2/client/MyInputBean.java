package org.melmevio.hellomuleapp2.client;

/**
 * The weblet's input JavaBean, which the container stores and hands to MyApplet as JSON.
 * By default it names the hello world service's endpoint.
 */
public class MyInputBean
{
	private String personName = "";
	private String endpointURI = "vm://hello";

	public String getPersonName()
	{
		return personName;
	}

	public void setPersonName(String strPersonName)
	{
		personName = strPersonName;
	}

	public String getEndpointURI()
	{
		return endpointURI;
	}

	public void setEndpointURI(String strEndpointURI)
	{
		endpointURI = strEndpointURI;
	}
}
