package ar.com.fendemex.ws.response;

/**
 * Producto que se vende: pertenece a un servicio y a un proveedor. El precio va en pesos, y -1
 * indica un producto de monto libre.
 */
public class Producto {
	private int codigo;
	private String nombre;
	private double comision;
	private double precio;
	private Proveedor proveedor;
	private Servicio servicio;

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
	public void setComision(double comision) {
		this.comision = comision;
	}
	public double getPrecio() {
		return precio;
	}
	public void setPrecio(double precio) {
		this.precio = precio;
	}
	public Proveedor getProveedor() {
		return proveedor;
	}
	public void setProveedor(Proveedor proveedor) {
		this.proveedor = proveedor;
	}
	public Servicio getServicio() {
		return servicio;
	}
	public void setServicio(Servicio servicio) {
		this.servicio = servicio;
	}
}
