/*
 * Fetches the cash-box summary from the web service and shows it as totals on the midlet.
 * callWSMethod sends the built request through getInfoCaja, check accepts without inspecting
 * anything, and finish casts the response to the type newResponse creates.
 */
package org.galreria;

import ar.com.fendemex.ws.request.WSRequest;
import ar.com.fendemex.ws.request.WSRequestGetInfoCaja;
import ar.com.fendemex.ws.response.WSResponseGeneral;
import ar.com.fendemex.ws.response.WSResponseGetInfoCaja;

public class WSMessageGetInfoCaja extends WSMessage {

    public WSMessageGetInfoCaja(Movilway midlet) {
        super(midlet);
    }

    @Override
    protected String callWSMethod(WSRequest wsreq) throws Exception {
        return getMidlet().getWS().getInfoCaja(wsreq.build());
    }

    @Override
    public boolean check() throws FieldValidationException {
        return true;
    }

    @Override
    protected void finish(WSResponseGeneral wsresp) {
        WSResponseGetInfoCaja r = (WSResponseGetInfoCaja) wsresp;
        // Passes the overall amount and the last turn's amount to the same setTotalesResult sink
        // that the totals query feeds.
        getMidlet().setTotalesResult(r.getAmount(), r.getLastTurn().getAmount());
    }

    @Override
    protected WSRequest newRequest() {
        return new WSRequestGetInfoCaja();
    }

    @Override
    protected WSResponseGeneral newResponse() {
        return new WSResponseGetInfoCaja();
    }

}
