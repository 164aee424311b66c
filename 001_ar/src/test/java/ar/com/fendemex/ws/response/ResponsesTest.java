/*
 * Checks how a reply from the gateway is loaded into a response object.
 */
package ar.com.fendemex.ws.response;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * How the gateway's replies are loaded.
 */
public class ResponsesTest {

    @Test
    public void anErrorReplyWithoutCantidadStillGivesItsCodeAndDetail() throws Exception {
        // Empty Servicio and Proveedor arrays are passed; the reply carries only resultado and
        // detalle, with no cantidad element.
        WSResponseConsultaTxns r = new WSResponseConsultaTxns(new Servicio[0], new Proveedor[0]);
        r.parse("<msg><resultado>2</resultado><detalle>Sin transacciones</detalle></msg>");
        // Code and detail are joined in the form the application shows server refusals, here [2]
        // Sin transacciones.
        assertEquals("[2] Sin transacciones", "[" + r.getRc() + "] " + r.getDetail());
    }
}
