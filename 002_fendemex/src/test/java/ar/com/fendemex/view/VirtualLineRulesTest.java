/*
 * Logs in as DISTRI before each test and checks the refusals: Asignar's own checks on the Monto
 * field and the server's errors, shown with their bracketed code.
 */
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
        e.login("DISTRI", "clave1");
        e.waitFor("Menú Principal");
    }

    @Test
    public void asignarRefusesABlankOrZeroAmount() throws Exception {
        e.select("Asignar");
        e.waitFor("Kiosco Centro");
        // A blank Monto is refused first; once 0 is typed, the zero rule is the one that refuses.
        assertEquals("", e.refused("Asignar", "\"Monto\" no puede ser blanco."));
        e.type("Monto", "0");
        e.refused("Asignar", "\"Monto\" no puede ser cero.");
    }

    @Test
    public void serverRefusalsShowTheirDetail() throws Exception {
        e.select("Asignar");
        e.waitFor("Kiosco Centro");
        // One more than the starting balance of 100000.0, so the server refuses with code 3 once
        // the confirmation is accepted.
        e.type("Monto", "100001");
        e.press("Asignar");
        e.waitFor("Confirmacion");
        assertEquals("Menú Principal", e.refused("Ok", "[3] Saldo insuficiente"));
        e.open("Otros", "Cobro de Comisiones");
        e.waitFor("Monto:");
        // 501 is one more than the 500.0 of pending commissions, so this collection is refused
        // with code 3 as well.
        e.type("Monto:", "501");
        assertEquals("Otras Operaciones", e.refused("Ok", "[3] Comisiones insuficientes"));
    }
}
