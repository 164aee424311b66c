/*
 * Stand-in for the gateway server that Movilway talks to (can't be had here): a point of sale
 * with its balance, commissions, operators, services, providers, products, promos and
 * "otros servicios" accounts, kept in memory from the seed. Every reply is computed from that
 * state and the request; sales get new transaction ids and move the balance.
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
import java.util.Random;

class Gateway implements StandInServer.Operations {

    static final String SUPERV = "SUPERV";

    static class Operador {
        String id, usuario, clave, nombre;
    }

    static class Producto {
        int codigo, servicio, proveedor;
        String nombre;
        long precio;
        double comision;
    }

    static class Txn {
        int id;
        String operador, numero, estado, pin, iddtv, cliente;
        Producto producto;
        long monto;
        Date fecha = new Date();

        /** What the sale earns the point of sale, in cents. */
        long comision() {
            return Math.round(monto * producto.comision / 100);
        }
    }

    static class Movimiento {
        String texto;
        long monto;
        Date fecha = new Date();
    }

    private final String pdv;
    private long saldo, comisiones;
    private int nextOperador = 1, nextTxn = 1000;
    private final Map<String, Operador> operadores = new LinkedHashMap<String, Operador>();
    private final Map<Integer, String> servicios = new LinkedHashMap<Integer, String>();
    private final Map<Integer, String> proveedores = new LinkedHashMap<Integer, String>();
    private final Map<Integer, Producto> productos = new LinkedHashMap<Integer, Producto>();
    private final List<String[]> promos;
    private final Map<String, String[]> cuentas = new LinkedHashMap<String, String[]>();
    private final List<Txn> txns = new ArrayList<Txn>();
    private final List<Movimiento> movimientos = new ArrayList<Movimiento>();
    private final Random random = new Random();

    Gateway(Map<String, List<String[]>> seed) {
        String[] p = seed.get("pdv").get(0);
        pdv = p[0];
        saldo = Long.parseLong(p[1]);
        comisiones = Long.parseLong(p[2]);
        for (String[] o : seed.get("operador")) {
            agregarOperador(o[0], o[1], o[2]);
        }
        for (String[] s : seed.get("servicio")) {
            servicios.put(Integer.valueOf(s[0]), s[1]);
        }
        for (String[] s : seed.get("proveedor")) {
            proveedores.put(Integer.valueOf(s[0]), s[1]);
        }
        for (String[] s : seed.get("producto")) {
            Producto pr = new Producto();
            pr.codigo = Integer.parseInt(s[0]);
            pr.nombre = s[1];
            pr.servicio = Integer.parseInt(s[2]);
            pr.proveedor = Integer.parseInt(s[3]);
            pr.precio = Long.parseLong(s[4]);
            pr.comision = Double.parseDouble(s[5]);
            productos.put(Integer.valueOf(pr.codigo), pr);
        }
        promos = seed.get("promo");
        for (String[] c : seed.get("cuenta")) {
            cuentas.put(c[0], new String[] {c[1], c[2]});
        }
        for (String[] t : seed.get("txn")) {
            Txn txn = venta(t[0], productos.get(Integer.valueOf(t[1])), t[2], Long.parseLong(t[3]));
            txn.estado = t[4];
        }
    }

    private Operador agregarOperador(String usuario, String clave, String nombre) {
        Operador o = new Operador();
        o.id = Integer.toString(nextOperador++);
        o.usuario = usuario;
        o.clave = clave;
        o.nombre = nombre;
        operadores.put(usuario.toUpperCase(), o);
        return o;
    }

    /** The upper-case SHA-1 hex, as the MIDlet keeps a password. */
    static String sha(String text) {
        return hex("SHA-1", text).toUpperCase();
    }

    /** The seed encoding the MIDlet applies to the hashed password it sends. */
    static String encode(String text, String seed) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < Math.max(text.length(), seed.length()); i++) {
            if (i < text.length()) {
                sb.append(text.charAt(i));
            }
            if (i < seed.length()) {
                sb.append(seed.charAt(i));
            }
        }
        int half = sb.length() / 2;
        int odd = sb.length() % 2;
        String r = sb.substring(half, sb.length() - odd) + sb.substring(0, half) + sb.substring(sb.length() - odd);
        return sha(r);
    }

    public String call(int id, String xml) {
        Operador op = operadores.get(String.valueOf(tag(xml, "operador")).toUpperCase());
        String seed = tag(xml, "seed");
        String clave = op == null ? null : sha(op.clave);
        if (!pdv.equals(tag(xml, "pdv")) || op == null
                || !String.valueOf(tag(xml, "clave")).equals(seed == null ? clave : encode(clave, seed))) {
            return error(1, "Comercio, usuario o clave incorrectos");
        }
        if ((id == 33 || id == 32 || id == 9 || id == 11 || id == 23) && !op.usuario.equalsIgnoreCase(SUPERV)) {
            return error(5, "Operacion permitida solo al supervisor");
        }
        switch (id) {
            case 24: return iniciar(op);
            case 3: return recarga(op, xml);
            case 30: return pin(op, xml);
            case 34: return directv(op, xml);
            case 41: return otrosConsulta(xml);
            case 42: return otrosVenta(op, xml);
            case 35: return ticket(op, xml);
            case 36: return infoCaja();
            case 13: return consultaTxn(op, xml);
            case 14: return consultaTxns(xml);
            case 22: return consultaVentas(xml);
            case 21: return anular(xml);
            case 10: return modificarOperador(op, xml);
            case 33: return cambiarPassword(xml);
            case 32: return agregarOperador(xml);
            case 9: return eliminarOperador(xml);
            case 11: return pagoComisiones(xml);
            case 23: return cuentaCorriente(xml);
            case 28: return ok("Promociones", proveedores() + promos());
            default: throw new IllegalArgumentException("Operacion desconocida: " + id);
        }
    }

    private String iniciar(Operador op) {
        StringBuilder sb = new StringBuilder();
        sb.append(element("version", "1.0")).append(element("versionws", "1.0"));
        sb.append(element("autogestion", "false")).append(element("id_oper", op.id));
        for (Map.Entry<Integer, String> s : servicios.entrySet()) {
            sb.append("<servicio>").append(element("codigo", s.getKey())).append(element("nombre", s.getValue()))
                    .append(element("saldo", saldo)).append("</servicio>");
        }
        sb.append(proveedores());
        for (Producto p : productos.values()) {
            sb.append("<producto>").append(element("codigo", p.codigo)).append(element("nombre", p.nombre))
                    .append(element("comision", p.comision)).append(element("id_proveedor", p.proveedor))
                    .append(element("id_servicio", p.servicio)).append(element("precio", p.precio))
                    .append("</producto>");
        }
        sb.append(promos());
        return ok("Bienvenido " + op.nombre, sb.toString());
    }

    private String proveedores() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Integer, String> p : proveedores.entrySet()) {
            sb.append("<proveedor>").append(element("codigo", p.getKey())).append(element("nombre", p.getValue()))
                    .append("</proveedor>");
        }
        return sb.toString();
    }

    private String promos() {
        StringBuilder sb = new StringBuilder();
        for (String dia : new String[] {"hoy", "maniana"}) {
            sb.append("<promos-").append(dia).append(">");
            for (String[] p : promos) {
                if (p[0].equals(dia)) {
                    sb.append("<promo>").append(element("promo_proveedor", p[1])).append(element("promo_texto", p[2]))
                            .append("</promo>");
                }
            }
            sb.append("</promos-").append(dia).append(">");
        }
        return sb.toString();
    }

    private Txn venta(String operador, Producto p, String numero, long monto) {
        Txn t = new Txn();
        t.id = ++nextTxn;
        t.operador = operador;
        t.producto = p;
        t.numero = numero;
        t.monto = monto;
        t.estado = "OK";
        txns.add(t);
        return t;
    }

    /** A sale of the product for the amount in cents, refused when it is unknown or not covered. */
    private Object vender(Operador op, String producto, String numero, long monto) {
        Producto p = productos.get(Integer.valueOf((int) number(producto)));
        if (p == null) {
            return error(2, "Producto inexistente");
        }
        if (monto <= 0) {
            return error(4, "Monto invalido");
        }
        if (monto > saldo) {
            return error(3, "Saldo insuficiente");
        }
        saldo -= monto;
        Txn t = venta(op.usuario, p, numero, monto);
        comisiones += t.comision();
        movimiento("Venta " + p.nombre + " txn " + t.id, -monto);
        return t;
    }

    private void movimiento(String texto, long monto) {
        Movimiento m = new Movimiento();
        m.texto = texto;
        m.monto = monto;
        movimientos.add(m);
    }

    private String saldos() {
        return element("saldo", saldo) + element("comisiones", comisiones);
    }

    private String recarga(Operador op, String xml) {
        String producto = tag(xml, "producto");
        Producto p = productos.get(Integer.valueOf((int) number(producto)));
        String numero = (p != null && p.servicio == 3 ? "" : tag(xml, "area")) + tag(xml, "numero");
        Object r = vender(op, producto, numero, number(tag(xml, "monto")) * 100);
        if (r instanceof String) {
            return (String) r;
        }
        return ok("Recarga exitosa", element("id_txn", ((Txn) r).id) + saldos());
    }

    private String pin(Operador op, String xml) {
        Object r = vender(op, tag(xml, "producto"), null, number(tag(xml, "monto")) * 100);
        if (r instanceof String) {
            return (String) r;
        }
        Txn t = (Txn) r;
        StringBuilder pin = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            pin.append(random.nextInt(10));
        }
        t.pin = pin.toString();
        return ok("Venta de PIN exitosa", element("id_txn", t.id) + element("pin", t.pin)
                + element("glosa", t.producto.nombre) + saldos());
    }

    private String directv(Operador op, String xml) {
        Object r = vender(op, tag(xml, "producto"), tag(xml, "code"), number(tag(xml, "monto")) * 100);
        if (r instanceof String) {
            return (String) r;
        }
        Txn t = (Txn) r;
        t.iddtv = "DTV" + t.id;
        return ok("Recarga DirecTV exitosa", element("id_txn", t.id) + element("glosa", t.producto.nombre)
                + element("text", t.iddtv) + saldos());
    }

    private static String pesos(long cents) {
        return (cents < 0 ? "-" : "") + Math.abs(cents) / 100 + "," + String.format("%02d", Math.abs(cents) % 100);
    }

    private String otrosConsulta(String xml) {
        String[] cuenta = cuentas.get(tag(xml, "identificador"));
        if (cuenta == null) {
            return error(2, "Cliente inexistente");
        }
        return ok("Consulta exitosa", element("cliente", cuenta[0]) + element("importe", pesos(Long.parseLong(cuenta[1]))));
    }

    private String otrosVenta(Operador op, String xml) {
        String identificador = tag(xml, "identificador");
        String[] cuenta = cuentas.get(identificador);
        if (cuenta == null) {
            return error(2, "Cliente inexistente");
        }
        long importe;
        try {
            importe = Math.round(Double.parseDouble(tag(xml, "importe")) * 100);
        } catch (RuntimeException e) {
            return error(4, "Importe invalido");
        }
        Object r = vender(op, tag(xml, "producto"), identificador, importe);
        if (r instanceof String) {
            return (String) r;
        }
        ((Txn) r).cliente = cuenta[0];
        cuenta[1] = Long.toString(Math.max(0, Long.parseLong(cuenta[1]) - importe));
        return ok("Pago registrado", element("id_txn", ((Txn) r).id) + saldos());
    }

    private Txn buscar(String id) {
        for (Txn t : txns) {
            if (Integer.toString(t.id).equals(id)) {
                return t;
            }
        }
        return null;
    }

    /** "key@value,key@value" as the MIDlet sends a ticket's parameters. */
    private static String param(String params, String key) {
        for (String pair : String.valueOf(params).split(",")) {
            if (pair.startsWith(key + "@")) {
                return pair.substring(key.length() + 1);
            }
        }
        return null;
    }

    private String ticket(Operador op, String xml) {
        String kind = tag(xml, "ticket");
        String params = tag(xml, "params");
        StringBuilder sb = new StringBuilder();
        String titulo = kind.equals("balance") ? "SALDO" : kind.equals("earnings") ? "GANANCIAS" : "COMPROBANTE";
        sb.append(titulo).append("|PDV ").append(pdv).append("|Operador ").append(op.usuario).append("|")
                .append(format("dd/MM/yyyy HH:mm", new Date())).append("|Saldo $ ").append(pesos(saldo))
                .append("|Comisiones $ ").append(pesos(comisiones)).append("|");
        if (kind.equals("earnings")) {
            Date desde = parseDateTime(param(params, "fechai"));
            String fechaf = param(params, "fechaf");
            Date hasta = parseDateTime(fechaf);
            if (fechaf.length() == 8) {
                hasta = new Date(hasta.getTime() + 24 * 3600 * 1000L - 1);
            }
            long ventas = 0, ganancia = 0;
            for (Txn t : txns) {
                if (t.estado.equals("OK") && !t.fecha.before(desde) && !t.fecha.after(hasta)) {
                    ventas += t.monto;
                    ganancia += t.comision();
                }
            }
            sb.append("Desde ").append(format("dd/MM/yyyy", desde)).append("|Hasta ")
                    .append(format("dd/MM/yyyy", hasta)).append("|Ventas $ ").append(pesos(ventas))
                    .append("|Ganancia $ ").append(pesos(ganancia)).append("|");
        } else if (!kind.equals("balance")) {
            Txn t = buscar(param(params, kind.equals("financial") ? "id" : "txn"));
            if (t == null) {
                return error(2, "Transaccion inexistente");
            }
            sb.append("Transaccion ").append(t.id).append("|").append(t.producto.nombre).append("|");
            if (t.numero != null) {
                sb.append("Numero ").append(t.numero).append("|");
            }
            if (t.pin != null) {
                sb.append("PIN ").append(t.pin).append("|");
            }
            if (t.iddtv != null) {
                sb.append("Id DirecTV ").append(t.iddtv).append("|");
            }
            if (t.cliente != null) {
                sb.append("Cliente ").append(t.cliente).append("|");
            }
            sb.append("Monto $ ").append(pesos(t.monto)).append("|Estado ").append(t.estado).append("|");
        }
        return ok("Ticket", element("ticket", sb));
    }

    private String infoCaja() {
        long total = 0;
        for (Txn t : txns) {
            if (t.estado.equals("OK")) {
                total += t.monto;
            }
        }
        return ok("Caja", element("tot_caja", total) + element("tot_turno", total));
    }

    private String consultaTxn(Operador op, String xml) {
        String id = tag(xml, "txn_id");
        Txn t = null;
        if ("0".equals(id)) {
            for (Txn x : txns) {
                if (x.operador.equalsIgnoreCase(op.usuario)) {
                    t = x;
                }
            }
        } else {
            t = buscar(id);
        }
        if (t == null) {
            return error(2, "Transaccion inexistente");
        }
        return ok("Transaccion", element("codigo", t.id) + element("estado", t.estado) + element("monto", t.monto)
                + element("operador", t.operador) + element("caja", 1) + element("turno", 1)
                + element("proveedor", proveedores.get(Integer.valueOf(t.producto.proveedor)))
                + element("producto", t.producto.nombre) + element("telefono", t.numero == null ? "-" : t.numero)
                + element("fecha", format("HHmmssddMMyyyy", t.fecha)));
    }

    private static String lista(List<Txn> lista) {
        StringBuilder sb = new StringBuilder(element("cantidad", lista.size()));
        for (Txn t : lista) {
            sb.append("<transaccion>").append(element("codigo", t.id)).append(element("estado", t.estado))
                    .append(element("monto", t.monto)).append(element("fecha", format("HHmmssddMMyyyy", t.fecha)))
                    .append(element("producto", t.producto.nombre));
            if (t.numero != null) {
                sb.append(element("telefono", t.numero));
            }
            sb.append("</transaccion>");
        }
        return sb.toString();
    }

    /** The last transactions that did not end OK, newest first. */
    private String consultaTxns(String xml) {
        long cant = number(String.valueOf(tag(xml, "cant")));
        List<Txn> noOk = new ArrayList<Txn>();
        for (int i = txns.size() - 1; i >= 0 && noOk.size() < cant; i--) {
            if (!txns.get(i).estado.equals("OK")) {
                noOk.add(txns.get(i));
            }
        }
        return ok("Transacciones", lista(noOk));
    }

    private String consultaVentas(String xml) {
        Date desde = parseDateTime(tag(xml, "fechai"));
        Date hasta = parseDateTime(tag(xml, "fechaf"));
        String producto = tag(xml, "producto");
        String estado = tag(xml, "estado");
        String vendedor = tag(xml, "vendedor");
        List<Txn> ventas = new ArrayList<Txn>();
        for (Txn t : txns) {
            if (!t.fecha.before(desde) && !t.fecha.after(hasta) && Integer.toString(t.producto.codigo).equals(producto)
                    && t.estado.equals(estado)
                    && (vendedor == null || vendedor.length() == 0 || vendedor.equalsIgnoreCase(t.operador))) {
                ventas.add(t);
            }
        }
        return ok("Ventas", lista(ventas));
    }

    private String anular(String xml) {
        Txn t = buscar(tag(xml, "txn_id"));
        if (t == null) {
            return error(2, "Transaccion inexistente");
        }
        if (!t.estado.equals("OK")) {
            return error(4, "La transaccion " + t.id + " no puede anularse");
        }
        t.estado = "RV";
        saldo += t.monto;
        comisiones -= t.comision();
        movimiento("Anulacion txn " + t.id, t.monto);
        return ok("Transaccion " + t.id + " anulada", element("last-rv-txn", t.id));
    }

    private String modificarOperador(Operador op, String xml) {
        if (!sha(op.clave).equals(tag(xml, "m_clave"))) {
            return error(1, "Clave actual incorrecta");
        }
        op.clave = tag(xml, "m_nueva_clave");
        return ok("Clave modificada", "");
    }

    private String cambiarPassword(String xml) {
        Operador o = operadores.get(String.valueOf(tag(xml, "m_operador")).toUpperCase());
        if (o == null) {
            return error(2, "Operador inexistente");
        }
        o.clave = tag(xml, "m_nueva_clave");
        return ok("Clave del operador " + o.usuario + " modificada", "");
    }

    private String agregarOperador(String xml) {
        String usuario = String.valueOf(tag(xml, "n_operador"));
        if (operadores.containsKey(usuario.toUpperCase())) {
            return error(4, "El operador " + usuario + " ya existe");
        }
        Operador o = agregarOperador(usuario, tag(xml, "n_clave"), tag(xml, "n_nombre"));
        return ok("Operador " + o.usuario + " agregado", element("id", o.id));
    }

    private String eliminarOperador(String xml) {
        String usuario = String.valueOf(tag(xml, "e_operador")).toUpperCase();
        if (usuario.equals(SUPERV) || operadores.remove(usuario) == null) {
            return error(2, "Operador inexistente");
        }
        return ok("Operador eliminado", "");
    }

    private String pagoComisiones(String xml) {
        long monto = number(String.valueOf(tag(xml, "monto")));
        if (monto <= 0 || monto > comisiones) {
            return error(3, "Comisiones insuficientes");
        }
        comisiones -= monto;
        saldo += monto;
        movimiento("Asignacion de comisiones", monto);
        return ok("Comisiones asignadas", saldos());
    }

    private String cuentaCorriente(String xml) {
        String dia = format("ddMMyyyy", parseDateTime(tag(xml, "fecha")));
        List<Movimiento> delDia = new ArrayList<Movimiento>();
        for (Movimiento m : movimientos) {
            if (format("ddMMyyyy", m.fecha).equals(dia)) {
                delDia.add(m);
            }
        }
        StringBuilder sb = new StringBuilder(element("cantidad", delDia.size()));
        for (Movimiento m : delDia) {
            sb.append("<linea>").append(element("texto", m.texto)).append(element("monto", m.monto))
                    .append(element("fecha", dia)).append("</linea>");
        }
        return ok("Cuenta corriente", sb.toString());
    }
}
