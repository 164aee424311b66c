/*
 * Builds the request body for querying another service's account: buildMessage, overriding
 * WSRequest's, emits identificador and then producto as XML elements.
 */
package ar.com.fendemex.ws.request;

public class WSRequestOtrosConsulta extends WSRequest {
    
    private String identificador, producto;
    
    protected String buildMessage() {
        return "<identificador>" + identificador + "</identificador>" +
        "<producto>" + producto + "</producto>";
    }

    public void setIdentificador(String identificador) {
        this.identificador = identificador;
    }
    
    public void setProducto(String producto) {
        this.producto = producto;
    }
}
