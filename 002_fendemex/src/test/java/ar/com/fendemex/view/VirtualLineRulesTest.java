package ar.com.fendemex.view;

import static org.junit.Assert.assertEquals;

import harness.Emulator;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules VirtualLine's jobs rest on: Asignar's field checks and the server's refusals.
 */
public class VirtualLineRulesTest {

    private Emulator e;

    @Before
    public void start() throws Exception {
        e = Emulator.start("ar.com.fendemex.view.VirtualLine", "VirtualLine.jad");
        e.waitFor("Usuario");
        e.type("Usuario", "DISTRI");
        e.type("Clave", "clave1");
        e.press("Ingresar");
        e.waitFor("Menú Principal");
    }

    /** Presses the command, expects the error alert, and returns the screen it goes back to. */
    private String refused(String command, String error) throws Exception {
        e.press(command);
        e.waitFor("Error: " + error);
        return e.dismiss().getTitle();
    }

    @Test
    public void asignarRefusesABlankOrZeroAmount() throws Exception {
        e.select("Asignar");
        e.waitFor("Kiosco Centro");
        assertEquals("", refused("Asignar", "\"Monto\" no puede ser blanco."));
        e.type("Monto", "0");
        refused("Asignar", "\"Monto\" no puede ser cero.");
    }

    @Test
    public void serverRefusalsShowTheirDetail() throws Exception {
        e.select("Asignar");
        e.waitFor("Kiosco Centro");
        e.type("Monto", "100001");
        e.press("Asignar");
        e.waitFor("Confirmacion");
        assertEquals("Menú Principal", refused("Ok", "[3] Saldo insuficiente"));
        e.select("Otros");
        e.waitFor("Cobro de Comisiones");
        e.select("Cobro de Comisiones");
        e.waitFor("Monto:");
        e.type("Monto:", "501");
        assertEquals("Otras Operaciones", refused("Ok", "[3] Comisiones insuficientes"));
    }
}
