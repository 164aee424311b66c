/*
 * Looks up the operator's last transaction and shows it as a two-column detail table. callWSMethod
 * fills the request with the logged-in seller's id and LAST_TRANSACTION_GET_ID before sending it
 * through consultaTxn. finish turns the parsed response into a table model and installs it on the
 * shared transaction view table, which the single-transaction query also fills.
 */
package org.galreria;

import ar.com.fendemex.ws.request.WSRequest;
import ar.com.fendemex.ws.request.WSRequestGetTxn;
import ar.com.fendemex.ws.response.WSResponseGeneral;
import ar.com.fendemex.ws.response.WSResponseGetTxn;

import org.netbeans.microedition.lcdui.SimpleTableModel;
import org.netbeans.microedition.lcdui.TableModel;

public class WSMessageGetLastTxn extends WSMessage {

    public WSMessageGetLastTxn(Movilway midlet) {
        super(midlet);
    }

    @Override
    protected String callWSMethod(WSRequest wsreq) throws Exception {
        // The request object comes from newRequest, so this cast to WSRequestGetTxn relies on that
        // override.
        WSRequestGetTxn r = (WSRequestGetTxn) wsreq;
        r.setOperador_id(getMidlet().getVendedor().getId());
        r.setTxn_id(LAST_TRANSACTION_GET_ID);
        return getMidlet().getWS().consultaTxn(wsreq.build());
    }

    @Override
    public boolean check() throws FieldValidationException {
        return true;
    }

    @Override
    protected void finish(WSResponseGeneral wsresp) {
        WSResponseGetTxn r = (WSResponseGetTxn) wsresp;
        getMidlet().getTableVerTxn().setModel(getTableVerTxnModel(r));
    }

    @Override
    protected WSRequest newRequest() {
        return new WSRequestGetTxn();
    }

    @Override
    protected WSResponseGeneral newResponse() {
        return new WSResponseGetTxn();
    }

    /**
     * Builds a 10-row, 2-column model. The header pairs a caption with the response's own id, and
     * each row holds a label in column 0 and its value in column 1.
     */
    public TableModel getTableVerTxnModel(WSResponseGetTxn r) {
        SimpleTableModel table = null;
        if (table == null) {
            table = new SimpleTableModel(10, 2);
            table.setColumnNames(new String[] {"Transacción", r.getId()});
            if (r != null) {
                // The counter walks rows 0 to 9, so the ten entries below fill the model exactly;
                // adding a row means enlarging the model too.
                int i = 0;
                setTableItem(table, i++, "Estado", r.getEstado());
                setTableItem(table, i++, "Monto", "$ " + Double.toString(r.getMonto()));
                setTableItem(table, i++, "Operador", r.getOperador());
                setTableItem(table, i++, "Caja", r.getNrocaja());
                setTableItem(table, i++, "Turno", r.getNroturno());
                setTableItem(table, i++, "Proveedor", r.getProveedor());
                setTableItem(table, i++, "Producto", r.getProducto());
                setTableItem(table, i++, "Número", r.getTelefono());
                // The date row and the time row are both rendered from the same timestamp.
                setTableItem(table, i++, "Fecha", dateToString(r.getFecha().getTime()));
                setTableItem(table, i++, "Hora", timeToString(r.getFecha().getTime()));
            }
        }
        return table;
    }
}
