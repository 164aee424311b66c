/*
 * Loads the detail of a single transaction from the gateway's reply. cargar first lets
 * WSResponseGeneral load the reply, then copies each element into its field only when rc is 0; the
 * getters just return those fields.
 */
package ar.com.fendemex.ws.response;

import java.util.Date;

/**
 * Respuesta a un consultaTxn: el detalle de una transaccion
 */
public class WSResponseGetTxn extends WSResponseGeneral {
    private String id, estado, operador, nrocaja, nroturno, proveedor, producto, telefono;
    private double monto;
    private Date fecha;

    /**
     * The fields are read only on rc 0. monto arrives in cents, as in getTxns.
     */
    protected void cargar() {
        super.cargar();
        // On any other rc every field keeps its default: null for the strings and fecha, 0.0 for
        // monto.
        if (this.getRc() == 0) {
            // The id comes from the codigo element, and nrocaja and nroturno below come from caja
            // and turno.
            this.id = this.getValue("codigo");
            this.estado = this.getValue("estado");
            // For example, a monto element of 1500 is loaded as 15.0; a non-numeric value makes
            // parseDouble throw NumberFormatException.
            this.monto = Double.parseDouble(this.getValue("monto")) / 100d;
            this.operador = this.getValue("operador");
            this.nrocaja = this.getValue("caja");
            this.nroturno = this.getValue("turno");
            this.proveedor = this.getValue("proveedor");
            this.producto = this.getValue("producto");
            this.telefono = this.getValue("telefono");
            this.fecha = this.parseDateTime(this.getValue("fecha"));
        }
    }

    public String getId() { return this.id; }

    public String getEstado() { return this.estado; }

    public double getMonto() { return this.monto; }

    public String getOperador() { return this.operador; }

    public String getNrocaja() { return this.nrocaja; }

    public String getNroturno() { return this.nroturno; }

    public String getProveedor() { return this.proveedor; }

    public String getProducto() { return this.producto; }

    public String getTelefono() { return this.telefono; }

    public Date getFecha() { return this.fecha; }
}
