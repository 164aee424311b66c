/*
 * Deletes the operator whose user name is held on the midlet. The typed request carries that name
 * and is sent through the midlet's web-service client; check never rejects and the inherited
 * finish does nothing.
 */
package org.galreria;

import ar.com.fendemex.ws.request.WSRequest;
import ar.com.fendemex.ws.request.WSRequestEliminarOperador;

public class WSMessageEliminarOperador extends WSMessage
{
	public WSMessageEliminarOperador(Movilway midlet)
	{
		super(midlet);
	}

	protected String callWSMethod(WSRequest wsreq) throws Exception
	{
		WSRequestEliminarOperador r = (WSRequestEliminarOperador) wsreq;

		r.setE_operador(getMidlet().getEUsuario());

		return getMidlet().getWS().eliminarOperador((wsreq.build()));
	}

	public boolean check() throws FieldValidationException
	{
		return true;
	}

	protected WSRequest newRequest()
	{
		return new WSRequestEliminarOperador();
	}
}
