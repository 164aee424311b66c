/*
 * Sets a new password for another operator named on the midlet's form. callWSMethod validates the
 * confirm and new fields, sends the new password with that operator's user name, and on any
 * failure clears the password fields before rethrowing. finish clears the form after success.
 */
package org.galreria;

import ar.com.fendemex.ws.request.WSRequest;
import ar.com.fendemex.ws.request.WSRequestModifOper;
import ar.com.fendemex.ws.response.WSResponseGeneral;

public class WSMessageCambioClaveOperador extends WSMessage
{
	public WSMessageCambioClaveOperador(Movilway midlet)
	{
		super(midlet);
	}

	protected String callWSMethod(WSRequest wsreq) throws Exception
	{
		try
		{
			WSRequestModifOper r = (WSRequestModifOper) wsreq;
			check();

			String c1 = getMidlet().getMClaveNueva();

			r.setM_nueva_clave(c1);
			r.setM_operador(getMidlet().getMUsuario());

			return getMidlet().getWS().cambiarPasswordOp(wsreq.build());
		}catch(Exception ex)
		{
			getMidlet().cleanupClavesFormCambioClaveOperador();
			throw ex;
		}
	}

	public boolean check() throws FieldValidationException
	{
		String c1 = getMidlet().getM_confirm_clave().getString();
		String c2 = getMidlet().getM_nueva_clave().getString();

        // The mismatch test comes first, so two blank fields pass it and are then caught by the
        // length test.
        if(c1.compareTo(c2)!=0)
			throw new FieldValidationException("Las  Claves Ingresadas no Coinciden.",null);
		
		if(c1.length()==0)
			throw new FieldValidationException("El Campo \"Clave\" no Puede estar en Blanco.",null);

		return true;
	}

	protected WSRequest newRequest()
	{
		return new WSRequestModifOper();
	}

	protected void finish(WSResponseGeneral wsresp)
	{
		getMidlet().cleanupFormCambioClaveOperador();
	}
}
