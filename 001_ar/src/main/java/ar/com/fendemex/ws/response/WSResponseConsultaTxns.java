/*
 * Parses a product list into one Producto per producto element. Each product's proveedor and
 * servicio codes are resolved against the arrays given to the constructor, and cargar then reads
 * cantidad only when the result code is zero. Field tags write into the product being built, so
 * they are expected only inside a producto element.
 */
package ar.com.fendemex.ws.response;

import java.util.Hashtable;
import java.util.Vector;

public class WSResponseConsultaTxns extends WSResponseWithArray {

	private Servicio[] servicios;
	private Proveedor[] proveedores;	
		private int cantidad;
	private Vector productos;
	
	private Producto producto;
	
	public WSResponseConsultaTxns(
			Servicio[] servicios,
			Proveedor[] proveedores			
		) {
	this.proveedores = proveedores;
	this.servicios = servicios;			
	
	productos = new Vector();
}
	
	
	protected void cargar() {
		super.cargar();
		if (getRc() == 0) {
			setCantidad(Integer.parseInt(getValue("cantidad")));
		}
	}
	
	public void tagStarted(String tagName, Hashtable attrs) {
		if(tagName.compareTo("producto") == 0){
			producto=new Producto();
		} else{
			super.tagStarted(tagName, attrs);
		}
	}
	/**
	 * Child values are read from this.value before super.tagEnded, which stores and then clears
	 * the buffer; in the other order every setter would get an empty string. A closing producto
	 * skips super.
	 */
	public void tagEnded(String tagName) {
		if(tagName.compareTo("producto")==0){
			add(productos,producto);
			producto=null;
		} else {
			if(tagName.compareTo("codigo")==0){
				producto.setCodigo(Integer.parseInt(this.value));
			}else if(tagName.compareTo("nombre")==0){
				producto.setNombre(this.value);
			}else if(tagName.compareTo("comision")==0){
				producto.setComision(Double.parseDouble(this.value));	
			}else if(tagName.compareTo("proveedor")==0){				
				producto.setProveedor(lookupProveedor(Integer.parseInt(this.value)));
			}else if(tagName.compareTo("servicio")==0){				
				producto.setServicio(lookupServicio(Integer.parseInt(this.value)));
			}else if(tagName.compareTo("precio")==0){
				// The literal "99999999999" maps to a price of -1. Any other value is read as
				// hundredths, so "1550" becomes 15.5.
				String precio=this.value;
				if (precio.compareTo("99999999999")==0) {
					producto.setPrecio(-1);	
				} else {
					producto.setPrecio(Double.parseDouble(precio)/100d);
				}
					
			}		
			super.tagEnded(tagName);
		}
	}


	/**
	 * Linear search by code that returns null when nothing matches, and that null is stored on the
	 * product as it is.
	 */
	public Servicio lookupServicio(int id) {
		Servicio servicio;
		
		for(int i = 0;i<servicios.length;i++){			
			servicio = servicios[i];
			if(servicio.getCodigo() == id){
				return servicio; 
			}
		}
		
		return null;
	}
	
	public Proveedor lookupProveedor(int id) {
		Proveedor proveedor;
		for(int i = 0;i<proveedores.length;i++){			
			proveedor = proveedores[i];
			if(proveedor.getCodigo() == id){
				return proveedor; 
			}
		}
		return null;
	}
	
	public int getCantidad() {
		return cantidad;
	}
	public void setCantidad(int cantidad) {
		this.cantidad = cantidad;
	}
	
	public Vector getProductos() {
		return productos;
	}
	public void setProductos(Vector productos) {
		this.productos = productos;
	}
	
	
}
