/*
 * Queries sales between the two dates of the sales form and shows them as a three-column table
 * with a total. callWSMethod copies the dates into the request. finish builds the table with
 * getTableComprasModel, which adds to totalVentas. It then shows the total with the terminal's
 * currency, installs the table and resets both date fields to now.
 */
package ar.com.fendemex.view;

import ar.com.fendemex.ws.DateTools;
import ar.com.fendemex.ws.request.WSRequest;
import ar.com.fendemex.ws.request.WSRequestGetVentas;
import ar.com.fendemex.ws.response.Venta;
import ar.com.fendemex.ws.response.WSResponseGeneral;
import ar.com.fendemex.ws.response.WSResponseGetVentas;

import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Font;

import org.netbeans.microedition.lcdui.SimpleTableModel;
import org.netbeans.microedition.lcdui.TableModel;

public class WSMessageGetVentas extends WSMessage {
    public final int COLUMNA_MONTO = 1;
    /**
     * Running sum of sale amounts. It is only ever added to, so repeated finish calls on one
     * instance add to the earlier total.
     */
    private double totalVentas;

    public WSMessageGetVentas(VirtualLine aVirtualLine) {
        super(aVirtualLine);
        this.totalVentas = 0.0;
    }

    protected String callWSMethod(WSRequest wsRequest) throws Exception {
        getMidlet().getFormConsultaVentasFechaHasta().getDate();

        WSRequestGetVentas lWsRequestConsultaVentas = (WSRequestGetVentas)wsRequest;
        lWsRequestConsultaVentas.setFechai(getMidlet().getFormConsultaVentasFechaDesde().getDate());
        lWsRequestConsultaVentas.setFechaf(getMidlet().getFormConsultaVentasFechaHasta().getDate());

        return getMidlet().getDisWS().getVentas(lWsRequestConsultaVentas.build());
    }

    public boolean check() throws FieldValidationException {
        return true;
    }

   

    protected WSRequest newRequest() {
        return new WSRequestGetVentas();
    }
    
    protected WSResponseGeneral newResponse() {
        return new WSResponseGetVentas();
    }
    
    protected void finish(WSResponseGeneral wsResponse) {
        WSResponseGetVentas vntVentas = (WSResponseGetVentas)wsResponse;
        TableModel tbModl = null;

        tbModl = getTableComprasModel(vntVentas);

        // The label joins the terminal's currency text and Double.toString of the sum; for
        // example, a currency of "$" and a sum of 30 gives "Total: $ 30.0".
        String ltotal = getMidlet().getCurrentTerminalInfo().getMoneda() + " " + Double.toString(totalVentas);
        getMidlet().getViewConsultaVentasTotal().setLabel("Total: " + ltotal);
        getMidlet().getViewConsultaVentasTotal().setText("");

        getMidlet().getViewConsultaVentasTable().setModel(tbModl);
        getMidlet().getViewConsultaVentasTable().setValuesFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        getMidlet().getViewConsultaVentasTable().setTitle("");

        // Both date fields are set back to now after each successful query.
        getMidlet().getFormConsultaVentasFechaDesde().setDate(new Date());
        getMidlet().getFormConsultaVentasFechaHasta().setDate(new Date());
    }

    /**
     * Sums one column by parsing each cell as a double. Any cell that is not plain numeric text
     * throws NumberFormatException.
     */
    public double columnTotal(TableModel tModel, int idColumn) throws NumberFormatException {
        double total = 0.0f;
        for (int i = 0; i < tModel.getRowCount(); i++) {
            total += Double.parseDouble((String)tModel.getValue(idColumn, i));
        }
        return total;
    }

    /**
     * Returns null for a null response, and a 1x1 message table for an empty list. Otherwise it
     * returns one row per Venta: the formatted date, the currency-prefixed amount, and the
     * assigned value in column 2.
     */
    public TableModel getTableComprasModel(WSResponseGetVentas wsVentas) {
        SimpleTableModel TModel = null;

        if (wsVentas != null) {
        Vector vVentas = wsVentas.getVentas();
                int sz = vVentas.size();
                if (sz == 0) {
                    TModel = new SimpleTableModel(1,1);
                    TModel.setValue(0,0,"No hay Asignaciones.");
                }
                else {
                    TModel = new SimpleTableModel(sz, 3);
                    TModel.setColumnNames(new String[]{"Fecha","Monto", "Comercio"});

                    for (int idx= 0; idx < vVentas.size(); ++idx) {
                        Venta vta = (Venta) vVentas.elementAt(idx);

                        TModel.setValue(0, idx, DateTools.FormatDate(vta.getFecha(), true));
                        TModel.setValue(COLUMNA_MONTO, idx, getMidlet().getCurrentTerminalInfo().getMoneda() + " " + Double.toString(vta.getMonto()));
                        TModel.setValue(2, idx, vta.getAsignado());
                        
                        // Starting from zero, sales of 20.0 and 10.0 leave totalVentas at 30.0
                        // after this loop.
                        this.totalVentas += vta.getMonto();

                    }
                }
        }
        return TModel;
        
    }
}
