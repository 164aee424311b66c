/*
 * Sends monto in hundredths as a zero-padded digit string in a monto element.
 */
package ar.com.fendemex.ws.request;

public class WSRequestPagoComisiones extends WSRequestGeneral {
	private double monto;
	
	protected String buildMessage() {
		// Rounds to the nearest hundredth: 12.5 gives 1250, then padding gives "0000001250";
		// strings of ten or more characters stay unchanged.
		String montoStr = Long.toString(Math.round(monto * 100));
		// Rellenado a 10 digitos con ceros a la izquierda 
		while (montoStr.length() < 10) {
			montoStr = "0" + montoStr;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("<monto>");
		sb.append(montoStr);
		sb.append("</monto>");
		return sb.toString();
	}
	
	public double getMonto() {
		return monto;
	}
	public void setMonto(double monto) {
		this.monto = monto;
	}
}
