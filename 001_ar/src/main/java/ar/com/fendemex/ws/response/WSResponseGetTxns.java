/*
 * Parses a getTxns reply. Each transaccion tag starts a new Transaction, closing child tags copy
 * this.value into its fields, and closing transaccion appends it to txns. cantidad is the count
 * reported by the server and is read only on return code 0. size() counts the transactions
 * actually appended.
 */
package ar.com.fendemex.ws.response;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Respuesta a un getTxns
 */
public class WSResponseGetTxns extends WSResponseWithArray {
    /** Cantidad de transacciones */
    private int cantidad;

    private Vector txns = new Vector();
    private Transaction transaction;

    protected void cargar() {
        super.cargar();
        if (this.getRc() == 0) {
            this.setCantidad(Integer.parseInt(this.getValue("cantidad")));
        }
    }

    public void tagStarted(String name, Hashtable attrs) {
        if (name.compareTo("transaccion") == 0)
            this.transaction = new Transaction();
        else super.tagStarted(name, attrs);
    }

    public void tagEnded(String name) {
        // Closing transaccion appends and clears the current transaction without passing the tag
        // to the superclass.
        if (name.compareTo("transaccion") == 0) {
            this.add(this.txns, this.transaction);
            this.transaction = null;
        } else {
            // These child tags must close inside a transaccion element, since the current
            // transaction is used directly.
            if (name.compareTo("codigo") == 0)
                this.transaction.setId(Integer.parseInt(this.value));
            else if (name.compareTo("estado") == 0)
                this.transaction.setState(this.value);
            else if (name.compareTo("monto") == 0)
                this.transaction.setMonto((Double.parseDouble(this.value) / 100d));
            else if (name.compareTo("fecha") == 0)
                this.transaction.setTime(this.parseDateTime(this.value));
            else if (name.compareTo("producto") == 0)
                this.transaction.setProducto(this.value);
            else if (name.compareTo("telefono") == 0)
                this.transaction.setTelefono(this.value);
            // Every tag other than transaccion also reaches the superclass handler, including the
            // field tags handled above.
            super.tagEnded(name);
        }
    }

    /** Retorna la cantidad de transacciones */
    public int getCantidad() {
        return this.cantidad;
    }

    /** Establece la cantidad de transacciones */
    public void setCantidad(int cantidad) {
        this.cantidad = cantidad;
    }

    /** Obtiene las transacciones */
    public Vector getTxns() {
            return this.txns;
    }

    /** Establece las transacciones */
    public void setTxns(Vector txns) {
            this.txns = txns;
    }

}
