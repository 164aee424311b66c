/*
 * Parses an operator list, creating an Operador for each operador element and filling its id,
 * nombre and usuario from child tags. cargar reads cantidad only when the result code is zero.
 * Unlike the sibling parsers, it appends straight to the Vector with addElement.
 */
package ar.com.fendemex.ws.response;

import java.util.Hashtable;
import java.util.Vector;

public class WSResponseGetOperadores extends WSResponseWithArray {
	
	private int cantidad;
	
	private Vector operadores;
	private Operador operador;
	
	public WSResponseGetOperadores(){
		operadores = new Vector();
	}
	
	protected void cargar() {
		super.cargar();
		if (getRc() == 0) {
			setCantidad(Integer.parseInt(getValue("cantidad")));	
		}		
	}
	
	public void tagStarted(String tagName, Hashtable attrs) {
		if(tagName.compareTo("operador") == 0){
			operador = new Operador();
		} else{
			super.tagStarted(tagName, attrs);
		}
	}
	/**
	 * Children are read before super.tagEnded clears the buffer; a closing operador tag skips
	 * super, so it is never stored in hashTable.
	 */
	public void tagEnded(String tagName) {
		if(tagName.compareTo("operador")==0){			
			operadores.addElement(operador);			
			operador=null;
		} else {
			if(tagName.compareTo("id") == 0){
				operador.setId((this.value));
			} else if (tagName.compareTo("nombre") == 0) {
				operador.setNombre(this.value);				
			} else if(tagName.compareTo("usuario") == 0){
				operador.setUsuario(this.value);
			}
			super.tagEnded(tagName);
		}
	}
	/**
	 * @return the cantidad
	 */
	public int getCantidad() {
		return cantidad;
	}
	/**
	 * @param cantidad the cantidad to set
	 */
	public void setCantidad(int cantidad) {
		this.cantidad = cantidad;
	}
	/**
	 * @return the operador
	 */
	public Operador getOperador() {
		// Null outside an operador element, because tagEnded clears it when the element closes.
		return operador;
	}
	/**
	 * @param operador the operador to set
	 */
	public void setOperador(Operador operador) {
		this.operador = operador;
	}
	/**
	 * @return the operadores
	 */
	public Vector getOperadores() {
		return operadores;
	}
	/**
	 * @param operadores the operadores to set
	 */
	public void setOperadores(Vector operadores) {
		this.operadores = operadores;
	}	
}
