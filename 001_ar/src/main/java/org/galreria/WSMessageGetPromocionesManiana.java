/*
 * Requests the same promotions list as the today query but shows the entries for tomorrow. finish
 * reads getPromosManiana and builds the promotions form under a tomorrow caption.
 */
package org.galreria;

import ar.com.fendemex.ws.request.WSRequest;
import ar.com.fendemex.ws.response.WSResponseGeneral;
import ar.com.fendemex.ws.response.WSResponseGetPromociones;

public class WSMessageGetPromocionesManiana extends WSMessage{

    public WSMessageGetPromocionesManiana(Movilway midlet) {
        super(midlet);
    }

    @Override
    protected String callWSMethod(WSRequest wsreq) throws Exception {
        return getMidlet().getWS().getPromociones(wsreq.build());
    }

    @Override
    public boolean check() throws FieldValidationException {
        return true;
    }

    @Override
    protected void finish(WSResponseGeneral wsresp) {
        WSResponseGetPromociones r = (WSResponseGetPromociones) wsresp;
        // The list is stored through setPromosHoy, the same slot the today query writes, so
        // whichever query finished last is what the midlet holds.
        getMidlet().setPromosHoy(r.getPromosManiana());
        getMidlet().buildFormPromociones(r.getPromosManiana(), "Promos Para Mañana");
    }

    @Override
    protected WSResponseGeneral newResponse() {
        return new WSResponseGetPromociones();
    }


}
