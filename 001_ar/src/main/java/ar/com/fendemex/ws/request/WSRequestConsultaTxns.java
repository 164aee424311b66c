/*
 * Builds a request whose body adds txn_qty and then operador_id after the common header. Both are
 * strings written as given, so an unset value appears as null.
 */
package ar.com.fendemex.ws.request;

public class WSRequestConsultaTxns extends WSRequest {
    
    /**
     * These fields are package-private rather than private, so other classes in this package can
     * set them directly.
     */
    String operador_id;
    String txn_qty;
    
    protected String buildMessage() {
        return "<txn_qty>" + getTxn_qty() + "</txn_qty>" + 
        "<operador_id>" + getOperador_id() + "</operador_id>";
    }
    
    public String getTxn_qty() {
        return txn_qty;
    }
    
    public void setTxn_qty(String txn_qty) {
        this.txn_qty = txn_qty;
    }
    
    public String getOperador_id() {
        return operador_id;
    }
    
    public void setOperador_id(String operador_id) {
        this.operador_id = operador_id;
    }
    
}
