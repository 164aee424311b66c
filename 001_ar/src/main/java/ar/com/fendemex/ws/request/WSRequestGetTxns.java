/*
 * Builds a request sending cant and then operador_id after the header, both as strings. Because
 * cant is text, a count such as 9 must be passed as the string 9.
 */
package ar.com.fendemex.ws.request;

public class WSRequestGetTxns extends WSRequest {
    
    private String cant;
    private String operador_id;
    
    protected String buildMessage() {
        return "<cant>" + getCant() + "</cant>" +
        "<operador_id>" + getOperador_id() + "</operador_id>";
    }
    
    public String getCant() {
        return cant;
    }
    
    public void setCant(String cant) {
        this.cant = cant;
    }
    
    public String getOperador_id() {
        return operador_id;
    }
    
    public void setOperador_id(String operador_id) {
        this.operador_id = operador_id;
    }
}
