/*
 * Builds the XML text of a request: build wraps the credentials from buildBasicMessage and the
 * subclass body from buildMessage in one msg element. Usuario and clave must be set before build
 * is called.
 */
package ar.com.fendemex.ws.request;

import ar.com.fendemex.ws.Constants;
import ar.com.fendemex.ws.MD5_hex;

/**
 * Clase base de todos los request a Cardline.
 * Provee el armado del msg generico.
 * 
 */
public abstract class WSRequest implements Constants {
	private String usuario;
	private String clave;
	
	
	protected abstract String buildMessage();

	public String build() {
		String s = "<msg>" + buildBasicMessage();
		String m = buildMessage();
		if (m != null)
			s += m;
		s += "</msg>";
		return s;
	}
	
	public String buildBasicMessage() {
		// The clave element carries calcMD5 over usuario followed by clave, not the clave itself.
		String claveMD5 = new MD5_hex().calcMD5(getUsuario() + getClave()); 
		String s = "<usuario>" + getUsuario() + "</usuario>" + "<clave>" + claveMD5 + "</clave>";	
		return s;
	}

	public String getClave() {
		return clave;
	}
	public void setClave(String clave) {
		this.clave = clave;
	}
	public String getUsuario() {
		return usuario;
	}
	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}
	
	
}
