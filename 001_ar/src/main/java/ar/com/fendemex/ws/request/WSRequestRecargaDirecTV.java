/*
 * Builds the XML body of a top-up request by concatenating four string fields in a fixed order:
 * monto, producto, code and id_operador.
 */
package ar.com.fendemex.ws.request;

public class WSRequestRecargaDirecTV extends WSRequest {
	
	private String monto;
	private String producto;
	private String idTarjeta;
	private String id_operador;
	
	/**
	 * Values go in as they are, so they must already be valid XML text. An unset field appears as
	 * the text "null". idTarjeta is written under the code tag.
	 */
	protected String buildMessage() {
			
		String r = new StringBuffer()
		.append("<monto>")
		.append(monto)
		.append("</monto>")
		.append("<producto>")
		.append(producto)
		.append("</producto>")
		.append("<code>")
		.append(idTarjeta)
		.append("</code>")
		.append("<id_operador>")
		.append(id_operador)
		.append("</id_operador>")
		.toString();
		
		return r;
	}

	public String getId_operador() {
		return id_operador;
	}

	public void setId_operador(String id_operador) {
		this.id_operador = id_operador;
	}

	public String getMonto() {
		return monto;
	}

	public void setMonto(String monto) {
		this.monto = monto;
	}

	public String getProducto() {
		return producto;
	}

	public void setProducto(String producto) {
		this.producto = producto;
	}

	public String getIdTarjeta() {
		return idTarjeta;
	}

	public void setIdTarjeta(String idTarjeta) {
		this.idTarjeta = idTarjeta;
	}

	
}
