/*
 * Stand-in for the gateway server (Movilway) and the reseller server (VirtualLine), which can't
 * be had here. One plain Java SE process on loopback serving /gateway/httpchannel.x and
 * /reseller/httpchannel.x with the clients' binary framing: a request is short 1, int request
 * id and, per argument, short 112 and a UTF string; the reply is short 1, short 112 and a UTF
 * string (the XML), or a short other than 1 and an error text. Its state lives in memory,
 * loaded from seed.txt beside this class.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {

    public static final int PORT = 8090;

    /** What a path serves: the reply XML to a request id and its argument. */
    interface Operations {
        String call(int id, String xml);
    }

    private final HttpServer http;

    private StandInServer(int port) throws IOException {
        Map<String, List<String[]>> seed = readSeed();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/gateway/httpchannel.x", handler(new Gateway(seed)));
        http.createContext("/reseller/httpchannel.x", handler(new Reseller(seed)));
        http.start();
    }

    /** Starts a server with the seed's state on the port. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(PORT);
        System.out.println("Stand-in servers listening on 127.0.0.1:" + PORT);
    }

    /** seed.txt: one "kind=field,field,..." a line; '#' starts a comment. */
    private static Map<String, List<String[]>> readSeed() throws IOException {
        Map<String, List<String[]>> seed = new HashMap<String, List<String[]>>();
        BufferedReader in = new BufferedReader(new InputStreamReader(
                StandInServer.class.getResourceAsStream("seed.txt"), "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            int eq = line.indexOf('=');
            if (line.startsWith("#") || eq == -1) {
                continue;
            }
            String kind = line.substring(0, eq).trim();
            if (!seed.containsKey(kind)) {
                seed.put(kind, new ArrayList<String[]>());
            }
            seed.get(kind).add(line.substring(eq + 1).trim().split("\\s*,\\s*", -1));
        }
        in.close();
        return seed;
    }

    private static HttpHandler handler(final Operations operations) {
        return new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream out = new DataOutputStream(bytes);
                try {
                    DataInputStream in = new DataInputStream(exchange.getRequestBody());
                    if (in.readShort() != 1) {
                        throw new IllegalArgumentException("Protocolo desconocido");
                    }
                    int id = in.readInt();
                    if (in.readShort() != 112) {
                        throw new IllegalArgumentException("Parametro no soportado");
                    }
                    String xml = in.readUTF();
                    String reply;
                    synchronized (operations) {
                        reply = operations.call(id, xml);
                    }
                    out.writeShort(1);
                    out.writeShort(112);
                    out.writeUTF(reply);
                } catch (RuntimeException e) {
                    bytes.reset();
                    out.writeShort(0);
                    out.writeUTF(String.valueOf(e.getMessage()));
                } catch (IOException e) {
                    bytes.reset();
                    out.writeShort(0);
                    out.writeUTF("Pedido ilegible");
                }
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                exchange.sendResponseHeaders(200, bytes.size());
                exchange.getResponseBody().write(bytes.toByteArray());
                exchange.close();
            }
        };
    }

    // Helpers shared by both servers.

    /** The text of the first element of that name in the request, or null. */
    static String tag(String xml, String name) {
        int start = xml.indexOf("<" + name + ">");
        if (start == -1) {
            return null;
        }
        start += name.length() + 2;
        int end = xml.indexOf("</" + name + ">", start);
        return end == -1 ? null : xml.substring(start, end);
    }

    static String element(String name, Object value) {
        String v = String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<" + name + ">" + v + "</" + name + ">";
    }

    static String ok(String detalle, String body) {
        return "<msg>" + element("resultado", 0) + element("detalle", detalle) + body + "</msg>";
    }

    static String error(int resultado, String detalle) {
        return "<msg>" + element("resultado", resultado) + element("detalle", detalle) + "</msg>";
    }

    static String hex(String algorithm, String text) {
        try {
            byte[] d = java.security.MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static long number(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** "HHmmssddMMyyyy" as the clients send and parse it, or a day alone as "ddMMyyyy". */
    static java.util.Date parseDateTime(String text) {
        try {
            return new java.text.SimpleDateFormat(text.length() == 8 ? "ddMMyyyy" : "HHmmssddMMyyyy").parse(text);
        } catch (Exception e) {
            throw new IllegalArgumentException("Fecha invalida: " + text);
        }
    }

    static String format(String pattern, java.util.Date date) {
        return new java.text.SimpleDateFormat(pattern).format(date);
    }
}
