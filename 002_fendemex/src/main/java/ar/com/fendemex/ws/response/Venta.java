/*
 * Plain holder of three values, a date, an amount and the asignado string, each with a getter and
 * setter; none is checked or derived.
 */
package ar.com.fendemex.ws.response;

import java.util.Date;

/**
 * Asignacion hecha por el usuario a un comercio.
 */
public class Venta {

	private Date fecha;
	private double monto;
	private String asignado;

	public Date getFecha() {
		return fecha;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

	public double getMonto() {
		return monto;
	}

	public void setMonto(double monto) {
		this.monto = monto;
	}

	public String getAsignado() {
		return asignado;
	}

	public void setAsignado(String asignado) {
		this.asignado = asignado;
	}
}
