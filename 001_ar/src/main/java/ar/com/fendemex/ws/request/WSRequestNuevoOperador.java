/*
 * Builds a request carrying n_operador, n_clave and n_nombre, in that order, straight from the
 * fields. n_clave is placed as given, unlike the header's clave, which WSRequest scrambles with
 * the seed whenever a seed exists.
 */
package ar.com.fendemex.ws.request;

public class WSRequestNuevoOperador extends WSRequest {
    private String n_operador, n_clave, n_nombre;
    
    protected String buildMessage() {
        return "<n_operador>" + n_operador + "</n_operador>" +
        "<n_clave>" + n_clave + "</n_clave>" +
        "<n_nombre>" + n_nombre + "</n_nombre>"; 
    }

    public String getN_clave() {
        return n_clave;
    }

    public void setN_clave(String n_clave) {
        this.n_clave = n_clave;
    }

    public String getN_nombre() {
        return n_nombre;
    }

    public void setN_nombre(String n_nombre) {
        this.n_nombre = n_nombre;
    }

    public String getN_operador() {
        return n_operador;
    }

    public void setN_operador(String n_operador) {
        this.n_operador = n_operador;
    }
}
