/*
 * Collects one Compra per compra element through the reflective parsing in WSResponseWithArray.
 */
package ar.com.fendemex.ws.response;

import java.util.Vector;

public class WSResponseGetCompras extends WSResponseWithArray {

	private int cantidad;
	private Vector compras;
	private Compra compra;

	public WSResponseGetCompras() throws Exception {
		super(Compra.class, "compra");
	}

}
