/*
 * Holds one point-of-sale operator as three strings, which are filled only through the setters.
 */
package ar.com.fendemex.ws.response;

/**
 * Un operador del punto de venta
 */
public class Operador {
	private String id;
	private String nombre;
	private String usuario;

	public void setId(String id) {
		this.id = id;
	}
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}
}
