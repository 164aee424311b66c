/*
 * Builds a request sending caja and turno as decimal integers after the header. Unlike the string
 * fields elsewhere, unset values go out as 0 rather than null.
 */
package ar.com.fendemex.ws.request;

public class WSRequestGetTotales extends WSRequest {
    private int caja, turno;
    
    protected String buildMessage() {
        
        return "<caja>" + Integer.toString(caja) + "</caja>" +
        "<turno>" + Integer.toString(turno) + "</turno>"; 
    }

    public int getCaja() {
        return caja;
    }

    public void setCaja(int caja) {
        this.caja = caja;
    }

    public int getTurno() {
        return turno;
    }

    public void setTurno(int turno) {
        this.turno = turno;
    }
}
