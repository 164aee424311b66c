/*
 * Request body with an asignado element holding idAsignacion and a monto element holding the
 * amount in decimal, so monto 500 gives <monto>500</monto>.
 */
package ar.com.fendemex.ws.request;

public class WSRequestAsignar extends WSRequest {
	private String idAsignacion;
	/**
	 * Sent as a whole number; no scaling is applied here.
	 */
	private int monto;
	
	
	protected String buildMessage() {
		StringBuffer sb = new StringBuffer();
		sb.append("<asignado>");
		sb.append(getIdAsignacion());
		sb.append("</asignado>");
		sb.append("<monto>");
		sb.append(Integer.toString(getMonto()));
		sb.append("</monto>");
		return sb.toString();
	}
	
	public String getIdAsignacion() {
		return idAsignacion;
	}
	public void setIdAsignacion(String idComercio) {
		this.idAsignacion = idComercio;
	}
	public int getMonto() {
		return monto;
	}
	public void setMonto(int monto) {
		this.monto = monto;
	}
	
}
