/*
 * Creates a new operator from the name, user and password entered on the midlet. callWSMethod
 * calls check, then copies the name, user and password into the request and sends it through
 * agregarOperadorValidado. finish clears the form before delegating to the base finish.
 */
package org.galreria;

import ar.com.fendemex.ws.request.WSRequest;
import ar.com.fendemex.ws.request.WSRequestNuevoOperador;
import ar.com.fendemex.ws.response.WSResponseGeneral;

public class WSMessageNuevoOperador extends WSMessage {

    public WSMessageNuevoOperador(Movilway midlet) {
        super(midlet);
    }

    @Override
    protected String callWSMethod(WSRequest wsreq) throws Exception {
        String c1;
        WSRequestNuevoOperador r = (WSRequestNuevoOperador) wsreq;
        // The return value is ignored; a failed field throws FieldValidationException, which stops
        // the method before the request is filled.
        check();
        c1 = getMidlet().getNClave();
        r.setN_nombre(getMidlet().getNNombre());
        r.setN_operador(getMidlet().getNUsuario());
        r.setN_clave(c1);
        return getMidlet().getWS().agregarOperadorValidado(wsreq.build());
    }

    @Override
    public boolean check() throws FieldValidationException {

        // Each field must be non-null and non-empty, tested in the order name, user, password,
        // confirmation. None of these errors names a form item.
        if (getMidlet().getNNombre() == null || getMidlet().getNNombre().length() == 0) {
            throw new FieldValidationException("\"Nombre real\" no puede ser Blanco", null);
        }
        if (getMidlet().getNUsuario() == null || getMidlet().getNUsuario().length() == 0) {
            throw new FieldValidationException("\"Usuario\" no puede ser Blanco", null);
        }
        if (getMidlet().getNClave() == null || getMidlet().getNClave().length() == 0) {
            throw new FieldValidationException("\"Clave\" no puede ser Blanco", null);
        }
        if (getMidlet().getNClaveRep() == null || getMidlet().getNClaveRep().length() == 0) {
            throw new FieldValidationException("\"Confirmar Clave\" no puede ser Blanco", null);
        }

        String c1, c2;
        c1 = getMidlet().getNClave();
        c2 = getMidlet().getNClaveRep();
        // compareTo is exact and case-sensitive, so "abc" and "ABC" are rejected as not matching.
        if (c1.compareTo(c2) != 0) {
            throw new FieldValidationException("Las claves no coinciden", null);
        }
        return true;
    }

    @Override
    protected WSRequest newRequest() {
        return new WSRequestNuevoOperador();
    }

    @Override
    protected void finish(WSResponseGeneral wsresp) {
        getMidlet().cleanupFormNuevoOperador();
        super.finish(wsresp);
    }
}
