/*
 * Requests a PIN for the selected product. The request carries the product's price truncated to an
 * int, its code and the seller id. finish fills the PIN screen with the transaction id, the
 * product name and either the PIN or an error line. check accepts all input.
 */
package org.galreria;

import ar.com.fendemex.ws.request.WSRequest;
import ar.com.fendemex.ws.request.WSRequestPin;
import ar.com.fendemex.ws.response.WSResponseGeneral;
import ar.com.fendemex.ws.response.WSResponsePin;

public class WSMessagePin extends WSMessage
{
	public WSMessagePin(Movilway midlet)
	{
		super(midlet);
	}

	protected String callWSMethod(WSRequest wsreq) throws Exception
	{
		WSRequestPin r = (WSRequestPin)wsreq;
		
		if (check())
		{
			// The cast drops any fraction, so a price of 10.75 is sent as "10".
			r.setMonto(Integer.toString((int)getMidlet().getProductoSeleccionado().getPrecio()));
			r.setProducto(Integer.toString(getMidlet().getProductoSeleccionado().getCodigo()));
			r.setId_operador(getMidlet().getVendedor().getId());
			
			return getMidlet().getWS().pin(wsreq.build());
		}
		
		return null;
	}
	
	public boolean check() throws FieldValidationException
	{
		return true;
	}
	
	protected void finish (WSResponseGeneral wsresp)
	{
		WSResponsePin r = (WSResponsePin)wsresp;
		String _idTrans = "";
		String _producto = "";
		String _descripcion = "";

		getMidlet().cleanupFormRecarga();
		
		if (r.getIdTxn() != null)
		{
			_idTrans = r.getIdTxn();
		}

		_producto = getMidlet().getProductoSeleccionado().getNombre();
		// A missing PIN is treated as a failure. With rc 5 and detail "Sin saldo", the description
		// reads "Error: [5] Sin saldo".
		if (r.getPin() == null)
		{
			getMidlet().getPinDescription().setText("Error: [" + Integer.toString(r.getRc()) + "] " + r.getDetail());
			_descripcion = "Error: [" + Integer.toString(r.getRc()) + "] " + r.getDetail();
		}
		else
		{
			_descripcion = "Pin: " + r.getPin();
		}
				
		getMidlet().getPinTransaccionId().setText(_idTrans);
		getMidlet().getPinNombreProducto().setText(_producto);
		getMidlet().getPinDescription().setText(_descripcion);
	}
	
	protected WSResponseGeneral newResponse()
	{
		return new WSResponsePin();
	}
	
	protected WSRequest newRequest()
	{
		return new WSRequestPin();
	}
}
