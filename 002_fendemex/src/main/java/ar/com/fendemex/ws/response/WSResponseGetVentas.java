/*
 * Builds one Venta per venta element by hand, because the no-argument superclass constructor
 * leaves cObj null and turns off reflective parsing. The child tags monto, fecha and asignado are
 * set on the open Venta and are also stored in the table, and cantidad is read when resultado is
 * 0.
 */
package ar.com.fendemex.ws.response;

import java.util.Hashtable;
import java.util.Vector;

public class WSResponseGetVentas extends WSResponseWithArray {

	private int cantidad;
	private Vector ventas = new Vector();
	private Venta venta;

	/**
	 * setCantidad here overrides the superclass one, so both the superclass cargar and this line
	 * write this class's field.
	 */
	protected void cargar() {
		super.cargar();
		if (getRc() == 0) {
			setCantidad(Integer.parseInt(getValue("cantidad")));
		}
	}

	public void tagStarted(String tagName, Hashtable attrs) {
		if (tagName.compareTo("venta") == 0) {
			venta = new Venta();
		} else
			super.tagStarted(tagName, attrs);
	}

	public void tagEnded(String tagName) {
		// On the closing venta tag the finished Venta is appended and cleared, so the child
		// branches below assume a venta element is open.
		if (tagName.compareTo("venta") == 0) {
			add(ventas, venta);
			venta = null;
		} else {
			if (tagName.compareTo("monto") == 0) {
				System.out.println("***ALERTA: monto parseado como Integer");
				venta.setMonto(Integer.parseInt(value));
			} else if (tagName.compareTo("fecha") == 0) {
				venta.setFecha(parseDate(value));
			} else if (tagName.compareTo("asignado") == 0) {
				venta.setAsignado(value);
			}
			super.tagEnded(tagName);
		}
	}

	public int getCantidad() {
		return cantidad;
	}

	public void setCantidad(int cantidad) {
		this.cantidad = cantidad;
	}

	public Venta getVenta() {
		return venta;
	}

	public void setCompra(Venta venta) {
		this.venta = venta;
	}

	public Vector getVentas() {
		return ventas;
	}

	public void setVentas(Vector ventas) {
		this.ventas = ventas;
	}

}
