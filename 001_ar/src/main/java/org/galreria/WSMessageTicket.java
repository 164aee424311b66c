/*
 * Requests a ticket by name with a parameter string and passes the typed response to the
 * PostProcessor given at construction. Name and parameters can be replaced through setters until
 * callWSMethod reads them. The post-processor has no setter, so it stays fixed. check accepts all
 * input.
 */
package org.galreria;

import ar.com.fendemex.PostProcessor;
import ar.com.fendemex.ws.request.WSRequest;
import ar.com.fendemex.ws.request.WSRequestTicket;
import ar.com.fendemex.ws.response.WSResponseGeneral;
import ar.com.fendemex.ws.response.WSResponseTicket;

public class WSMessageTicket extends WSMessage
{
	private String nombre;
	private String parametros;
	private PostProcessor postProcessor;
	
	public WSMessageTicket(Movilway midlet, final String nombre, final String parametros, final PostProcessor postProcessor)
	{
		super(midlet);
		
		this.nombre = nombre;
		this.parametros = parametros;
		this.postProcessor = postProcessor;
	}
	
	protected String callWSMethod(WSRequest wsreq) throws Exception
	{
		WSRequestTicket r = (WSRequestTicket)wsreq;
		
		// The values are read through the getters at call time, so a setter call made before
		// sending takes effect.
		r.setTicket(getNombre());
		r.setParams(getParametros());
		
		return getMidlet().getWS().ticket(wsreq.build());
	}
	
	protected WSRequest newRequest()
	{
		return new WSRequestTicket();
	}
	
	public boolean check() throws FieldValidationException
	{		
		return true;
	}
	
	protected void finish(WSResponseGeneral wsresp)
	{
		// The constructor stores postProcessor without a check, so a null one throws
		// NullPointerException here when the response is handled.
		getPostProcessor().postProcess(getMidlet(), (WSResponseTicket)wsresp);
	}
	
	protected WSResponseGeneral newResponse()
	{
		return new WSResponseTicket();
	}

	public String getNombre()
	{
		return nombre;
	}

	public void setNombre(String nombre)
	{
		this.nombre = nombre;
	}

	public String getParametros()
	{
		return parametros;
	}

	public void setParametros(String parametros)
	{
		this.parametros = parametros;
	}

	public PostProcessor getPostProcessor()
	{
		return postProcessor;
	}
}
