/*
 * Stand-in for the reseller server that VirtualLine talks to (can't be had here): a distributor
 * with its balance and commissions, the merchants it assigns balance to and the assignments it
 * received, kept in memory from the seed. Every reply is computed from that state and the
 * request.
 */
package server;

import static server.StandInServer.element;
import static server.StandInServer.error;
import static server.StandInServer.format;
import static server.StandInServer.hex;
import static server.StandInServer.number;
import static server.StandInServer.ok;
import static server.StandInServer.parseDateTime;
import static server.StandInServer.tag;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Reseller implements StandInServer.Operations {

    static class Asignacion {
        String comercio;
        long monto;
        Date fecha = new Date();
    }

    private final String usuario, clave;
    private long saldo, comisiones;
    private final double comisionPct;
    private final Map<String, String> comercios = new LinkedHashMap<String, String>();
    private final List<Asignacion> ventas = new ArrayList<Asignacion>();
    private final List<Asignacion> compras = new ArrayList<Asignacion>();

    Reseller(Map<String, List<String[]>> seed) {
        String[] d = seed.get("distribuidor").get(0);
        usuario = d[0];
        clave = d[1];
        saldo = Long.parseLong(d[2]);
        comisiones = Long.parseLong(d[3]);
        comisionPct = Double.parseDouble(d[4]);
        for (String[] c : seed.get("comercio")) {
            comercios.put(c[0], c[1]);
        }
        for (String[] c : seed.get("compra")) {
            Asignacion a = new Asignacion();
            a.monto = Long.parseLong(c[0]);
            a.fecha = new Date(a.fecha.getTime() - Long.parseLong(c[1]) * 24 * 3600 * 1000);
            compras.add(a);
        }
    }

    public String call(int id, String xml) {
        if (!usuario.equals(tag(xml, "usuario")) || !hex("MD5", usuario + clave).equals(tag(xml, "clave"))) {
            return error(1, "Usuario o clave incorrectos");
        }
        switch (id) {
            case 70: return ok("Bienvenido " + usuario, "");
            case 71: return asignar(xml);
            case 72: return ok("Saldo", element("saldo", saldo) + element("comisiones", comisiones));
            case 73: return lista("compra", compras, xml);
            case 74: return lista("venta", ventas, xml);
            case 75: return comercios();
            case 76: return cobrarComisiones(xml);
            default: throw new IllegalArgumentException("Operacion desconocida: " + id);
        }
    }

    /** The amount arrives in whole pesos; balances are kept in cents. */
    private String asignar(String xml) {
        String comercio = comercios.get(tag(xml, "asignado"));
        long monto = number(String.valueOf(tag(xml, "monto")));
        if (comercio == null) {
            return error(2, "Comercio inexistente");
        }
        if (monto <= 0) {
            return error(4, "Monto invalido");
        }
        if (monto * 100 > saldo) {
            return error(3, "Saldo insuficiente");
        }
        saldo -= monto * 100;
        comisiones += Math.round(monto * comisionPct);
        Asignacion a = new Asignacion();
        a.comercio = comercio;
        a.monto = monto;
        ventas.add(a);
        return ok("Asignacion de $ " + monto + " a " + comercio + " realizada", "");
    }

    /** The assignments between the request's dates, amounts in whole pesos. */
    private String lista(String name, List<Asignacion> asignaciones, String xml) {
        Date desde = parseDateTime(tag(xml, "fechai"));
        Date hasta = parseDateTime(tag(xml, "fechaf"));
        StringBuilder sb = new StringBuilder();
        int cantidad = 0;
        for (Asignacion a : asignaciones) {
            if (!a.fecha.before(desde) && !a.fecha.after(hasta)) {
                cantidad++;
                sb.append("<").append(name).append(">").append(element("fecha", format("HHmmssddMMyyyy", a.fecha)))
                        .append(element("monto", a.monto));
                if (a.comercio != null) {
                    sb.append(element("asignado", a.comercio));
                }
                sb.append("</").append(name).append(">");
            }
        }
        return ok("Asignaciones", element("cantidad", cantidad) + sb);
    }

    private String comercios() {
        StringBuilder sb = new StringBuilder(element("cantidad", comercios.size()));
        for (Map.Entry<String, String> c : comercios.entrySet()) {
            sb.append("<comercio>").append(element("id", c.getKey())).append(element("nombre", c.getValue()))
                    .append("</comercio>");
        }
        return ok("Comercios", sb.toString());
    }

    /** The amount arrives in cents; what is collected leaves the commissions for the balance. */
    private String cobrarComisiones(String xml) {
        long monto = number(String.valueOf(tag(xml, "monto")));
        if (monto <= 0 || monto > comisiones) {
            return error(3, "Comisiones insuficientes");
        }
        comisiones -= monto;
        saldo += monto;
        return ok("Comisiones cobradas", "");
    }
}
