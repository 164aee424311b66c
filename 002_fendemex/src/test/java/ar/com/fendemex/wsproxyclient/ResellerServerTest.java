package ar.com.fendemex.wsproxyclient;

import static org.junit.Assert.assertEquals;

import ar.com.fendemex.ws.request.*;
import ar.com.fendemex.ws.response.*;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import server.StandInServer;

/**
 * Every reseller operation through VirtualLine's own client, request and response classes
 * against the stand-in server.
 */
public class ResellerServerTest {

    private StandInServer server;
    private final WSResellerSOAPProxyClient ws = new WSResellerSOAPProxyClient(0, 1, 0);

    @Before
    public void start() throws Exception {
        server = StandInServer.start(StandInServer.PORT);
    }

    @After
    public void stop() {
        server.stop();
    }

    private static <T extends WSRequest> T as(T r) {
        r.setUsuario("DISTRI");
        r.setClave("clave1");
        return r;
    }

    private static <T extends WSResponseGeneral> T parse(T response, String xml) throws Exception {
        response.parse(xml);
        return response;
    }

    private WSResponseGetSaldo saldo() throws Exception {
        return parse(new WSResponseGetSaldo(), ws.getSaldo(new WSRequestGetSaldo("DISTRI", "clave1").build()));
    }

    @Test
    public void loginChecksTheMd5OfUserAndPassword() throws Exception {
        assertEquals(0, parse(new WSResponseLogin(), ws.login(new WSRequestLogin("DISTRI", "clave1").build())).getRc());
        WSResponseLogin wrong = parse(new WSResponseLogin(), ws.login(new WSRequestLogin("DISTRI", "clave2").build()));
        assertEquals(1, wrong.getRc());
        assertEquals("Usuario o clave incorrectos", wrong.getDetail());
    }

    @Test
    public void assigningMovesBalanceAndIsListed() throws Exception {
        WSResponseGetComercios comercios = parse(new WSResponseGetComercios(),
                ws.getComercios(new WSRequestGetComercios("DISTRI", "clave1").build()));
        Comercio kiosco = (Comercio) comercios.getComercios().elementAt(0);
        assertEquals("Kiosco Centro", kiosco.getNombre());

        WSRequestAsignar a = as(new WSRequestAsignar());
        a.setIdAsignacion(kiosco.getId());
        a.setMonto(150);
        assertEquals(0, parse(new WSResponseAsignar(), ws.asignar(a.build())).getRc());
        assertEquals(99850.0, saldo().getSaldo(), 0);
        assertEquals(503.0, saldo().getComisiones(), 0);

        a.setMonto(200000);
        assertEquals("Saldo insuficiente", parse(new WSResponseAsignar(), ws.asignar(a.build())).getDetail());
        a.setIdAsignacion("49999");
        assertEquals("Comercio inexistente", parse(new WSResponseAsignar(), ws.asignar(a.build())).getDetail());

        WSRequestGetVentas v = as(new WSRequestGetVentas());
        v.setFechai(new Date());
        v.setFechaf(new Date());
        WSResponseGetVentas ventas = parse(new WSResponseGetVentas(), ws.getVentas(v.build()));
        assertEquals(1, ventas.getCantidad());
        assertEquals("Kiosco Centro", ((Venta) ventas.getVentas().elementAt(0)).getAsignado());

        WSRequestGetCompras c = as(new WSRequestGetCompras());
        c.setFechai(new Date(System.currentTimeMillis() - 24 * 3600 * 1000L));
        c.setFechaf(new Date());
        WSResponseGetCompras compras = parse(new WSResponseGetCompras(), ws.getCompras(c.build()));
        assertEquals(2, compras.getArray().size());
        assertEquals(5000.0, ((Compra) compras.getArray().elementAt(0)).getMonto(), 0);
    }

    @Test
    public void collectingCommissionsMovesThemToTheBalance() throws Exception {
        WSRequestPagoComisiones p = as(new WSRequestPagoComisiones());
        p.setMonto(200);
        assertEquals(0, parse(new WSResponseGeneral(), ws.asignarComision(p.build())).getRc());
        assertEquals(100200.0, saldo().getSaldo(), 0);
        assertEquals(300.0, saldo().getComisiones(), 0);
        p.setMonto(301);
        assertEquals(3, parse(new WSResponseGeneral(), ws.asignarComision(p.build())).getRc());
    }
}
