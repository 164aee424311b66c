/*
 * Looks up one transaction chosen on the midlet and shows its details in the shared transaction
 * view table. callWSMethod puts the seller's id and the midlet's transaction id into the request
 * before sending it through consultaTxn, and finish builds a table model from the parsed response.
 * The layout matches the last-transaction query except for the header.
 */
package org.galreria;

import ar.com.fendemex.ws.request.WSRequest;
import ar.com.fendemex.ws.request.WSRequestGetTxn;
import ar.com.fendemex.ws.response.WSResponseGeneral;
import ar.com.fendemex.ws.response.WSResponseGetTxn;

import org.netbeans.microedition.lcdui.SimpleTableModel;
import org.netbeans.microedition.lcdui.TableModel;

public class WSMessageGetTxn extends WSMessage {

    public WSMessageGetTxn(Movilway midlet) {
        super(midlet);
    }

    @Override
    protected String callWSMethod(WSRequest wsreq) throws Exception {
        WSRequestGetTxn r = (WSRequestGetTxn) wsreq;
        r.setOperador_id(getMidlet().getVendedor().getId());
        // The id is read from the midlet at send time, so it must be set there before this message
        // runs.
        r.setTxn_id(getMidlet().getTxn());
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

    public TableModel getTableVerTxnModel(WSResponseGetTxn r) {
        SimpleTableModel table = null;
        if (table == null) {
            table = new SimpleTableModel(10, 2);
            // The header shows the id that was asked for, read from the midlet rather than from
            // the response.
            table.setColumnNames(new String[] {"Transacción", getMidlet().getTxn()});
            if (r != null) {
                int i = 0;
                setTableItem(table, i++, "Estado", r.getEstado());
                setTableItem(table, i++, "Monto", "$ " + Double.toString(r.getMonto()));
                setTableItem(table, i++, "Operador", r.getOperador());
                setTableItem(table, i++, "Caja", r.getNrocaja());
                setTableItem(table, i++, "Turno", r.getNroturno());
                setTableItem(table, i++, "Proveedor", r.getProveedor());
                setTableItem(table, i++, "Producto", r.getProducto());
                setTableItem(table, i++, "Número", r.getTelefono());
                // Both the date row and the time row come from one timestamp. With i running from
                // 0 to 9, the ten rows fill the model built for 10 rows.
                setTableItem(table, i++, "Fecha", dateToString(r.getFecha().getTime()));
                setTableItem(table, i++, "Hora", timeToString(r.getFecha().getTime()));
            }
        }
        return table;
    }
}
