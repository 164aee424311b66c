/*
 * Builds a request carrying a single e_operador tag after the header. It reads the field directly
 * rather than through its getter.
 */
package ar.com.fendemex.ws.request;

public class WSRequestEliminarOperador extends WSRequest {
    private String e_operador;
    
    protected String buildMessage() {
        return "<e_operador>" + e_operador + "</e_operador>"; 
    }

    public String getE_operador() {
        return e_operador;
    }

    public void setE_operador(String e_operador) {
        this.e_operador = e_operador;
    }
}
