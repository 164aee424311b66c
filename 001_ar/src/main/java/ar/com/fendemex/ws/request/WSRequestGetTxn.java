/*
 * Builds a request that names one transaction by txn_id together with operador_id.
 * WSRequestAnularTxn reuses this body unchanged, so any change here alters both messages.
 */
package ar.com.fendemex.ws.request;

/**
 * Obtener una transacción
 */
public class WSRequestGetTxn extends WSRequest {
    
    private String txn_id, operador_id;
    
    protected String buildMessage() {
        return "<txn_id>" + getTxn_id() + "</txn_id>" +
        "<operador_id>" + getOperador_id() + "</operador_id>";
    }
    
    public String getTxn_id() {
        return txn_id;
    }
    
    public void setTxn_id(String txn_id) {
        this.txn_id = txn_id;
    }
    
    public String getOperador_id() {
        return operador_id;
    }
    
    public void setOperador_id(String operador_id) {
        this.operador_id = operador_id;
    }
}
