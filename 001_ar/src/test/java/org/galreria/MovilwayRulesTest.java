/*
 * Checks the rules that the application's jobs rest on, each test driving the Emulator harness
 * from the default descriptor: field checks that refuse a form before anything reaches the server,
 * the menus each profile gets, and how server refusals are shown. refused is given a button and
 * the message expected after pressing it; where its result is compared, it is the title of the
 * screen the refusal leaves the user on.
 */
package org.galreria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import harness.Emulator;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules Movilway's jobs rest on: field checks, menus by profile, and the server's refusals.
 */
public class MovilwayRulesTest {

    private Emulator e;

    @Before
    public void start() throws Exception {
        e = Emulator.start("org.galreria.Movilway", "Movilway.jad");
    }

    private void login(String usuario, String clave) throws Exception {
        e.login(usuario, clave);
        e.waitFor("Gestión de Caja");
    }

    private void open(String menu, String entry, String field) throws Exception {
        e.open(menu, entry);
        e.waitFor(field);
    }

    @Test
    public void recargaRefusesBlankFieldsAndNumbersOtherThanTenDigits() throws Exception {
        login("SUPERV", "000000");
        open("Recargas", "Recarga Movil Uno", "Monto:");
        // The checks run in order: a blank area code is refused first, and the user stays on the
        // Recarga form.
        assertEquals("Recarga", e.refused("Ok", "\"Código de Área\" no puede ser blanco."));
        e.type("Cód. Área (Sin el 0):", "223");
        e.refused("Ok", "\"Número\" no puede ser blanco.");
        // Eight digits after area 223 make eleven, so once Monto is filled the length check
        // refuses them.
        e.type("Número (Sin el 15):", "45678901");
        e.refused("Ok", "\"Monto\" no puede ser blanco.");
        e.type("Monto:", "10");
        e.refused("Ok", "\"Cod. Area\" y \"Número\" deben ser 10 dígitos.");
    }

    @Test
    public void granDTRefusesABlankDocumentAndAZeroAmountOnItsOwnForm() throws Exception {
        login("SUPERV", "000000");
        open("Gran DT", "Gran DT", "Tipo Documento");
        // Monto is filled first so that the blank Documento is the refusal shown.
        e.type("Monto", "10");
        assertEquals("Gran DT", e.refused("Ok", "\"Documento\" no puede ser blanco."));
        e.type("Documento", "12345678");
        e.type("Monto", "0");
        assertEquals("Gran DT", e.refused("Ok", "\"Monto\" no puede ser cero."));
    }

    @Test
    public void direcTVWantsATwelveDigitCardAndAnAmount() throws Exception {
        login("SUPERV", "000000");
        open("DirecTV", "DirecTV Prepago", "Id. Tarjeta");
        // Eleven digits are refused, and the user stays on the service's own form.
        e.type("Id. Tarjeta", "00001234567");
        e.type("Monto", "30");
        assertEquals("DirecTV", e.refused("Ok", "\"Id. Tarjeta\" debe ser 12 dígitos."));
        e.type("Id. Tarjeta", "000012345678");
        // With a valid card, a blank amount and then a zero amount each get their own message.
        e.type("Monto", "");
        e.refused("Ok", "\"Monto\" no puede ser blanco.");
        e.type("Monto", "0");
        e.refused("Ok", "\"Monto\" no puede ser cero.");
    }

    @Test
    public void gananciasRefusesAnInvertedOrFutureRange() throws Exception {
        login("SUPERV", "000000");
        open("Consultas", "Ganancias", "Fecha Hasta");
        // One day in milliseconds, 86400000, held as a long.
        long day = 24 * 3600 * 1000L;
        // A Fecha Hasta two days back is refused against Fecha Desde as the form sets it.
        e.date("Fecha Hasta", new Date(System.currentTimeMillis() - 2 * day));
        assertEquals("Ganancias", e.refused("Ok", "\"Fecha Hasta\" debe ser superior a \"Fecha Desde\""));
        e.date("Fecha Desde", new Date(System.currentTimeMillis() - 3 * day));
        // With Desde three days back, a Hasta two days ahead is refused as lying in the future.
        e.date("Fecha Hasta", new Date(System.currentTimeMillis() + 2 * day));
        e.refused("Ok", "\"Fecha Hasta\" no puede estar en el Futuro");
    }

    @Test
    public void passwordsThatDoNotMatchAreRefused() throws Exception {
        login("SUPERV", "000000");
        open("Otros", "Cambiar Clave", "Repetir Clave Nueva");
        e.type("Clave Actual", "000000");
        e.type("Clave Nueva", "111111");
        e.type("Repetir Clave Nueva", "111112");
        // On a mismatch this form goes back to the Otras Operaciones menu.
        assertEquals("Otras Operaciones", e.refused("Ok", "Las Claves no Coinciden"));
        e.press("Volver");
        open("Vendedores", "Agregar Operador", "Confirmar clave");
        e.type("Nombre real", "Caja Tres");
        e.type("Usuario", "CAJA3");
        e.type("Clave", "333333");
        e.type("Confirmar clave", "333334");
        // The operator forms go back to the Vendedores menu, where the next entry is selected
        // directly.
        assertEquals("Vendedores", e.refused("Ok", "Las claves no coinciden"));
        e.select("Cambiar Clave de Operador");
        e.waitFor("Confirmar nueva clave");
        e.type("Operador", "VENDE2");
        e.type("Nueva clave", "777777");
        e.type("Confirmar nueva clave", "777778");
        // The three forms word the mismatch differently, down to letter case and a double space,
        // and each string is checked exactly.
        assertEquals("Vendedores", e.refused("Ok", "Las  Claves Ingresadas no Coinciden."));
        e.select("Cambiar Clave de Operador");
        String form = Emulator.text(e.waitFor("Confirmar nueva clave"));
        // Reopening the form keeps the operator typed before but clears both password fields.
        assertTrue(form, form.endsWith("\nOperador: VENDE2\nNueva clave: \nConfirmar nueva clave: \n"));
    }

    @Test
    public void aSellerGetsNoSupervisorEntries() throws Exception {
        // Only SUPERV gets the supervisor profile, so VENDE2 sees no Vendedores menu.
        login("VENDE2", "222222");
        String menu = Emulator.text(e.current());
        assertTrue(menu, menu.indexOf("Vendedores") == -1);
        e.select("Consultas");
        String consultas = Emulator.text(e.waitFor("Promos Mañana"));
        // The seller's Consultas menu lacks Cuenta Corriente and Ganancias, which the supervisor
        // opens from this menu.
        assertEquals("Consultas\nUlt. Transaccion\nTransacción\nSaldo\nVentas\nUlt. Trans. NO Ok\nPromos Hoy\nPromos Mañana\n", consultas);
    }

    @Test
    public void serverRefusalsShowTheirDetail() throws Exception {
        login("SUPERV", "000000");
        open("Recargas", "Recarga Movil Uno", "Monto:");
        e.type("Cód. Área (Sin el 0):", "223");
        e.type("Número (Sin el 15):", "4567890");
        // 6000 passes the form's checks and the confirmation; the server then refuses it against
        // the balance of 5000,00.
        e.type("Monto:", "6000");
        e.press("Ok");
        e.waitFor("Confirmacion");
        e.refused("Ok", "[3] Saldo insuficiente");
        open("Otros", "Anular Transacción", "ID de transacción");
        e.type("ID de transacción", "999");
        // Voiding an id that does not exist gives rc 2 with its detail, and the user is back on
        // the Otras Operaciones menu.
        assertEquals("Otras Operaciones", e.refused("Ok", "[2] Transaccion inexistente"));
    }
}
