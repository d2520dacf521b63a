/*
 * Creates one input bean from the inputBeanClass context parameter in init, passes it out and back
 * as JSON through XStream with Jettison, and answers send from a fixed endpoint map.
 */
package org.soafaces.bundle.server;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import javax.servlet.ServletException;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.json.JettisonMappedXmlDriver;
import org.codehaus.jettison.mapped.Configuration;
import org.codehaus.jettison.mapped.SimpleConverter;

import org.soafaces.bundle.client.rpc.ContainerService;

/**
 * Stand-in for the SOAFaces container's server and for Mule ESB behind it. It keeps one input
 * bean in memory, of the class that web.xml's context-param inputBeanClass names, and maps
 * endpoint URIs to services, holding only the hello world service.
 */
public class ContainerServiceImpl
	extends RemoteServiceServlet
	implements ContainerService
{
	private static final Map<String, Function<String, Object>> MULE_SERVICES = Map.of("vm://hello", str -> "Hello " + str);

	private Class _oBeanClass = null;
	private Object _oInputBean = null;

	public void init() throws ServletException
	{
		try
		{
			_oBeanClass = Class.forName(getServletContext().getInitParameter("inputBeanClass"));
			_oInputBean = _oBeanClass.getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException ex)
		{
			throw new ServletException(ex);
		}
	}

	private static XStream newXStream()
	{
		Configuration oConfig = new Configuration();
		oConfig.setTypeConverter(new SimpleConverter());
		return new XStream(new JettisonMappedXmlDriver(oConfig));
	}

	public String loadInputBean()
	{
		return newXStream().toXML(_oInputBean);
	}

	public void saveInputBean(String strJSON)
	{
		XStream oXStream = newXStream();
		oXStream.allowTypes(new Class[] { _oBeanClass });
		_oInputBean = _oBeanClass.cast(oXStream.fromXML(strJSON));
	}

	public String send(String strEndpointURI, String strPayload, HashMap<String, String> oProperties, boolean bJSON)
	{
		Function<String, Object> oService = MULE_SERVICES.get(strEndpointURI);
		if (oService == null)
		{
			throw new IllegalArgumentException("No service at endpoint " + strEndpointURI);
		}
		Object oResult = oService.apply(strPayload);
		return bJSON ? newXStream().toXML(oResult) : (String)oResult;
	}
}
