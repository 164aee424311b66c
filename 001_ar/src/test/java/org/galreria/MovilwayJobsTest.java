package org.galreria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import harness.Emulator;

import org.junit.Before;
import org.junit.Test;

/**
 * Each job of Movilway, driven as a user would from the login form against the stand-in server.
 */
public class MovilwayJobsTest {

    private Emulator e;

    @Before
    public void start() throws Exception {
        e = Emulator.start("org.galreria.Movilway", "Movilway.jad");
    }

    private String screen() {
        return Emulator.text(e.current());
    }

    private void login(String usuario, String clave) throws Exception {
        e.waitFor("Usuario");
        e.type("Usuario", usuario);
        e.type("Clave", clave);
        e.press("Ingresar");
    }

    private void supervisor() throws Exception {
        login("SUPERV", "000000");
        e.waitFor("Gestión de Caja");
    }

    /** Goes from the main menu to a service's product and its form. */
    private void product(String service, String product) throws Exception {
        e.select(service);
        e.waitFor(product);
        e.select(product);
    }

    @Test
    public void m01LoginBuildsTheMainMenuWithOneEntryPerService() throws Exception {
        login("SUPERV", "999999");
        assertTrue(screen(), Emulator.text(e.waitFor("[1] Comercio, usuario o clave incorrectos")).startsWith("Error"));
        e.dismiss();
        login("SUPERV", "000000");
        assertEquals("Movilway v1.0.0.t by Galreria\nRecargas\nPINs\nGran DT\nDirecTV\nOtros Servicios\n"
                + "Consultas\nVendedores\nOtros\nUltimo Ticket\nGestión de Caja\n", Emulator.text(e.waitFor("Gestión de Caja")));
    }

    @Test
    public void m25ExitAsksForConfirmation() throws Exception {
        supervisor();
        e.press("Exit");
        e.waitFor("Está seguro que desea Salir?");
        e.press("No");
        e.waitFor("Gestión de Caja");
        e.press("Exit");
        e.waitFor("Está seguro que desea Salir?");
        e.press("Si");
        assertTrue(e.exited());
    }

    @Test
    public void m04RecargaValidatesConfirmsAndShowsTheTransaction() throws Exception {
        supervisor();
        product("Recargas", "Recarga Movil Uno");
        e.waitFor("Cód. Área (Sin el 0):");
        e.type("Cód. Área (Sin el 0):", "223");
        e.type("Número (Sin el 15):", "456789");
        e.type("Monto:", "20");
        e.press("Ok");
        e.waitFor("\"Cod. Area\" y \"Número\" deben ser 10 dígitos.");
        e.dismiss();
        e.type("Número (Sin el 15):", "4567890");
        e.press("Ok");
        assertTrue(screen(), Emulator.text(e.waitFor("Confirmacion")).indexOf("223 4567890 | \n$ 20.00 |") != -1);
        e.press("Ok");
        assertTrue(screen(), Emulator.text(e.waitFor("Recarga exitosa")).indexOf("ID Trans: 1002") != -1);
    }
}
