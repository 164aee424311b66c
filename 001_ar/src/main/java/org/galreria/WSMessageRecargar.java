/*
 * Sends a phone top-up. check validates the area code, number and amount read from the midlet.
 * callWSMethod then copies them, with the selected product code and the seller id, into the
 * request and returns the service's reply. finish clears the top-up form before showing the
 * transaction id and the reply's detail text.
 */
package org.galreria;

import ar.com.fendemex.ws.request.WSRequest;
import ar.com.fendemex.ws.request.WSRequestRecarga;
import ar.com.fendemex.ws.response.Producto;
import ar.com.fendemex.ws.response.WSResponseGeneral;
import ar.com.fendemex.ws.response.WSResponseRecarga;

/**
 * Objeto que encapsula el mensaje de recarga telefonica al WebService.
 * Una vez obtenida la respuesta del WebService, procesa el resultado,
 * seteando los elementos que mostraran el IdTrans y el resultado de la
 * operacion.
 */
public class WSMessageRecargar extends WSMessage
{
	public WSMessageRecargar(Movilway midlet)
	{
		super(midlet);
	}

	protected String callWSMethod(WSRequest wsreq) throws Exception
	{
		WSRequestRecarga r = (WSRequestRecarga)wsreq;
		
		if (check())
		{
			r.setCod_area(getMidlet().getCodigoAreaRecarga());
			r.setTelefono(getMidlet().getTelefonoRecarga());
			r.setMonto(getMidlet().getMontoRecarga());
			r.setProducto(Integer.toString(getMidlet().getProductoSeleccionado().getCodigo()));
			r.setId_operador(getMidlet().getVendedor().getId());
			
			return getMidlet().getWS().recarga(wsreq.build());
		}
				
		return null;
	}
	
	public boolean check() throws FieldValidationException
	{
		Producto prodRecarga = getMidlet().getProductoSeleccionado();
		String codArea = getMidlet().getCodigoAreaRecarga();
		String telefono = getMidlet().getTelefonoRecarga();
		String monto = getMidlet().getMontoRecarga();
		
		// The blank checks run in the order area code, number, amount, so only the first empty
		// field is reported. Each exception carries the form item at the matching index.
		if (codArea.compareTo("") == 0)
		{
			throw new FieldValidationException("\"C\u00f3digo de \u00c1rea\" no puede ser blanco.", getMidlet().getViewRecargar().get(1));
		}
		
		if (telefono.compareTo("") == 0)
		{
			throw new FieldValidationException("\"N\u00famero\" no puede ser blanco.", getMidlet().getViewRecargar().get(2));
		}
		
		if (monto.compareTo("") == 0)
		{
			throw new FieldValidationException("\"Monto\" no puede ser blanco.", getMidlet().getViewRecargar().get(3));
		}
		
		// si no es PIN, validar Cod. Area y Numero
		if (prodRecarga.getServicio().tipoPin() == false)
		{
			try
			{
				// Converting to int and back drops leading zeros and rejects non-digits. A value
				// above 2147483647, such as "9999999999", also throws and gets the 10-digit
				// message.
				codArea = Integer.toString(Integer.parseInt(codArea));
				telefono = Integer.toString(Integer.parseInt(telefono));
			}
			catch (NumberFormatException ex)
			{
				throw new FieldValidationException("\"Cod. Area\" y \"N\u00famero\" deben ser 10 d\u00edgitos.", getMidlet().getViewRecargar().get(2));
			}

			// Only the normalised length is checked; the request still gets the raw strings. Area
			// "011" plus number "12345678" becomes "11" + "12345678", which is 10 characters, and
			// passes.
			String linea = codArea + telefono;
			if (linea.length() != 10)
			{
				throw new FieldValidationException("\"Cod. Area\" y \"N\u00famero\" deben ser 10 d\u00edgitos.", getMidlet().getViewRecargar().get(2));
			}
		}
		
		return true;
	}
	
	protected void finish (WSResponseGeneral wsresp)
	{
		WSResponseRecarga r = (WSResponseRecarga)wsresp;
		
		getMidlet().cleanupFormRecarga();
		getMidlet().getWS();
		wsresp.getDetail();

		getMidlet().getViewRecargaFinalizadaIdTrans().setText(r.getIdTxn());
		getMidlet().getViewRecargaFinalizadaResultadoOperacion().setText(r.getDetail());
	}
	
	protected WSResponseGeneral newResponse()
	{
		return new WSResponseRecarga();
	}
	
	protected WSRequest newRequest()
	{
		return new WSRequestRecarga();
	}
}
