/*
 * Runs a sales query filtered by seller, product, state and a single day, then shows the matching
 * transactions with a running total. callWSMethod first validates the chosen date through check,
 * then fills the request from several midlet widgets and sends it through consultaVentas. finish
 * builds the table model, which also accumulates totalVentas. It then writes the total label,
 * installs the model, and resets the date and choice widgets for the next query.
 */
package org.galreria;

import ar.com.fendemex.toolkit.DateTools;
import ar.com.fendemex.ws.request.WSRequest;
import ar.com.fendemex.ws.request.WSRequestConsultaVentas;
import ar.com.fendemex.ws.response.Transaction;
import ar.com.fendemex.ws.response.WSResponseGeneral;
import ar.com.fendemex.ws.response.WSResponseGetTxns;

import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Font;

import org.netbeans.microedition.lcdui.SimpleTableModel;
import org.netbeans.microedition.lcdui.TableModel;

public class WSMessageGetVentas extends WSMessage{

    /**
     * This is the column index where the amount appears in the built model.
     */
    public final int COLUMNA_MONTO = 1;
    /**
     * getTableVerTxnsModel adds to this for each transaction, and finish reads it after building
     * the model.
     */
    private double totalVentas = 0;

    public WSMessageGetVentas(Movilway midlet) {
        super(midlet);
    }

    @Override
    protected String callWSMethod(WSRequest wsreq) throws Exception {
        // Validation runs first, so a future date throws FieldValidationException before any
        // request field is read.
        this.check();
        String vendedor = null;
        WSRequestConsultaVentas r = null;
        vendedor = getMidlet().getFormConsultaTxnsVendedor().getString();
        r = (WSRequestConsultaVentas) wsreq;
        r.setOperador_id(getMidlet().getVendedor().getId());
        r.setProducto(Integer.toString(getMidlet().getProductoSeleccionadoConsultaVentas().getCodigo()));
        r.setEstado(getMidlet().getEstadoSeleccionado());
        // Both bounds are derived from the same chosen date, one through InicioDia and one through
        // FinDia.
        r.setFechai(DateTools.InicioDia(getMidlet().getFechaConsultaTxns().getDate()));
        r.setFechaf(DateTools.FinDia(getMidlet().getFechaConsultaTxns().getDate()));
        // The seller filter is set only when the text field returned a value.
        if(vendedor != null) {
            r.setVendedor(vendedor);
        }
        return getMidlet().getWS().consultaVentas(wsreq.build());
    }

    @Override
    public boolean check() throws FieldValidationException {
        // A DateCmp result of 1 against the current time rejects the date and attaches the date
        // widget to the exception.
        if (DateTools.DateCmp(getMidlet().getFechaConsultaTxns().getDate(), new Date()) == 1) {
            throw new FieldValidationException("\"Fecha\" no puede estar en el Futuro", getMidlet().getFechaConsultaTxns());
        }
        return true;
    }

    @Override
    protected WSRequest newRequest() {
        return new WSRequestConsultaVentas();
    }

    @Override
    protected WSResponseGeneral newResponse() {
        return new WSResponseGetTxns();
    }

    protected void finish(WSResponseGeneral wsresp) {
        WSResponseGetTxns r = (WSResponseGetTxns) wsresp;
        TableModel tm = null;
        getMidlet().getTableConsultaTxns().setLabel("");
        // The model must be built before the total label, because building it is what adds each
        // amount into totalVentas.
        tm = getTableVerTxnsModel(r);
        String _total = "$ " + Double.toString(totalVentas);
        getMidlet().getTotalVentas().setLabel("Total: " + _total);
        getMidlet().getTotalVentas().setText("");
        getMidlet().getTableConsultaTxns().setModel(tm);
        getMidlet().getTableConsultaTxns().setValuesFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        getMidlet().getViewTransacciones().setTitle("Ventas");
        // After the results are shown, the form is reset: the date goes to now and both choices go
        // to their first entry.
        getMidlet().getFechaConsultaTxns().setDate(new Date());
        getMidlet().getChoiceEstado().setSelectedIndex(0, true);
        getMidlet().getChoiceProductos().setSelectedIndex(0, true);
    }

    /**
     * Sums a column by parsing each cell with Double.parseDouble; cells "10" and "2.5" give 12.5,
     * and any non-numeric cell throws NumberFormatException.
     */
    public double columnTotal(TableModel tm, int colNr)
            throws NumberFormatException {

        double total = 0;
        for (int i = 0; i < tm.getRowCount(); i++) {
            total += Double.parseDouble((String) tm.getValue(colNr, i));
        }
        return total;
    }

    public TableModel getTableVerTxnsModel(WSResponseGetTxns r) {
        SimpleTableModel table = null;
        if (r != null) {
            Vector trxns = r.getTxns();
            int cant = trxns.size();
            // When there are no transactions, the result is a one-row model with a message in the
            // first cell and no column names.
            if (cant == 0) {
                table = new SimpleTableModel(1, 4);
                table.setValue(0, 0, "No hay movimientos.");
            } else {
                table = new SimpleTableModel(cant, 4);
                table.setColumnNames(new String[]{"Id", "Monto", "Abonado", "Producto"});
                for (int row = 0; row < trxns.size(); row++) {
                    Transaction t = (Transaction) trxns.elementAt(row);
                    table.setValue(0, row, Integer.toString(t.getId()));
                    table.setValue(COLUMNA_MONTO, row, "$ " + Double.toString(t.getMonto()));
                    String telefono = t.getTelefono();
                    // A missing phone number is shown as "-", so the cell is never null.
                    if (telefono == null) {
                        telefono = "-";
                    }
                    table.setValue(2, row, telefono);
                    table.setValue(3, row, t.getProducto());
                    totalVentas += t.getMonto();
                }

            }
        }
        return table;
    }
}
