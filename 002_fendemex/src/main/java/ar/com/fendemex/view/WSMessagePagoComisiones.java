/*
 * Sends a commission payment. callWSMethod parses the midlet's amount field as a double and calls
 * asignarComision. The class keeps the base response type and the default finish, which does
 * nothing.
 */
package ar.com.fendemex.view;

import ar.com.fendemex.ws.request.WSRequest;
import ar.com.fendemex.ws.request.WSRequestPagoComisiones;

public class WSMessagePagoComisiones extends WSMessage
{           
    public WSMessagePagoComisiones(VirtualLine aVirtualLine) {
        super(aVirtualLine);
    }

    protected String callWSMethod(WSRequest aWSRequest) throws Exception {
        WSRequestPagoComisiones wspago = (WSRequestPagoComisiones)aWSRequest;
        // A blank or non-numeric amount throws NumberFormatException, which execute returns as the
        // task error.
        wspago.setMonto(Double.parseDouble(getMidlet().getMontoCobroComisiones().getString()));

        return getMidlet().getDisWS().asignarComision(wspago.build());
    }

    public boolean check() throws FieldValidationException {
        return true;
    }

    protected WSRequest newRequest() {
        return new WSRequestPagoComisiones();
    }
}
