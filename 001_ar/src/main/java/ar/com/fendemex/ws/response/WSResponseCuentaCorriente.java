/*
 * Parses account statement lines, building a LineaCtaCte for each linea element from its texto,
 * monto and fecha children. cargar reads cantidad only when the result code is zero.
 */
package ar.com.fendemex.ws.response;

import java.util.Hashtable;
import java.util.Vector;

public class WSResponseCuentaCorriente extends WSResponseWithArray {
	
	private int cantidad;
	
	private Vector lineas;
	private LineaCtaCte linea;
	
	public WSResponseCuentaCorriente(){
		lineas = new Vector();
	}
	
	protected void cargar() {
		super.cargar();
		if (getRc() == 0) {
			setCantidad(Integer.parseInt(getValue("cantidad")));	
		}		
	}
	
	public void tagStarted(String tagName, Hashtable attrs) {
		if(tagName.compareTo("linea") == 0){
			linea =new LineaCtaCte();
		} else{
			super.tagStarted(tagName, attrs);
		}
	}
	/**
	 * Children are read before super.tagEnded clears the buffer. Amounts are hundredths, so
	 * "12345" becomes 123.45, and fecha goes through parseDate.
	 */
	public void tagEnded(String tagName) {
		if(tagName.compareTo("linea")==0){			
			add(lineas,linea);			
			linea=null;
		} else {
			if(tagName.compareTo("texto") == 0){
				linea.setTexto((this.value));
			} else if (tagName.compareTo("monto") == 0) {
				linea.setMonto(Double.parseDouble(this.value) / 100);				
			} else if(tagName.compareTo("fecha") == 0){
				linea.setFecha(parseDate(this.value));
				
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
	public Vector getLineas() {
		return lineas;
	}
	public void setLineas(Vector lineas) {
		this.lineas = lineas;
	}
}
