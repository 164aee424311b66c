/*
 * Queries another service by an identifier and product, then shows the client name and balance.
 * callWSMethod sends the request through otrosServiciosConsulta once check passes, and finish
 * writes the response into the client name and amount fields.
 */
package org.galreria;

import ar.com.fendemex.ws.request.WSRequest;
import ar.com.fendemex.ws.request.WSRequestOtrosConsulta;
import ar.com.fendemex.ws.response.WSResponseGeneral;
import ar.com.fendemex.ws.response.WSResponseOtrosConsulta;

public class WSMessageOtrosConsulta extends WSMessage{

    public WSMessageOtrosConsulta(Movilway midlet) {
        super(midlet);
    }

    @Override
    protected String callWSMethod(WSRequest wsreq) throws Exception {
        WSRequestOtrosConsulta r = (WSRequestOtrosConsulta) wsreq;
        if (check()) {
            String i = getMidlet().getIdentificadorOtrosInput().getString();
            r.setIdentificador(i);
            r.setProducto(String.valueOf(getMidlet().getProductoSeleccionado().getCodigo()));
            return getMidlet().getWS().otrosServiciosConsulta(wsreq.build());
        }
        return null;
    }

    @Override
    public boolean check() throws FieldValidationException {
        String id = getMidlet().getIdentificadorOtrosInput().getString();

        // An empty identifier is rejected against the form's first item.
        if (id.compareTo("") == 0) {
            throw new FieldValidationException("\"Documento\" no puede ser blanco.", getMidlet().getViewOtrosForm().get(0));
        }
        // Validation also copies the accepted identifier to the service id display, so a
        // successful check changes the screen before the request is sent.
        getMidlet().getIdOtrosServicios().setText(id);
        return true;
    }

    @Override
    protected void finish(WSResponseGeneral wsresp) {
        WSResponseOtrosConsulta r = (WSResponseOtrosConsulta) wsresp;
        getMidlet().getClientName().setText(r.getClientName());
        // A comma decimal separator becomes a dot, so a balance of "1234,56" is shown as
        // "1234.56".
        getMidlet().getImporteOtrosServicios().setString(r.getBalance().replace(',', '.'));
    }

    @Override
    protected WSResponseGeneral newResponse() {
        return new WSResponseOtrosConsulta();
    }

    @Override
    protected WSRequest newRequest() {
        return new WSRequestOtrosConsulta();
    }
}
