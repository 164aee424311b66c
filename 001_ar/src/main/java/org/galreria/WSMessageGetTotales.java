/*
 * Queries the cash and turn totals and reports them to the midlet. newRequest prepares the
 * request, callWSMethod sends it through consultaTotales, and finish hands the box and turn totals
 * to setTotalesResult, the same sink the cash-box info query feeds.
 */
package org.galreria;

import ar.com.fendemex.ws.request.WSRequest;
import ar.com.fendemex.ws.request.WSRequestGetTotales;
import ar.com.fendemex.ws.response.WSResponseGeneral;
import ar.com.fendemex.ws.response.WSResponseGetTotales;

public class WSMessageGetTotales extends WSMessage{

    public WSMessageGetTotales(Movilway midlet) {
        super(midlet);
    }

    @Override
    protected String callWSMethod(WSRequest wsreq) throws Exception {
        return getMidlet().getWS().consultaTotales(wsreq.build());
    }


    @Override
    public boolean check() throws FieldValidationException {
        return true;
    }

    @Override
    protected void finish(WSResponseGeneral wsresp) {
        WSResponseGetTotales r = (WSResponseGetTotales) wsresp;
        getMidlet().setTotalesResult(r.getTot_caja(), r.getTot_turno());
    }

    @Override
    protected WSRequest newRequest() {
        WSRequestGetTotales r = new WSRequestGetTotales();
        // Caja and turno are always requested as 1, whatever the midlet currently shows.
        r.setCaja(1);
        r.setTurno(1);
        return r;
    }

    @Override
    protected WSResponseGeneral newResponse() {
        return new WSResponseGetTotales();
    }


}
