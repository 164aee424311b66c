/*
 * Runs the VirtualLine MIDlet in the Emulator harness, started anew before each test from
 * VirtualLine.jad, and drives one job per test as a user would: log in as DISTRI, open a menu
 * entry, fill fields, press commands, then compare the screen text. The expected figures assume
 * every start sees the same initial balance of 100000.0 and commissions of 500.0, whatever the
 * other tests did.
 */
package ar.com.fendemex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import harness.Emulator;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;

/**
 * Each job of VirtualLine, driven as a user would from the login form against the stand-in
 * server.
 */
public class VirtualLineJobsTest {

    private Emulator e;

    @Before
    public void start() throws Exception {
        e = Emulator.start("ar.com.fendemex.view.VirtualLine", "VirtualLine.jad");
    }

    private String screen() {
        return Emulator.text(e.current());
    }

    private void login(String clave) throws Exception {
        e.login("DISTRI", clave);
    }

    private void menu(String menu, String entry) throws Exception {
        e.waitFor(menu);
        e.open(menu, entry);
    }

    /** Assigns $ 150 to Kiosco Centro, from the main menu to the result. */
    private String asignar() throws Exception {
        e.select("Asignar");
        e.waitFor("Kiosco Centro");
        e.type("Monto", "150");
        e.press("Asignar");
        e.waitFor("Confirmacion");
        e.press("Ok");
        return Emulator.text(e.waitFor("realizada"));
    }

    @Test
    public void v1LoginLoadsTheMerchants() throws Exception {
        // The first screen's text must begin with the application title and version, before any
        // login.
        assertTrue(screen(), screen().startsWith("VirtualLine v1.0.0t by Fendemex"));
        login("clave2");
        // A wrong password shows the server's error code 1 in brackets before its message; after
        // dismissing it, the same form takes the right password.
        e.waitFor("[1] Usuario o clave incorrectos");
        e.dismiss();
        login("clave1");
        e.waitFor("Menú Principal");
        e.select("Asignar");
        // The merchant choice lists what the login loaded, Kiosco Centro first, each name followed
        // by a separator.
        e.waitFor("Comercio: Kiosco Centro* | Almacen Sur | ");
    }

    @Test
    public void v2AsignarConfirmsAndShowsTheNewBalance() throws Exception {
        login("clave1");
        e.waitFor("Menú Principal");
        e.select("Asignar");
        e.waitFor("Kiosco Centro");
        e.choose("Comercio", "Almacen Sur");
        e.type("Monto", "150");
        e.press("Asignar");
        // The confirmation names the merchant as nombre (id), the same layout as
        // Comercio.toString, and shows the amount with two decimals, 150 as 150.00.
        assertTrue(screen(), Emulator.text(e.waitFor("Confirmacion")).indexOf("Almacen Sur (40002) | \n$ 150.00 |") != -1);
        e.press("Ok");
        // The balance drops by exactly the 150 assigned, 100000.0 to 99850.0, while pending
        // commissions rise from 500.0 to 503.0, that is 3 on 150.
        assertEquals("\n: Asignacion de $ 150 a Almacen Sur realizada\nSaldo: $ 99850.0\nComisiones Pendientes: $ 503.0\n",
                Emulator.text(e.waitFor("realizada")));
    }

    @Test
    public void v3Saldo() throws Exception {
        login("clave1");
        menu("Consultas", "Saldo");
        // The untouched starting figures the other expectations are counted from.
        assertEquals("Saldo\nDistribuidor: DISTRI: \nSaldo: $: 100000.0\nComisiones Pendientes: $: 500.0\n",
                Emulator.text(e.waitFor("Distribuidor")));
    }

    @Test
    public void v4Asignaciones() throws Exception {
        login("clave1");
        e.waitFor("Menú Principal");
        asignar();
        // Ok leaves the result screen so the Consultas menu can be reached.
        e.press("Ok");
        menu("Consultas", "Asignaciones");
        e.waitFor("Fecha Hasta");
        // With the default date range, the list must hold only the assignment just made, so its
        // total is exactly this test's 150.
        e.press("Ok");
        String list = Emulator.text(e.waitFor("Total: $ 150.0"));
        assertTrue(list, list.indexOf("Fecha | Monto | Comercio | \n") != -1);
        assertTrue(list, list.indexOf(" | $ 150.0 | Kiosco Centro |") != -1);
    }

    @Test
    public void v5MisAsignaciones() throws Exception {
        login("clave1");
        menu("Consultas", "Mis Asignaciones");
        e.waitFor("Fecha Hasta");
        // Moves Fecha Desde back one day (86,400,000 ms) so the range takes in assignments present
        // from the start; the two expected, 5000.0 and 2500.0, add up to the 7500.0 total.
        e.date("Fecha Desde", new Date(System.currentTimeMillis() - 24 * 3600 * 1000L));
        e.press("Ok");
        String list = Emulator.text(e.waitFor("Total: $ 7500.0"));
        assertTrue(list, list.indexOf(" | $ 5000.0 | \n") != -1 && list.indexOf(" | $ 2500.0 | ") != -1);
    }

    @Test
    public void v6CobroDeComisionesChangesTheBalance() throws Exception {
        login("clave1");
        menu("Otros", "Cobro de Comisiones");
        e.waitFor("Monto:");
        // Collecting 2 of the commissions must move them into the balance: 100000.0 becomes
        // 100002.0 and 500.0 becomes 498.0.
        e.type("Monto:", "2");
        e.press("Ok");
        e.waitFor("Operación finalizada correctamente");
        e.dismiss();
        menu("Consultas", "Saldo");
        assertTrue(screen(), Emulator.text(e.waitFor("Distribuidor")).indexOf("Saldo: $: 100002.0\nComisiones Pendientes: $: 498.0") != -1);
    }

    @Test
    public void v7ExitAsksForConfirmation() throws Exception {
        login("clave1");
        e.waitFor("Menú Principal");
        e.press("Salir");
        e.waitFor("Está seguro que desea Salir?");
        // No must return to the main menu without exiting; only Si ends the MIDlet, which exited()
        // then reports.
        e.press("No");
        e.waitFor("Menú Principal");
        e.press("Salir");
        e.waitFor("Está seguro que desea Salir?");
        e.press("Si");
        assertTrue(e.exited());
    }
}
