/*
 * Drives each job of the handset application from start to finish through the Emulator harness.
 * Before each test, start() launches the application from the descriptor file; the test then logs
 * in on its form, walks menus and forms by their visible labels and checks the text of the screens
 * it waits for. Shared helpers log in as SUPERV, make a $ 20 recharge, look a transaction up,
 * build altered descriptors, and read back what the terminal's printer writes to a file named by a
 * system property. logsIn checks the gateway's side directly through the library's own request,
 * response and client classes.
 */
package org.galreria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ar.com.fendemex.SHA;
import ar.com.fendemex.ws.request.WSRequestFullInit;
import ar.com.fendemex.ws.response.WSResponseFullInit;
import ar.com.fendemex.wsproxyclient.CardLineWSProxyClient;

import harness.Emulator;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;

/**
 * Each job of Movilway, driven as a user would from the login form against the stand-in server.
 */
public class MovilwayJobsTest {

    /**
     * Holds a fresh emulator for each test from start(); a few tests replace it with one started
     * from another descriptor.
     */
    private Emulator e;

    @Before
    public void start() throws Exception {
        // Starts the application class from the descriptor whose testing account fills the login
        // form, as the second m01 test checks.
        e = Emulator.start("org.galreria.Movilway", "Movilway.jad");
    }

    /**
     * Returns the text of whatever screen is current; it serves mostly as the failure message of
     * assertions.
     */
    private String screen() {
        return Emulator.text(e.current());
    }

    /**
     * Logs in as the supervisor and waits for the main menu, whose last entry is Gestión de Caja.
     */
    private void supervisor() throws Exception {
        e.login("SUPERV", "000000");
        e.waitFor("Gestión de Caja");
    }

    /** A recharge of $ 20 to 223 4567890, from the main menu to its result. */
    private void recarga() throws Exception {
        e.open("Recargas", "Recarga Movil Uno");
        e.waitFor("Cód. Área (Sin el 0):");
        // Area code 223 plus number 4567890 make the ten digits the form requires; the first Ok
        // shows a confirmation, and the second Ok sends the sale.
        e.type("Cód. Área (Sin el 0):", "223");
        e.type("Número (Sin el 15):", "4567890");
        e.type("Monto:", "20");
        e.press("Ok");
        e.waitFor("Confirmacion");
        e.press("Ok");
        // Leaves the test on the result screen, whose Imprimir and Menu buttons the callers press
        // next.
        e.waitFor("Recarga exitosa");
    }

    /** Consultas › Transacción for that id, from the main menu; returns the detail screen's text. */
    private String transaccion(String id) throws Exception {
        e.open("Consultas", "Transacción");
        e.waitFor("Id de transacción");
        e.type("Id de transacción", id);
        e.press("Ok");
        // The detail screen's title holds the id, for example Transacción | 1001, so waiting on
        // that title also checks the id.
        return Emulator.text(e.waitFor("Transacción | " + id));
    }

    /** Whether the gateway now accepts that password, through Movilway's own client. */
    private static boolean logsIn(String usuario, String clave) throws Exception {
        // Builds an init request for point of sale 50001 and terminal 1, the Comercio value that
        // the login form holds.
        WSRequestFullInit r = new WSRequestFullInit();
        r.setPdv("50001");
        r.setTerminal("1");
        r.setUsuario(usuario);
        // The password is sent as its SHA.getEncoded digest in upper case, not as typed.
        r.setClave(SHA.getEncoded(clave).toUpperCase());
        WSResponseFullInit init = new WSResponseFullInit();
        // Sends the built request body through the library's client and loads the reply into the
        // response.
        init.parse(new CardLineWSProxyClient(0, 5000, 0, 0).iniciar(r.build()));
        // Only rc 0 counts as a login; any refusal, such as a wrong password, gives false.
        return init.getRc() == 0;
    }

    @Test
    public void m01LoginBuildsTheMainMenuWithOneEntryPerService() throws Exception {
        // A wrong password is tried first: the error screen is titled with the server's code and
        // detail, and its text begins with Error.
        e.login("SUPERV", "999999");
        assertTrue(screen(), Emulator.text(e.waitFor("[1] Comercio, usuario o clave incorrectos")).startsWith("Error"));
        e.dismiss();
        e.login("SUPERV", "000000");
        // The menu text is the title line followed by one entry per line: the services first, then
        // Consultas, Vendedores, Otros, Ultimo Ticket and Gestión de Caja.
        assertEquals("Movilway v1.0.0.t by Galreria\nRecargas\nPINs\nGran DT\nDirecTV\nOtros Servicios\n"
                + "Consultas\nVendedores\nOtros\nUltimo Ticket\nGestión de Caja\n", Emulator.text(e.waitFor("Gestión de Caja")));
    }

    /** Movilway.jad without its testing account and with the line added, in a file of its own. */
    private static String descriptor(String line) throws Exception {
        // Every App-Testing- line is dropped, so the login form starts blank; the given line is
        // appended after the rest.
        StringBuffer jad = new StringBuffer();
        for (String l : Files.readAllLines(Paths.get("Movilway.jad"))) {
            if (!l.startsWith("App-Testing-")) {
                jad.append(l).append('\n');
            }
        }
        // A temporary file deleted when the JVM exits, so each call gets its own descriptor.
        File file = File.createTempFile("Movilway", ".jad");
        file.deleteOnExit();
        // With an empty line, only a trailing newline is added.
        Files.write(file.toPath(), jad.append(line).append('\n').toString().getBytes("UTF-8"));
        return file.getPath();
    }

    @Test
    public void m01TheLoginFormHoldsOnlyTheTestingAccountTheDescriptorSets() throws Exception {
        // The default descriptor fills usuario, clave and comercio with the testing account.
        assertTrue(screen(), screen().endsWith("\nUsuario: SUPERV\nClave: 000000\nComercio: 50001\n"));
        // Restarting without the App-Testing- lines leaves all three fields empty.
        e = Emulator.start("org.galreria.Movilway", descriptor(""));
        assertTrue(screen(), screen().endsWith("\nUsuario: \nClave: \nComercio: \n"));
    }

    @Test
    public void m25ExitAsksForConfirmation() throws Exception {
        supervisor();
        // Exit asks first: No returns to the main menu, and only Si ends the application, which
        // exited() then reports.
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
        e.open("Recargas", "Recarga Movil Uno");
        e.waitFor("Cód. Área (Sin el 0):");
        e.type("Cód. Área (Sin el 0):", "223");
        // The number has only six digits here, so area and number together make nine, and the form
        // refuses them before any confirmation.
        e.type("Número (Sin el 15):", "456789");
        e.type("Monto:", "20");
        e.press("Ok");
        e.waitFor("\"Cod. Area\" y \"Número\" deben ser 10 dígitos.");
        e.dismiss();
        // Retyping only the number keeps the other fields; 223 plus 4567890 give the ten digits.
        e.type("Número (Sin el 15):", "4567890");
        e.press("Ok");
        // The confirmation shows area and number split by a space, and the amount with two
        // decimals as $ 20.00.
        assertTrue(screen(), Emulator.text(e.waitFor("Confirmacion")).indexOf("223 4567890 | \n$ 20.00 |") != -1);
        e.press("Ok");
        // The result shows the id the server gave the sale, which is 1002 in these tests.
        assertTrue(screen(), Emulator.text(e.waitFor("Recarga exitosa")).indexOf("ID Trans: 1002") != -1);
    }

    @Test
    public void m02PasswordChangeIsForcedFor123456() throws Exception {
        // Password 123456 sends the user to a forced change instead of the main menu.
        e.login("VENDE1", "123456");
        e.waitFor("Cambio Obligatorio de Clave");
        e.type("Clave Actual", "123456");
        e.type("Clave Nueva", "654321");
        e.type("Repetir Clave Nueva", "654321");
        e.press("Ok");
        // After the change the application exits, and the new password is checked against the
        // gateway directly.
        assertTrue(e.exited());
        assertTrue(logsIn("VENDE1", "654321"));
    }

    @Test
    public void m03OtrosCambiarClave() throws Exception {
        supervisor();
        // The same change is made from the menu; it also ends the application, and logsIn confirms
        // that 111111 now works.
        e.open("Otros", "Cambiar Clave");
        e.waitFor("Repetir Clave Nueva");
        e.type("Clave Actual", "000000");
        e.type("Clave Nueva", "111111");
        e.type("Repetir Clave Nueva", "111111");
        e.press("Ok");
        assertTrue(e.exited());
        assertTrue(logsIn("SUPERV", "111111"));
    }

    @Test
    public void m05PinSale() throws Exception {
        supervisor();
        // A fixed-price PIN has no form: choosing it goes straight to the confirmation.
        e.open("PINs", "PIN Movil Uno $10");
        assertTrue(screen(), Emulator.text(e.waitFor("Confirmacion")).indexOf("PINs | \nPIN Movil Uno $10 |") != -1);
        e.press("Ok");
        String pin = Emulator.text(e.waitFor("Pin: "));
        // (?s) lets .* span lines; the ticket must hold id 1002, the product with its $ escaped,
        // and a twelve-digit PIN.
        assertTrue(pin, pin.matches("(?s).*ID Trans: 1002\nProducto: PIN Movil Uno \\$10\n: Pin: [0-9]{12}\n.*"));
    }

    @Test
    public void m06GranDT() throws Exception {
        supervisor();
        e.open("Gran DT", "Gran DT");
        e.waitFor("Tipo Documento");
        // The document type is picked from a choice list, then document and amount are typed.
        e.choose("Tipo Documento", "LE");
        e.type("Documento", "12345678");
        e.type("Monto", "50");
        e.press("Ok");
        // This confirmation shows the amount as $ 50, without the decimals the recharge
        // confirmation shows.
        assertTrue(screen(), Emulator.text(e.waitFor("Confirmacion")).indexOf("LE | \n12345678 | \n$ 50 |") != -1);
        e.press("Ok");
        assertTrue(screen(), Emulator.text(e.waitFor("Recarga exitosa")).indexOf("ID Trans: 1002") != -1);
    }

    @Test
    public void m07DirecTV() throws Exception {
        supervisor();
        e.open("DirecTV", "DirecTV Prepago");
        e.waitFor("Id. Tarjeta");
        // The card id needs exactly twelve digits and is shown grouped by four, so 000012345678
        // appears as 0000-1234-5678.
        e.type("Id. Tarjeta", "000012345678");
        e.type("Monto", "30");
        e.press("Ok");
        assertTrue(screen(), Emulator.text(e.waitFor("Confirmacion")).indexOf("0000-1234-5678 | \n$ 30.00 |") != -1);
        e.press("Ok");
        String result = Emulator.text(e.waitFor("Recarga DirecTV exitosa"));
        // Besides the sale id 1002, the result carries a second id line built on the same number,
        // DTV1002.
        assertTrue(result, result.indexOf("Id Trans: 1002\nId DirecTV: DTV1002") != -1);
    }

    @Test
    public void m08OtrosServiciosConsultaThenVenta() throws Exception {
        supervisor();
        e.open("Otros Servicios", "Luz del Sur");
        e.waitFor("Identificador");
        e.type("Identificador", "30333444");
        // The first Ok only queries the account; the screen that follows shows its client and
        // debt, and its Ok makes the sale.
        e.press("Ok");
        // Waiting on the client's name shows that the query reply reached the screen, with the
        // debt formatted as 980.00.
        assertTrue(screen(), Emulator.text(e.waitFor("Ana Gomez")).indexOf("ID: 30333444\nCliente: Ana Gomez\nImporte: 980.00") != -1);
        e.press("Ok");
        assertTrue(screen(), Emulator.text(e.waitFor("Resultado")).indexOf("Id de Transacción: 1002") != -1);
        // Menu on the result screen leads back to the main menu.
        e.press("Menu");
        e.waitFor("Gestión de Caja");
    }

    /** What the terminal's printer has printed once it holds the text, read back from its file. */
    private static String printed(File file, String text) throws Exception {
        // Polls every 100 ms for up to 20 seconds until the text appears.
        long end = System.currentTimeMillis() + 20000;
        String out = "";
        while (out.indexOf(text) == -1 && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            // A missing file reads as empty; printerFile deletes it beforehand so nothing old is
            // read.
            out = file.exists() ? new String(Files.readAllBytes(file.toPath()), "UTF-8") : "";
        }
        // On timeout, whatever was read is returned, so the caller's assertion shows it.
        return out;
    }

    private static File printerFile() throws Exception {
        // createTempFile only reserves a unique name; the file is deleted so it exists only once
        // the printer writes.
        File file = File.createTempFile("printer", ".txt");
        file.delete();
        // This system property tells the terminal where to print.
        System.setProperty("terminal.printer.file", file.getPath());
        return file;
    }

    @Test
    public void m09ImprimirPrintsTheSaleTicket() throws Exception {
        File printer = printerFile();
        supervisor();
        recarga();
        // The first Imprimir shows the ticket on screen, and the second sends it to the printer.
        e.press("Imprimir");
        String ticket = Emulator.text(e.waitFor("Transaccion 1002"));
        // The ticket joins area and number into 2234567890 and writes amounts with a decimal
        // comma, as $ 20,00.
        assertTrue(ticket, ticket.indexOf("Numero 2234567890\nMonto $ 20,00\nEstado OK") != -1);
        e.press("Imprimir");
        String out = printed(printer, "Estado OK");
        // The printed ticket opens with a heading, the point of sale and the operator, and ends
        // with three blank lines.
        assertTrue(out, out.startsWith("COMPROBANTE\nPDV 50001\nOperador SUPERV\n"));
        assertTrue(out, out.endsWith("Transaccion 1002\nRecarga Movil Uno\nNumero 2234567890\nMonto $ 20,00\nEstado OK\n\n\n\n"));
    }

    @Test
    public void m09ImprimirAppliesAReplacementThatHoldsItsOwnText() throws Exception {
        // The descriptor drops the testing account and adds a replacement of Monto by Monto total
        // for printing.
        e = Emulator.start("org.galreria.Movilway", descriptor("Replace-in-Printing: Monto|Monto total"));
        File printer = printerFile();
        e.waitFor("Comercio");
        // Without the testing account the Comercio field is blank, so it is filled before logging
        // in.
        e.type("Comercio", "50001");
        supervisor();
        recarga();
        e.press("Imprimir");
        e.waitFor("Transaccion 1002");
        e.press("Imprimir");
        String out = printed(printer, "Estado OK");
        // Monto total appears once: the replacement is not applied again to the Monto inside its
        // own result.
        assertTrue(out, out.endsWith("Numero 2234567890\nMonto total $ 20,00\nEstado OK\n\n\n\n"));
    }

    @Test
    public void m10UltTransaccion() throws Exception {
        // VENDE2 logs in directly; its last transaction is 1001, pending with state PE, for $
        // 15.0.
        e.login("VENDE2", "222222");
        e.waitFor("Gestión de Caja");
        e.open("Consultas", "Ult. Transaccion");
        String txn = Emulator.text(e.waitFor("Transacción | 1001"));
        assertTrue(txn, txn.indexOf("Estado | PE | \nMonto | $ 15.0 | \nOperador | VENDE2") != -1);
    }

    @Test
    public void m11TransaccionById() throws Exception {
        supervisor();
        // Looks up 1001 by id from Consultas and checks its product.
        String txn = transaccion("1001");
        assertTrue(txn, txn.indexOf("Producto | Recarga Movil Dos") != -1);
    }

    @Test
    public void m12Saldo() throws Exception {
        supervisor();
        e.open("Consultas", "Saldo");
        // Balance and commissions are shown with a decimal comma, as 5000,00 and 125,00.
        assertTrue(screen(), Emulator.text(e.waitFor("SALDO")).indexOf("Saldo $ 5000,00\nComisiones $ 125,00") != -1);
    }

    @Test
    public void m13Ventas() throws Exception {
        supervisor();
        e.open("Consultas", "Ventas");
        e.waitFor("Vendedor");
        // The product and state filters are chosen before Ok; the total line confirms the filtered
        // list.
        e.choose("Producto", "Recarga Movil Dos");
        e.choose("Estado", "Pendientes");
        e.press("Ok");
        String ventas = Emulator.text(e.waitFor("Total: $ 15.0"));
        // Each row reads id, amount, phone and product, here transaction 1001 for 15.0.
        assertTrue(ventas, ventas.indexOf("1001 | $ 15.0 | 2235551234 | Recarga Movil Dos |") != -1);
    }

    @Test
    public void m14UltTransNoOk() throws Exception {
        supervisor();
        e.open("Consultas", "Ult. Trans. NO Ok");
        String txns = Emulator.text(e.waitFor("Transacciones"));
        // The list of transactions that are not OK holds 1001 in state PE, the one VENDE2 has
        // pending.
        assertTrue(txns, txns.indexOf("Movimientos: null\n\nRecarga Movil Dos | $ 15.0 | PE | 1001 |") != -1);
    }

    @Test
    public void m15PromosHoyYManiana() throws Exception {
        supervisor();
        // Today's promotions come first; Volver leads to a screen that lists Promos Mañana, which
        // is selected next.
        e.open("Consultas", "Promos Hoy");
        assertTrue(screen(), Emulator.text(e.waitFor("Promos Para Hoy")).indexOf("Movil Uno: Doble saldo en recargas de $20 o mas") != -1);
        e.press("Volver");
        e.waitFor("Promos Mañana");
        e.select("Promos Mañana");
        assertTrue(screen(), Emulator.text(e.waitFor("Promos Para Mañana")).indexOf("Movil Dos: Triple saldo") != -1);
    }

    @Test
    public void m16CuentaCorriente() throws Exception {
        supervisor();
        // A $ 20 sale is made first so the statement has a movement to show.
        recarga();
        e.press("Menu");
        e.open("Consultas", "Cuenta Corriente");
        e.waitFor("Fecha");
        // The date form is accepted as it is filled in.
        e.press("Ok");
        // The sale appears as a debit of -20.0, with text naming the product and id 1002.
        assertTrue(screen(), Emulator.text(e.waitFor("Cta.Cte.")).indexOf("$ -20.0 | Venta Recarga Movil Uno txn 1002 |") != -1);
    }

    @Test
    public void m17Ganancias() throws Exception {
        supervisor();
        recarga();
        e.press("Menu");
        e.open("Consultas", "Ganancias");
        e.waitFor("Fecha Hasta");
        e.press("Ok");
        String ticket = Emulator.text(e.waitFor("GANANCIAS"));
        // After the $ 20 sale, the report shows sales of 20,00 and a gain of 1,00.
        assertTrue(ticket, ticket.indexOf("Ventas $ 20,00\nGanancia $ 1,00") != -1);
    }

    @Test
    public void m18AnularTransaccion() throws Exception {
        supervisor();
        recarga();
        e.press("Menu");
        e.open("Otros", "Anular Transacción");
        e.waitFor("ID de transacción");
        // Voids the sale just made, 1002.
        e.type("ID de transacción", "1002");
        e.press("Ok");
        e.waitFor("Operación finalizada correctamente");
        e.dismiss();
        String txn = transaccion("1002");
        // Looking the sale up again shows state RV.
        assertTrue(txn, txn.indexOf("Estado | RV") != -1);
    }

    @Test
    public void m19AsignacionDeComisiones() throws Exception {
        supervisor();
        e.open("Otros", "Asignación de comisiones");
        e.waitFor("Ingrese el monto solicitado");
        // Assigning 25 moves it from commissions to balance: 125,00 - 25 = 100,00 and 5000,00 + 25
        // = 5025,00.
        e.type("Ingrese el monto solicitado", "25");
        e.press("Ok");
        e.waitFor("Operación finalizada correctamente");
        e.dismiss();
        e.open("Consultas", "Saldo");
        assertTrue(screen(), Emulator.text(e.waitFor("SALDO")).indexOf("Saldo $ 5025,00\nComisiones $ 100,00") != -1);
    }

    @Test
    public void m20AgregarOperador() throws Exception {
        supervisor();
        e.open("Vendedores", "Agregar Operador");
        e.waitFor("Nombre real");
        e.type("Nombre real", "Caja Tres");
        e.type("Usuario", "CAJA3");
        e.type("Clave", "333333");
        e.type("Confirmar clave", "333333");
        e.press("Ok");
        e.waitFor("Operación finalizada correctamente");
        // The new operator CAJA3 is then checked against the gateway with its password.
        assertTrue(logsIn("CAJA3", "333333"));
    }

    @Test
    public void m21CambiarClaveDeOperador() throws Exception {
        supervisor();
        e.open("Vendedores", "Cambiar Clave de Operador");
        e.waitFor("Confirmar nueva clave");
        e.type("Operador", "VENDE2");
        e.type("Nueva clave", "777777");
        e.type("Confirmar nueva clave", "777777");
        e.press("Ok");
        e.waitFor("Operación finalizada correctamente");
        // The change to VENDE2's password is confirmed by logging in with 777777.
        assertTrue(logsIn("VENDE2", "777777"));
    }

    @Test
    public void m22EliminarOperador() throws Exception {
        supervisor();
        e.open("Vendedores", "Eliminar Operador");
        e.waitFor("Nombre de Usuario");
        e.type("Nombre de Usuario", "VENDE2");
        e.press("Ok");
        e.waitFor("Operación finalizada correctamente");
        // After the removal, VENDE2's old password no longer logs in.
        assertTrue(!logsIn("VENDE2", "222222"));
    }

    @Test
    public void m23UltimoTicket() throws Exception {
        supervisor();
        // A balance query makes the balance ticket the last one.
        e.open("Consultas", "Saldo");
        e.waitFor("SALDO");
        e.press("Menu");
        e.waitFor("Ultimo Ticket");
        // The printer file is chosen just before the reprint, so the file that is read back holds
        // that output.
        File printer = printerFile();
        e.select("Ultimo Ticket");
        // Ultimo Ticket shows the balance ticket again, with an Imprimir button.
        assertTrue(screen(), Emulator.text(e.waitFor("Imprimir")).indexOf("Saldo $ 5000,00") != -1);
        e.press("Imprimir");
        // The printed copy starts with the SALDO heading and the point of sale.
        assertTrue(printed(printer, "Comisiones $ 125,00").startsWith("SALDO\nPDV 50001\n"));
    }

    @Test
    public void m24GestionDeCaja() throws Exception {
        supervisor();
        recarga();
        e.press("Menu");
        e.waitFor("Gestión de Caja");
        // After one $ 20 sale, both the cash total and the current shift total read 20.0.
        e.select("Gestión de Caja");
        assertEquals("Totales de la fecha\nTotal de Caja: 20.0\nTotal del turno actual: 20.0\n",
                Emulator.text(e.waitFor("Total de Caja: 20.0")));
    }
}
