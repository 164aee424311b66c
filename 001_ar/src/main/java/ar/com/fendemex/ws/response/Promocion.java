/*
 * Pairs a promotion's text, kept in extra, with the Proveedor that offers it; both are set and
 * read through plain accessors.
 */
package ar.com.fendemex.ws.response;

/**
 * Promocion de un proveedor, con su texto.
 */
public class Promocion {
	private Proveedor proveedor;
	private String extra;

	public Proveedor getProveedor() {
		return proveedor;
	}
	public void setProveedor(Proveedor proveedor) {
		this.proveedor = proveedor;
	}
	public String getExtra() {
		return extra;
	}
	public void setExtra(String extra) {
		this.extra = extra;
	}
}
