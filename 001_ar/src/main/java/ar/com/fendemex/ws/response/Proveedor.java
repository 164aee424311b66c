package ar.com.fendemex.ws.response;

/**
 * Proveedor de los productos (una compania de telefonia, una emisora de PINs...).
 */
public class Proveedor {
	private int codigo;
	private String nombre;

	public int getCodigo() {
		return codigo;
	}
	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}
	public String getNombre() {
		return nombre;
	}
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
}
