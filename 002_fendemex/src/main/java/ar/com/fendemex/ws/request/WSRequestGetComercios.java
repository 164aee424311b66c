package ar.com.fendemex.ws.request;

/**
 * Arma el msg para el método GetComercios
 * 
 * <STRONG>Respuesta Esperada:</STRONG>
 * ar.com.fendemex.ws.response:WSResponseGetComercios
 */
public class WSRequestGetComercios extends WSRequestGeneral {

	public WSRequestGetComercios(String usuario, String clave) {
		setUsuario(usuario);
		setClave(clave);
	}
	
	public String toString() {
		return build();
	}
}
