/*
 * Turns that query body into a sale: the parent's identificador and producto elements come first,
 * and importe follows them.
 */
package ar.com.fendemex.ws.request;

public class WSRequestOtrosVenta extends WSRequestOtrosConsulta {
    
    private String importe;
    
    protected String buildMessage() {
        return super.buildMessage() + "<importe>" + importe + "</importe>";
    }

    public void setImporte(String importe) {
        this.importe = importe;
    }
}
