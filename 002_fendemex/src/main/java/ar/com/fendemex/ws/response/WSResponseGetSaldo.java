/*
 * When resultado is 0, reads comisiones and saldo, sent as hundredths, and scales them to units.
 */
package ar.com.fendemex.ws.response;

public class WSResponseGetSaldo extends WSResponseGeneral {

	private double saldo;
	private double comisiones;
	
	@Override
	protected void cargar() {
		super.cargar();
		if (getRc() == 0) {
			// For example "12345" becomes 123.45; both tags must be present when resultado is 0.
			setComisiones(Double.parseDouble(getValue("comisiones")) / 100.0);
			setSaldo(Double.parseDouble(getValue("saldo")) / 100.0);
		}
	}
	
	public double getComisiones() {
		return comisiones;
	}
	public void setComisiones(double comisiones) {
		this.comisiones = comisiones;
	}
	public double getSaldo() {
		return saldo;
	}
	public void setSaldo(double saldo) {
		this.saldo = saldo;
	}
	
}
