/*
 * Changes the logged-in seller's own password. check requires the current, new and repeated
 * passwords to be non-empty and the two new ones to match. callWSMethod runs check again, sends
 * the current password as an uppercased SHA encoding and the new one as typed, and keeps the new
 * one. finish then exits the midlet; unless the change was forced, it first stores the new
 * password on the seller and clears the form.
 */
package org.galreria;

import ar.com.fendemex.SHA;
import ar.com.fendemex.ws.request.WSRequest;
import ar.com.fendemex.ws.request.WSRequestModifOper;
import ar.com.fendemex.ws.response.WSResponseGeneral;

import javax.microedition.lcdui.Item;

public class WSMessageCambioClave extends WSMessage
{
	private Item item;
	private String nueva_clave;

	public WSMessageCambioClave(Movilway midlet)
	{
		super(midlet);
	}

	public boolean check() throws FieldValidationException
	{
		// Fields are tested in form order, so the first blank one is reported, and no Item is
		// attached to the error.
		if(getMidlet().getClaveActual().compareTo("") == 0)
			throw new FieldValidationException("\"Clave Actual\" no puede ser Blanco",null);

		if(getMidlet().getClaveNueva().compareTo("") == 0)
			throw new FieldValidationException("\"Clave Nueva\" no puede ser Blanco",null);

		if(getMidlet().getClaveRepet().compareTo("") == 0)
			throw new FieldValidationException("\"Repetir Clave Nueva\" no puede ser Blanco",null);

		String c1 = getMidlet().getClaveNueva();
		String c2 = getMidlet().getClaveRepet();

		if(c1.compareTo(c2) != 0)
            throw new FieldValidationException("Las Claves no Coinciden",null);

		return true;
	}

	protected String callWSMethod(WSRequest wsreq) throws Exception
	{

		WSRequestModifOper r = (WSRequestModifOper) wsreq;

		// check either returns true or throws, so a validation failure leaves through execute's
		// catch.
		if(check())
		{
			String c1 = getMidlet().getClaveNueva();

			r.setM_clave(SHA.getEncoded(getMidlet().getClaveActual ()).toUpperCase ());
			r.setM_nueva_clave(c1);

			// Read back from the request so that finish stores exactly the value that was sent.
			nueva_clave = r.getM_nueva_clave();
			r.setM_operador(getMidlet().getVendedor().getUsuario ());

			return getMidlet().getWS().modificarOperador(wsreq.build());
		}
		return null;
	}

	protected WSRequest newRequest()
	{
		return new WSRequestModifOper();
	}

	protected void finish(WSResponseGeneral wsresp)
	{
		if (getMidlet().getForzandoCambioClave())
		{
			// Salir y tener que ingresar con la nueva clave.
			getMidlet().exitMIDlet();
		}
		else
		{
			// Cambiar clave en MIDlet
			getMidlet().getVendedor().setClave(nueva_clave);
			getMidlet().cleanupFormCambioClave();
			getMidlet().exitMIDlet();
		}
   }
}
