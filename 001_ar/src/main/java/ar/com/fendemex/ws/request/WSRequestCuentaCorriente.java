/*
 * Builds a request whose body sends operador_id and then fecha, both strings taken as given. The
 * caller must pass the date already formatted, because nothing here formats it.
 */
package ar.com.fendemex.ws.request;

public class WSRequestCuentaCorriente extends WSRequest {
    private String fecha, operador_id;
    
    protected String buildMessage() {
        return "<operador_id>" + getOperador_id() + "</operador_id>" +
        "<fecha>" + getFecha() + "</fecha>"; 
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getOperador_id() {
        return operador_id;
    }

    public void setOperador_id(String operador_id) {
        this.operador_id = operador_id;
    }
}
