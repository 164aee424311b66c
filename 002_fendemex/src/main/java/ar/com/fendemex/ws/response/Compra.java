package ar.com.fendemex.ws.response;

import java.util.Date;
import java.util.Hashtable;

/**
 * Asignacion recibida por el usuario; se llena de un elemento &lt;compra&gt; de
 * la respuesta.
 */
public class Compra implements IResponsable {

	private Date fecha;
	private double monto;

	public Compra() {
	}

	public void fill(Hashtable parsedValues) {
		fecha = WSResponseGeneral.parseDate((String) parsedValues.get("fecha"));
		monto = Double.parseDouble((String) parsedValues.get("monto"));
	}

	public Date getFecha() {
		return fecha;
	}

	public double getMonto() {
		return monto;
	}
}
