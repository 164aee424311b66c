/*
 * Sends a TV card recharge. check requires a 12-character card id and an amount that is neither
 * blank nor zero. callWSMethod then puts the card id, the amount, the selected product code and
 * the seller id into the request. finish clears the form and shows the transaction id, the second
 * id carried by the response, and the detail text.
 */
package org.galreria;

import ar.com.fendemex.ws.request.WSRequest;
import ar.com.fendemex.ws.request.WSRequestRecargaDirecTV;
import ar.com.fendemex.ws.response.WSResponseGeneral;
import ar.com.fendemex.ws.response.WSResponseRecargaDirecTV;

public class WSMessageRecargarDirecTV extends WSMessage
{
	public WSMessageRecargarDirecTV(Movilway midlet)
	{
		super(midlet);
	}

	protected String callWSMethod(WSRequest wsreq) throws Exception
	{
		WSRequestRecargaDirecTV r = (WSRequestRecargaDirecTV)wsreq;
		
		if (check())
		{
			r.setIdTarjeta(getMidlet().getViewRecargaDirecTVIdTarjeta().getString());
			r.setMonto(getMidlet().getViewRecargaDirecTVMonto().getString());
			r.setProducto(Integer.toString(getMidlet().getProductoSeleccionado().getCodigo()));
			r.setId_operador(getMidlet().getVendedor().getId());
			
			return getMidlet().getWS().directv(wsreq.build());
		}
		
		return null;
	}
	
	public boolean check() throws FieldValidationException
	{
		getMidlet().getProductoSeleccionado();
		String idTarjeta = getMidlet().getViewRecargaDirecTVIdTarjeta().getString();
		String monto = getMidlet().getViewRecargaDirecTVMonto().getString();
		
		// Only the length is checked, so 12 letters also pass. The error points at the card field
		// itself.
		if (idTarjeta.length() != 12)
		{
			throw new FieldValidationException("\"Id. Tarjeta\" debe ser 12 d\u00edgitos.", getMidlet().getViewRecargaDirecTVIdTarjeta());
		}
		
		if (monto.compareTo("") == 0)
		{
			throw new FieldValidationException("\"Monto\" no puede ser blanco.", getMidlet().getViewRecargaDirecTVMonto());
		}
		
		// This is reached only with a non-blank amount. "0" or "000" parse to zero and are
		// rejected. Text that is not an integer makes parseInt throw NumberFormatException out of
		// check.
		if (Integer.parseInt(monto) == 0)
		{
			throw new FieldValidationException("\"Monto\" no puede ser cero.", getMidlet().getViewRecargaDirecTVMonto());
		}
		
		return true;
	}
	
	protected void finish (WSResponseGeneral wsresp)
	{
		WSResponseRecargaDirecTV r = (WSResponseRecargaDirecTV)wsresp;
		
		getMidlet().cleanupFormRecargaDirecTV();
		
		getMidlet().getViewDirecTVIdTrans().setText(r.getIdTxn());
		getMidlet().getViewDirecTVIdDirecTV().setText(r.getIdDirecTV());
		getMidlet().getViewDirecTVResultadoOperacion().setText(r.getDetail());
	}
	
	protected WSResponseGeneral newResponse()
	{
		return new WSResponseRecargaDirecTV();
	}
	
	protected WSRequest newRequest()
	{
		return new WSRequestRecargaDirecTV();
	}
}
