/*
 * Credentials-only request whose constructor sets usuario and clave.
 */
package ar.com.fendemex.ws.request;

public class WSRequestLogin extends WSRequestGeneral {

	public WSRequestLogin(String usuario, String clave) {
		setUsuario(usuario);
		setClave(clave);
	}
}
