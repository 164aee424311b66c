/*
 * Sends a recharge request built from the document-based recharge form and shows the outcome.
 * callWSMethod calls check, then copies the document type, document, amount, product code and
 * seller id into a recharge request and sends it through recarga. check validates the fields in
 * form order and throws FieldValidationException pointing at the offending item. finish clears the
 * form and writes the transaction id and detail to the completion view.
 */
package org.galreria;

import ar.com.fendemex.ws.request.WSRequest;
import ar.com.fendemex.ws.request.WSRequestRecarga;
import ar.com.fendemex.ws.response.WSResponseGeneral;
import ar.com.fendemex.ws.response.WSResponseRecarga;

public class WSMessageGranDT extends WSMessage{

    public WSMessageGranDT(Movilway midlet) {
        super(midlet);
    }

    @Override
    protected String callWSMethod(WSRequest wsreq) throws Exception {
        WSRequestRecarga r = (WSRequestRecarga) wsreq;
        if(check()) {
            // document type codes are the 1-based choice index; sent in the area code field
            int tipoDoc = getMidlet().getGranDTFormSeleccionTipoDocumento().getSelectedIndex() + 1;
            String documento = getMidlet().getGranDTFormDocumento().getString();
            r.setCod_area(Integer.toString(tipoDoc));
            r.setTelefono(documento);
            r.setMonto(getMidlet().getGranDTFormMonto().getString());
            r.setProducto(Integer.toString(getMidlet().getProductoSeleccionado().getCodigo()));
            r.setId_operador(getMidlet().getVendedor().getId());

            return getMidlet().getWS().recarga(wsreq.build());
        }
        return null;
    }

    @Override
    public boolean check() throws FieldValidationException {
        // getSelectedIndex gives -1 when nothing is selected, so tipoDoc is 0 exactly in that case
        // and fails the first test.
        int tipoDoc = getMidlet().getGranDTFormSeleccionTipoDocumento().getSelectedIndex() + 1;
        String documento = getMidlet().getGranDTFormDocumento().getString();
        String monto = getMidlet().getGranDTFormMonto().getString();

        // A null amount is treated as empty, so the compareTo calls below cannot fail on it.
        if (monto == null) {
            monto = "";
        }

        if (tipoDoc == 0) {
            throw new FieldValidationException("\"Tipo Documento\" no puede ser blanco.", getMidlet().getGranDTForm().get(0));
        }
        if (documento.compareTo("") == 0) {
            throw new FieldValidationException("\"Documento\" no puede ser blanco.", getMidlet().getGranDTForm().get(1));
        }
        if (monto.compareTo("") == 0) {
            throw new FieldValidationException("\"Monto\" no puede ser blanco.", getMidlet().getGranDTForm().get(2));
        }
        // Because of Integer.parseInt, an amount such as "0" or "00" fails as zero, while "12.5"
        // or "abc" throws NumberFormatException instead of a field error.
        if (Integer.parseInt(monto) == 0) {
            throw new FieldValidationException("\"Monto\" no puede ser cero.", getMidlet().getGranDTForm().get(2));
        }

        return true;
    }

    @Override
    protected void finish(WSResponseGeneral wsresp) {
        WSResponseRecarga r = (WSResponseRecarga) wsresp;
        getMidlet().cleanupFormRecargaGranDT();
        getMidlet().getViewRecargaFinalizadaIdTrans().setText(r.getIdTxn());
        getMidlet().getViewRecargaFinalizadaResultadoOperacion().setText(r.getDetail());
    }

    @Override
    protected WSResponseGeneral newResponse() {
        return new WSResponseRecarga();
    }

    @Override
    protected WSRequest newRequest() {
        return new WSRequestRecarga();
    }
}
