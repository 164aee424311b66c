/*
 * Reads the resultado code and detalle text that responses carry, and offers parseDate for the
 * fourteen-digit timestamps found in responses.
 */
package ar.com.fendemex.ws.response;

import java.util.Calendar;
import java.util.Date;

public class WSResponseGeneral extends WSResponse {
	
	private static final String RC = "resultado";
	private static final String DT = "detalle";
	
	private int rc;
	private String detail;
	
	protected void cargar() {
		// resultado must be present and numeric, or Integer.parseInt throws NumberFormatException
		// and parsing fails.
		setRc(Integer.parseInt(getValue(RC)));
		setDetail(getValue(DT));
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public int getRc() {
		return rc;
	}

	public void setRc(int rc) {
		this.rc = rc;
	}

	/**
	 * Reads HHmmss, then ddMM, then the year from offset 10 to the end, the layout of
	 * DateTools.FormatDateTime(d, false); milliseconds keep the current time's value.
	 */
	public static Date parseDate(String fecha) {
		Calendar c = Calendar.getInstance();
		
        int hora = Integer.parseInt(fecha.substring(0,2));
        int min = Integer.parseInt(fecha.substring(2,4));
        int seg = Integer.parseInt(fecha.substring(4,6));
        int dia = Integer.parseInt(fecha.substring(6,8));
        int mes = Integer.parseInt(fecha.substring(8,10)) - 1;
        int anio = Integer.parseInt(fecha.substring(10));
        c.set(Calendar.MONTH, mes);
        c.set(Calendar.DAY_OF_MONTH, dia);
        c.set(Calendar.YEAR, anio);
        c.set(Calendar.HOUR_OF_DAY, hora);
        c.set(Calendar.MINUTE, min);
        c.set(Calendar.SECOND, seg);
        
        return c.getTime();
	}

}
