package ar.com.fendemex.ws.response;

import java.util.Hashtable;

/**
 * Comercio al que se le puede asignar saldo; se llena de un elemento
 * &lt;comercio&gt; de la respuesta.
 */
public class Comercio implements IResponsable {

	private String id;
	private String nombre;

	public Comercio() {
	}

	public void fill(Hashtable parsedValues) {
		id = (String) parsedValues.get("id");
		nombre = (String) parsedValues.get("nombre");
	}

	public String getId() {
		return id;
	}

	public String getNombre() {
		return nombre;
	}

	public String toString() {
		return nombre + " (" + id + ")";
	}
}
