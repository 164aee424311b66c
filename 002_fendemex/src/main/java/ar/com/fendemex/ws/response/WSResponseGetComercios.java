/*
 * Collects one Comercio per comercio element; Comercio must implement IResponsable.
 */
package ar.com.fendemex.ws.response;

import java.util.Vector;

public class WSResponseGetComercios extends WSResponseWithArray {

	public WSResponseGetComercios() throws Exception {
		super(Comercio.class, "comercio");
	}
	
	public Vector getComercios() { return getArray(); }
}
