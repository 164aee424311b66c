/*
 * Sends a commission payment whose amount is read from the midlet as text and parsed to a double.
 * check accepts every input, so no field validation comes before the call.
 */
package org.galreria;

import ar.com.fendemex.ws.request.WSRequest;
import ar.com.fendemex.ws.request.WSRequestPagoComisiones;

public class WSMessagePagoComisiones extends WSMessage
{
	public WSMessagePagoComisiones(Movilway midlet)
	{
		super(midlet);
	}

	protected String callWSMethod(WSRequest wsreq) throws Exception
	{
		WSRequestPagoComisiones r = (WSRequestPagoComisiones)wsreq;
		
		// Text that is not a number makes parseDouble throw NumberFormatException out of this
		// method.
		r.setMonto(Double.parseDouble(getMidlet().getMontoComision()));
		
		return getMidlet().getWS().pagoComisiones(wsreq.build());
	}
	
	protected WSRequest newRequest()
	{
		return new WSRequestPagoComisiones();
	}
	
	public boolean check() throws FieldValidationException
	{
		return true;
	}
}
