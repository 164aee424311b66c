/*
 * Base for the typed responses: cargar reads the resultado code, detalle text and last-rv-txn from
 * the tag map, and two helpers turn fixed-width digit strings into Date values. The shown
 * subclasses call super.cargar first and read their own fields only when getRc() is zero.
 */
package ar.com.fendemex.ws.response;

import ar.com.fendemex.ws.Constants;

import java.util.Calendar;
import java.util.Date;

public class WSResponseGeneral extends WSResponse implements Constants {		
	
	private static final String RC="resultado";
	private static final String DT="detalle";
	
	private int rc;
	private String detail;
	private String lastRvTxn;
	
	protected void cargar() {
		// A missing resultado tag gives null here, and Integer.parseInt then throws
		// NumberFormatException out of cargar and parse.
		setRc(Integer.parseInt(getValue(RC)));
		setDetail(getValue(DT));
		try{
			setLastRvTxn(getValue("last-rv-txn"));
		}catch(Exception e){
			setLastRvTxn(null);
		}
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
	 * Expects HHmmssddMM followed by the year. The month is reduced by one because Calendar months
	 * start at zero, and milliseconds keep the current clock's value.
	 */
	protected Date parseDateTime(String value) {
		Calendar c = Calendar.getInstance();

		int hora = Integer.parseInt(value.substring(0, 2));
		int min = Integer.parseInt(value.substring(2, 4));
		int seg = Integer.parseInt(value.substring(4, 6));
		int dia = Integer.parseInt(value.substring(6, 8));
		int mes = Integer.parseInt(value.substring(8, 10));
		int anio = Integer.parseInt(value.substring(10));

		c.set(Calendar.MONTH, mes - 1);
		c.set(Calendar.DAY_OF_MONTH, dia);
		c.set(Calendar.YEAR, anio);
		c.set(Calendar.HOUR_OF_DAY, hora);
		c.set(Calendar.MINUTE, min);
		c.set(Calendar.SECOND, seg);

		return c.getTime();
	}
	/**
	 * Returns null for null or blank input; otherwise reads ddMM, then the year, leaving the time
	 * of day at the moment of the call.
	 */
	protected Date parseDate(String value) {
		if(value == null || value.trim().equals("")) return null;
		Calendar c = Calendar.getInstance();

		int dia = Integer.parseInt(value.substring(0, 2));
		int mes = Integer.parseInt(value.substring(2, 4));
		int anio = Integer.parseInt(value.substring(4));

		c.set(Calendar.MONTH, mes - 1);
		c.set(Calendar.DAY_OF_MONTH, dia);
		c.set(Calendar.YEAR, anio);		

		return c.getTime();
	}
	
	public String getLastRvTxn() {
		return lastRvTxn;
	}
	public void setLastRvTxn(String lastRvTxn) {
		this.lastRvTxn = lastRvTxn;
	}	
}
