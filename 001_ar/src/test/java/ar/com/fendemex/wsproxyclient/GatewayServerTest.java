package ar.com.fendemex.wsproxyclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ar.com.fendemex.SHA;
import ar.com.fendemex.ws.request.*;
import ar.com.fendemex.ws.response.*;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import server.StandInServer;

/**
 * Every gateway operation through Movilway's own client, request and response classes against
 * the stand-in server.
 */
public class GatewayServerTest {

    private StandInServer server;
    private final CardLineWSProxyClient ws = new CardLineWSProxyClient(0, 5000, 0, 0);

    @Before
    public void start() throws Exception {
        server = StandInServer.start(StandInServer.PORT);
    }

    @After
    public void stop() {
        server.stop();
    }

    private static WSRequest as(WSRequest r, String usuario, String clave) throws Exception {
        r.setPdv("50001");
        r.setTerminal("1");
        r.setUsuario(usuario);
        r.setClave(SHA.getEncoded(clave).toUpperCase());
        return r;
    }

    private static <T extends WSResponseGeneral> T parse(T response, String xml) throws Exception {
        response.parse(xml);
        return response;
    }

    private String recarga(String producto, String monto) throws Exception {
        WSRequestRecarga r = (WSRequestRecarga) as(new WSRequestRecarga(), "SUPERV", "000000");
        r.setProducto(producto);
        r.setMonto(monto);
        r.setCod_area("0223");
        r.setTelefono("4567890");
        r.setId_operador("1");
        return ws.recarga(r.build());
    }

    @Test
    public void loginSendsTheCatalogAndRefusesAWrongPassword() throws Exception {
        WSResponseFullInit init = parse(new WSResponseFullInit(), ws.iniciar(as(new WSRequestFullInit(), "SUPERV", "000000").build()));
        assertEquals(0, init.getRc());
        assertEquals("1", init.getId_oper());
        assertEquals(5, init.getServicios().size());
        Producto pin = (Producto) init.getProductos().elementAt(2);
        assertEquals(10.0, pin.getPrecio(), 0);
        assertEquals("PINs", pin.getServicio().getNombre());
        assertEquals(1, init.getPromosHoy().size());

        WSResponseGeneral wrong = parse(new WSResponseGeneral(), ws.iniciar(as(new WSRequestFullInit(), "SUPERV", "999999").build()));
        assertEquals(1, wrong.getRc());
        assertEquals("Comercio, usuario o clave incorrectos", wrong.getDetail());
    }

    @Test
    public void salesMoveTheBalanceAndAreFoundAfterwards() throws Exception {
        WSResponseRecarga recarga = parse(new WSResponseRecarga(), recarga("101", "20"));
        assertEquals(0, recarga.getRc());
        assertEquals(4980.0, recarga.getSaldo(), 0);
        assertEquals(126.0, recarga.getComisiones(), 0);

        WSRequestPin p = (WSRequestPin) as(new WSRequestPin(), "SUPERV", "000000");
        p.setProducto("201");
        p.setMonto("10");
        p.setId_operador("1");
        WSResponsePin pin = parse(new WSResponsePin(), ws.pin(p.build()));
        assertEquals(12, pin.getPin().length());

        WSRequestRecargaDirecTV d = (WSRequestRecargaDirecTV) as(new WSRequestRecargaDirecTV(), "SUPERV", "000000");
        d.setProducto("401");
        d.setMonto("30");
        d.setIdTarjeta("123456789012");
        d.setId_operador("1");
        WSResponseRecargaDirecTV dtv = parse(new WSResponseRecargaDirecTV(), ws.directv(d.build()));
        assertEquals("DTV" + dtv.getIdTxn(), dtv.getIdDirecTV());
        assertEquals(4940.0, dtv.getSaldo(), 0);

        WSRequestGetTxn t = (WSRequestGetTxn) as(new WSRequestGetTxn(), "SUPERV", "000000");
        t.setTxn_id("0");
        WSResponseGetTxn last = parse(new WSResponseGetTxn(), ws.consultaTxn(t.build()));
        assertEquals(dtv.getIdTxn(), last.getId());
        assertEquals("DirecTV", last.getProveedor());
        t.setTxn_id(recarga.getIdTxn());
        WSResponseGetTxn first = parse(new WSResponseGetTxn(), ws.consultaTxn(t.build()));
        assertEquals("02234567890", first.getTelefono());
        assertEquals(20.0, first.getMonto(), 0);

        WSRequestTicket k = (WSRequestTicket) as(new WSRequestTicket(), "SUPERV", "000000");
        k.setTicket("pin");
        k.setParams("txn@" + pin.getIdTxn());
        WSResponseTicket ticket = parse(new WSResponseTicket(), ws.ticket(k.build()));
        assertEquals("4940.00", ticket.getSaldo());
        assertTrue(ticket.getLineas(), ticket.getLineas().indexOf("PIN " + pin.getPin() + "\n") != -1);

        WSResponseGetInfoCaja caja = parse(new WSResponseGetInfoCaja(), ws.getInfoCaja(as(new WSRequestGetInfoCaja(), "SUPERV", "000000").build()));
        assertEquals(60.0, caja.getAmount(), 0);

        WSRequestConsultaVentas v = (WSRequestConsultaVentas) as(new WSRequestConsultaVentas(), "SUPERV", "000000");
        v.setFechai("000000" + new java.text.SimpleDateFormat("ddMMyyyy").format(new Date()));
        v.setFechaf("235959" + new java.text.SimpleDateFormat("ddMMyyyy").format(new Date()));
        v.setProducto("101");
        v.setEstado("OK");
        v.setVendedor("");
        WSResponseGetTxns ventas = parse(new WSResponseGetTxns(), ws.consultaVentas(v.build()));
        assertEquals(1, ventas.getCantidad());
    }

    @Test
    public void refusalsAnswerWithTheirDetail() throws Exception {
        assertEquals("Saldo insuficiente", parse(new WSResponseGeneral(), recarga("101", "5001")).getDetail());
        assertEquals("Producto inexistente", parse(new WSResponseGeneral(), recarga("999", "10")).getDetail());
        WSRequestGetTxn t = (WSRequestGetTxn) as(new WSRequestAnularTxn(), "SUPERV", "000000");
        t.setTxn_id("42");
        assertEquals("Transaccion inexistente", parse(new WSResponseGeneral(), ws.anularTxn(t.build())).getDetail());
    }

    @Test
    public void annulledSaleShowsRvAndReturnsTheBalance() throws Exception {
        String id = parse(new WSResponseRecarga(), recarga("102", "100")).getIdTxn();
        WSRequestGetTxn t = (WSRequestGetTxn) as(new WSRequestAnularTxn(), "SUPERV", "000000");
        t.setTxn_id(id);
        assertEquals(id, parse(new WSResponseGeneral(), ws.anularTxn(t.build())).getLastRvTxn());
        assertEquals(4, parse(new WSResponseGeneral(), ws.anularTxn(t.build())).getRc());

        WSRequestGetTxns n = (WSRequestGetTxns) as(new WSRequestGetTxns(), "SUPERV", "000000");
        n.setCant("9");
        WSResponseGetTxns noOk = parse(new WSResponseGetTxns(), ws.consultaTxns(n.build()));
        assertEquals(2, noOk.getCantidad());
        assertEquals("RV", ((Transaction) noOk.getTxns().elementAt(0)).getState());

        WSRequestTicket k = (WSRequestTicket) as(new WSRequestTicket(), "SUPERV", "000000");
        k.setTicket("balance");
        k.setParams("");
        assertEquals("5000.00", parse(new WSResponseTicket(), ws.ticket(k.build())).getSaldo());
    }

    @Test
    public void otrosServiciosConsultaThenVenta() throws Exception {
        WSRequestOtrosConsulta c = (WSRequestOtrosConsulta) as(new WSRequestOtrosConsulta(), "SUPERV", "000000");
        c.setIdentificador("30333444");
        c.setProducto("501");
        WSResponseOtrosConsulta consulta = parse(new WSResponseOtrosConsulta(), ws.otrosServiciosConsulta(c.build()));
        assertEquals("Ana Gomez", consulta.getClientName());
        assertEquals("980,00", consulta.getBalance());

        WSRequestOtrosVenta v = (WSRequestOtrosVenta) as(new WSRequestOtrosVenta(), "SUPERV", "000000");
        v.setIdentificador("30333444");
        v.setProducto("501");
        v.setImporte("980.00");
        WSResponseRecarga venta = parse(new WSResponseRecarga(), ws.otrosServiciosVenta(v.build()));
        assertEquals(4020.0, venta.getSaldo(), 0);
        assertEquals("0,00", parse(new WSResponseOtrosConsulta(), ws.otrosServiciosConsulta(c.build())).getBalance());
    }

    @Test
    public void operatorsAreAddedChangedAndRemoved() throws Exception {
        WSRequestNuevoOperador n = (WSRequestNuevoOperador) as(new WSRequestNuevoOperador(), "SUPERV", "000000");
        n.setN_operador("CAJA3");
        n.setN_clave("333333");
        n.setN_nombre("Caja Tres");
        assertEquals(0, parse(new WSResponseGeneral(), ws.agregarOperadorValidado(n.build())).getRc());
        assertEquals(4, parse(new WSResponseGeneral(), ws.agregarOperadorValidado(n.build())).getRc());

        WSRequestModifOper m = (WSRequestModifOper) as(new WSRequestModifOper(), "SUPERV", "000000");
        m.setM_operador("CAJA3");
        m.setM_nueva_clave("444444");
        assertEquals(0, parse(new WSResponseGeneral(), ws.cambiarPasswordOp(m.build())).getRc());
        assertEquals(1, parse(new WSResponseGeneral(), ws.iniciar(as(new WSRequestFullInit(), "CAJA3", "333333").build())).getRc());

        WSRequestModifOper own = (WSRequestModifOper) as(new WSRequestModifOper(), "CAJA3", "444444");
        own.setM_operador("CAJA3");
        own.setM_clave(SHA.getEncoded("444444").toUpperCase());
        own.setM_nueva_clave("555555");
        assertEquals(0, parse(new WSResponseGeneral(), ws.modificarOperador(own.build())).getRc());
        assertEquals(0, parse(new WSResponseGeneral(), ws.iniciar(as(new WSRequestFullInit(), "CAJA3", "555555").build())).getRc());

        WSRequestEliminarOperador e = (WSRequestEliminarOperador) as(new WSRequestEliminarOperador(), "SUPERV", "000000");
        e.setE_operador("CAJA3");
        assertEquals(0, parse(new WSResponseGeneral(), ws.eliminarOperador(e.build())).getRc());
        assertEquals(1, parse(new WSResponseGeneral(), ws.iniciar(as(new WSRequestFullInit(), "CAJA3", "555555").build())).getRc());
    }

    @Test
    public void commissionsAccountAndPromos() throws Exception {
        WSRequestPagoComisiones p = (WSRequestPagoComisiones) as(new WSRequestPagoComisiones(), "SUPERV", "000000");
        p.setMonto(25);
        assertEquals(0, parse(new WSResponseGeneral(), ws.pagoComisiones(p.build())).getRc());
        p.setMonto(1000);
        assertEquals(3, parse(new WSResponseGeneral(), ws.pagoComisiones(p.build())).getRc());

        WSRequestCuentaCorriente c = (WSRequestCuentaCorriente) as(new WSRequestCuentaCorriente(), "SUPERV", "000000");
        c.setFecha(new java.text.SimpleDateFormat("HHmmssddMMyyyy").format(new Date()));
        WSResponseCuentaCorriente cc = parse(new WSResponseCuentaCorriente(), ws.cuentaCorriente(c.build()));
        assertEquals(1, cc.getCantidad());
        assertEquals(25.0, ((LineaCtaCte) cc.getLineas().elementAt(0)).getMonto(), 0);

        WSResponseGetPromociones promos = parse(new WSResponseGetPromociones(), ws.getPromociones(as(new WSRequestFullInit(), "VENDE2", "222222").build()));
        assertEquals("Movil Dos", ((Promocion) promos.getPromosManiana().elementAt(0)).getProveedor().getNombre());

        WSRequestTicket k = (WSRequestTicket) as(new WSRequestTicket(), "SUPERV", "000000");
        k.setTicket("earnings");
        String hoy = new java.text.SimpleDateFormat("ddMMyyyy").format(new Date());
        k.setParams("fechai@000000" + hoy + ",fechaf@235959" + hoy);
        assertTrue(parse(new WSResponseTicket(), ws.ticket(k.build())).getLineas().indexOf("Desde ") != -1);
    }
}
