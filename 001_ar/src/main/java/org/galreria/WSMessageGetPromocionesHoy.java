/*
 * Requests the promotions list and shows the entries for today. callWSMethod sends the built
 * request through getPromociones. finish stores the today list on the midlet and builds the
 * promotions form from it under a today caption. There is no newRequest override here.
 */
package org.galreria;

import ar.com.fendemex.ws.request.WSRequest;
import ar.com.fendemex.ws.response.WSResponseGeneral;
import ar.com.fendemex.ws.response.WSResponseGetPromociones;

public class WSMessageGetPromocionesHoy extends WSMessage{

    public WSMessageGetPromocionesHoy(Movilway midlet) {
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
        getMidlet().setPromosHoy(r.getPromosHoy());
        getMidlet().buildFormPromociones(r.getPromosHoy(), "Promos Para Hoy");
    }

    @Override
    protected WSResponseGeneral newResponse() {
        return new WSResponseGetPromociones();
    }


}
