/*
 * Fetches a batch of recent transactions for the logged-in seller and lists them in the not-OK
 * transactions table. callWSMethod sets the operator id and the count ULT_TRANS_NO_OK_QTY on the
 * request before sending it through consultaTxns. finish builds a four-column model from the
 * response and installs it along with a label and a small system font.
 */
package org.galreria;

import ar.com.fendemex.ws.request.WSRequest;
import ar.com.fendemex.ws.request.WSRequestGetTxns;
import ar.com.fendemex.ws.response.Transaction;
import ar.com.fendemex.ws.response.WSResponseGeneral;
import ar.com.fendemex.ws.response.WSResponseGetTxns;

import java.util.Vector;

import javax.microedition.lcdui.Font;

import org.netbeans.microedition.lcdui.SimpleTableModel;
import org.netbeans.microedition.lcdui.TableModel;

public class WSMessageGetTxns extends WSMessage {

    public WSMessageGetTxns(Movilway midlet) {
        super(midlet);
    }

    @Override
    protected String callWSMethod(WSRequest wsreq) throws Exception {
        WSRequestGetTxns r = (WSRequestGetTxns) wsreq;
        r.setOperador_id(getMidlet().getVendedor().getId());
        r.setCant(ULT_TRANS_NO_OK_QTY);
        return getMidlet().getWS().consultaTxns(wsreq.build());
    }

    @Override
    public boolean check() throws FieldValidationException {
        return true;
    }

    @Override
    protected void finish(WSResponseGeneral wsresp) {
        WSResponseGetTxns r = (WSResponseGetTxns) wsresp;
        // The model, label and font all go to the not-OK transactions table, the one the result
        // screen shows.
        getMidlet().getTableConsultaUltTxnsNoOk().setModel(getTableVerTxnsModel(r));
        getMidlet().getTableConsultaUltTxnsNoOk().setLabel("Movimientos");
        getMidlet().getTableConsultaUltTxnsNoOk().setValuesFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
    }

    @Override
    protected WSRequest newRequest() {
        return new WSRequestGetTxns();
    }

    @Override
    protected WSResponseGeneral newResponse() {
        return new WSResponseGetTxns();
    }

    public TableModel getTableVerTxnsModel(WSResponseGetTxns r) {
        SimpleTableModel table = null;
        // The model is sized by the count the response reports through getCantidad, and is filled
        // for r.size() rows taken from the txns vector.
        int cant = r.getCantidad();

        if (r != null) {
            table = new SimpleTableModel(cant, 4);
            Vector trxns = r.getTxns();
            // An empty vector leaves the model at its size with no values set.
            if (table != null && trxns.size() > 0) {
                for (int row = 0; row < r.size(); row++) {
                    Transaction t = (Transaction) trxns.elementAt(row);
                    // The columns hold product, amount as "$ " plus Double.toString, state, and
                    // id; an amount of 10 shows as "$ 10.0". No column names are set.
                    table.setValue(0, row, t.getProducto());
                    table.setValue(1, row, "$ " + Double.toString(t.getMonto()));
                    table.setValue(2, row, t.getState());
                    table.setValue(3, row, Integer.toString(t.getId()));
                }
            }
        }
        return table;
    }

}
