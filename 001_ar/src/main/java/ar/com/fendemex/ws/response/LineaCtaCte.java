package ar.com.fendemex.ws.response;

import java.util.Date;

/**
 * Un movimiento de la cuenta corriente del punto de venta
 */
public class LineaCtaCte {
	private String texto;
	private double monto;
	private Date fecha;

	public String getTexto() {
		return texto;
	}
	public void setTexto(String texto) {
		this.texto = texto;
	}
	public double getMonto() {
		return monto;
	}
	public void setMonto(double monto) {
		this.monto = monto;
	}
	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}
}
