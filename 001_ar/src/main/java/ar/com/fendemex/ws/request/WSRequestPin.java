/*
 * Builds the body of a PIN sale request by overriding WSRequest's buildMessage; the three setters
 * supply the values it joins.
 */
package ar.com.fendemex.ws.request;

public class WSRequestPin extends WSRequest {
    
    private String monto, producto, id_operador;
    
    /**
     * The elements go in the order monto, producto, id_operador, and an unset field is written as
     * the text null.
     */
    protected String buildMessage() {
        String r = "<monto>" + monto +"</monto>" +
        "<producto>" + producto + "</producto>" +
        "<id_operador>" + id_operador + "</id_operador>";
        
        return r;
    }

    public void setId_operador(String id_operador) {
        this.id_operador = id_operador;
    }
    
    public void setMonto(String monto) {
        this.monto = monto;
    }
    
    public void setProducto(String producto) {
        this.producto = producto;
    }
}
