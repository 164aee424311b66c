/*
 * Sends a sale of some other service to the web service. callWSMethod validates the identifier
 * through check, then copies the identifier, the selected product code and the amount into the
 * request, and returns the service's reply string. finish shows the transaction id from a
 * WSResponseRecarga and then clears the form.
 */
package org.galreria;

import ar.com.fendemex.ws.request.WSRequest;
import ar.com.fendemex.ws.request.WSRequestOtrosVenta;
import ar.com.fendemex.ws.response.WSResponseGeneral;
import ar.com.fendemex.ws.response.WSResponseRecarga;

public class WSMessageOtrosVenta extends WSMessage
{
	public WSMessageOtrosVenta(Movilway midlet)
	{
		super(midlet);
	}

	protected String callWSMethod(WSRequest wsreq) throws Exception
	{
		WSRequestOtrosVenta r = (WSRequestOtrosVenta)wsreq;
		
		// check either throws FieldValidationException or returns true, so the null return below
		// is never reached through it.
		if (check())
		{
			String i = getMidlet().getIdentificadorOtrosInput().getString();
			r.setIdentificador(i);
			r.setProducto(String.valueOf(getMidlet().getProductoSeleccionado().getCodigo()));
			r.setImporte(String.valueOf(getMidlet().getImporteOtrosServicios().getString()));
			
			return getMidlet().getWS().otrosServiciosVenta(wsreq.build());
		}
		
		return null;
	}
	
	public boolean check() throws FieldValidationException
	{
		String id = getMidlet().getIdentificadorOtrosInput().getString();
		
		// Only the exact empty string is rejected, so a value made of spaces passes.
		if (id.compareTo("") == 0)
		{
			throw new FieldValidationException("\"Documento\" no puede ser blanco.", getMidlet().getViewOtrosForm().get(0));
		}
					
		return true;
	}
	
	protected void finish (WSResponseGeneral wsresp)
	{
		WSResponseRecarga r = (WSResponseRecarga)wsresp;
		
		getMidlet().getViewOtrosServiciosIdTrans().setText(r.getIdTxn());
		getMidlet().cleanupFormOtros();
	}
	
	protected WSResponseGeneral newResponse()
	{
		return new WSResponseRecarga();
	}
	
	protected WSRequest newRequest()
	{
		return new WSRequestOtrosVenta();
	}
}
