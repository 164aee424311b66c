/*
 * Credentials-only request; the constructor sets usuario and clave for build.
 */
package ar.com.fendemex.ws.request;

public class WSRequestGetSaldo extends WSRequestGeneral {

	public WSRequestGetSaldo(String usuario, String clave) {
		setUsuario(usuario);
		setClave(clave);
	}
}
