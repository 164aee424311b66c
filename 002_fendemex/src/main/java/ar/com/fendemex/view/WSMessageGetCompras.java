/*
 * Queries purchases between the two dates of the purchase form and shows them as a table with a
 * total. callWSMethod copies the from and to dates into the request. finish builds the table
 * through getTableComprasModel, which also sums the amounts into totalCompras. It then shows that
 * total, installs the table and resets both date fields to now.
 */
package ar.com.fendemex.view;

import ar.com.fendemex.ws.DateTools;
import ar.com.fendemex.ws.request.WSRequest;
import ar.com.fendemex.ws.request.WSRequestGetCompras;
import ar.com.fendemex.ws.response.Compra;
import ar.com.fendemex.ws.response.WSResponseGeneral;
import ar.com.fendemex.ws.response.WSResponseGetCompras;

import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Font;

import org.netbeans.microedition.lcdui.SimpleTableModel;
import org.netbeans.microedition.lcdui.TableModel;

public class WSMessageGetCompras extends WSMessage {       
    public final int COLUMNA_MONTO= 1;
    /**
     * Running sum of purchase amounts. It starts at zero for each instance and is only ever added
     * to, so every finish on the same instance raises it further.
     */
    private double totalCompras;
    

    public WSMessageGetCompras(VirtualLine aVirtualLine) {
        super(aVirtualLine);
        this.totalCompras = 0.0;
    }
    
    protected String callWSMethod(WSRequest aWSRequest) throws Exception {
         WSRequestGetCompras lWsRequestConsultaCompras = (WSRequestGetCompras)aWSRequest;
         lWsRequestConsultaCompras.setFechai(getMidlet().getFormConsultaComprasFechaDesde().getDate());
         lWsRequestConsultaCompras.setFechaf(getMidlet().getFormConsultaComprasFechaHasta().getDate());

        return getMidlet().getDisWS().getCompras(lWsRequestConsultaCompras.build());
    }

    public boolean check() throws FieldValidationException {
        return true;
    }

    protected WSRequest newRequest() {
        return new WSRequestGetCompras();
    }

    /**
     * Any exception while creating the response is printed and null is returned. execute then
     * fails inside its try block when it calls parse on null, and returns that as the task error.
     */
    protected WSResponseGeneral newResponse() {
        try {
            return new WSResponseGetCompras();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    protected void finish(WSResponseGeneral wsResponse) {
        WSResponseGetCompras vntCompras = (WSResponseGetCompras)wsResponse;
        TableModel tbModl = null;

        tbModl = getTableComprasModel(vntCompras);

        // The total uses a fixed "$ " prefix, while each table row uses the terminal's currency
        // text.
        String ltotal = "$ " + Double.toString(totalCompras);
        getMidlet().getViewConsultaComprasTotal().setLabel("Total: " + ltotal);
        getMidlet().getViewConsultaComprasTotal().setText("");

        getMidlet().getViewConsultaComprasTable().setModel(tbModl);
        getMidlet().getViewConsultaComprasTable().setValuesFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        getMidlet().getViewConsultaComprasTable().setTitle("");
        
        // Both date fields are reset to the current moment after a successful query.
        getMidlet().getFormConsultaComprasFechaHasta().setDate(new Date());
        getMidlet().getFormConsultaComprasFechaDesde().setDate(new Date());
    }
    
    /**
     * Sums one column by parsing each cell as a double. Cells must hold plain numeric text such as
     * "12.5"; anything else throws NumberFormatException.
     */
    public double columnTotal(TableModel tModel, int idColumn) throws NumberFormatException {
        double total = 0.0f;
        for (int i = 0; i < tModel.getRowCount(); i++) {
            total += Double.parseDouble((String)tModel.getValue(idColumn, i));
        }
        return total;
    }

    /**
     * Returns null for a null response, and a 1x1 table holding "No hay Asignaciones." for an
     * empty list. Otherwise it returns one row per Compra, with the formatted date in column 0 and
     * the currency-prefixed amount in column 1.
     */
    public TableModel getTableComprasModel(WSResponseGetCompras wsVntCompras) {
        SimpleTableModel TModel = null;

        if (wsVntCompras != null) {
        Vector vctVntCompras = wsVntCompras.getArray();
                int sz= vctVntCompras.size();
                if (sz == 0) {
                    TModel= new SimpleTableModel(1,1);
                    TModel.setValue(0,0,"No hay Asignaciones.");
                }
                else {
                    TModel= new SimpleTableModel(sz, 2);
                    TModel.setColumnNames(new String[]{"Fecha","Monto"});

                    for (int idx= 0; idx < vctVntCompras.size(); ++idx) {
                        Compra cmp = (Compra) vctVntCompras.elementAt(idx);

                        TModel.setValue(0, idx, DateTools.FormatDate(cmp.getFecha(), true));
                        TModel.setValue(COLUMNA_MONTO, idx, getMidlet().getCurrentTerminalInfo().getMoneda() + " " + Double.toString(cmp.getMonto()));

                        // Each amount is also added to totalCompras; for example, rows of 10.0 and
                        // 2.5 raise it by 12.5.
                        this.totalCompras += cmp.getMonto();

                    }
                }
          }
          return TModel;
        }

}
