/*
 * Client stub for a remote service reached by binary HTTP POST requests. Each public remote method
 * sends a fixed request id plus either no parameters or one XML string tagged with type id 112,
 * and casts the single returned value to String. invokeServer frames the request, checks the HTTP
 * status and then the server's own error code, and decodes the reply with readObject. writeObject
 * and readObject share one tag scheme in which -1 means null and 112 means a UTF string. serverURL
 * is fixed at construction, while sessionCookie starts null, is replaced by any set-cookie header
 * on a 200 response and is sent with later calls.
 */
package ar.com.fendemex.wsproxyclient;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Provides access to the remote service.
 */
public class Client {
    /**
     * Type ids, one per parameter, shared by every one-parameter wrapper; index 0 is 112, the
     * string type, matching the single element built by getXmlParam.
     */
    static public final int[] paramIDs = new int[] {
        112
    };
    protected String serverURL;
    /**
     * Null until the first 200 response carrying set-cookie; the subclass reads and writes it too.
     */
    protected String sessionCookie;
    
    /**
     * Empty argument list for calls without parameters; it is paired with null type ids, which
     * works because the write loop then never runs.
     */
    protected static final Object[] NO_PARAMS = new Object[0];

    /**
     * Uses a fixed local servlet endpoint when no URL is given.
     */
    public Client() {
        this("http://localhost:8070/SOAPProxy/servlet/com.ar.cardline.wsproxy.WSCardLineProxy"); // Default application server context
    }
    
    public Client(String serverURL) {
        this.serverURL = serverURL;
    }

    // Remote methods
    
    /**
     * Remote method.
     */
    public String eliminarOperador(String xml) throws IOException {
        // Every remote wrapper follows this pattern and differs only in the request id; the XML
        // goes as the single type-112 parameter, and the decoded reply is cast to String, so a
        // null reply passes through as null.
        return (String) invokeServer(9, getXmlParam(xml), paramIDs);
    }
    
    /**
     * Remote method.
     */
    public String cuentaCorriente(String xml) throws IOException {
        return (String) invokeServer(23, getXmlParam(xml), paramIDs);
    }
    
    /**
     * Remote method.
     */
    public String getVersionServidor() throws IOException {
        return (String) invokeServer(25, NO_PARAMS, null);
    }
    
    /**
     * Remote method.
     */
    public String getServicios(String xml) throws IOException {
        return (String) invokeServer(16, getXmlParam(xml), paramIDs);
    }
    
    /**
     * Remote method.
     */
    public String consultaTxn(String xml) throws IOException {
        return (String) invokeServer(13, getXmlParam(xml), paramIDs);
    }
    
    /**
     * Remote method.
     */
    public String getVersion() throws IOException {
        // getVersion, getVersionServidor and getFechaHora are the only wrappers that send no
        // parameters.
        return (String) invokeServer(1, NO_PARAMS, null);
    }
    
    /**
     * Remote method.
     */
    public String getFechaHora() throws IOException {
        return (String) invokeServer(20, NO_PARAMS, null);
    }
    
    /**
     * Remote method.
     */
    public String getProveedores(String xml) throws IOException {
        return (String) invokeServer(17, getXmlParam(xml), paramIDs);
    }
    
    /**
     * Remote method.
     */
    public String getPromociones(String xml) throws IOException {
        return (String) invokeServer(28, getXmlParam(xml), paramIDs);
    }
    
    /**
     * Remote method.
     */
    public String cerrarCaja(String xml) throws IOException {
        return (String) invokeServer(6, getXmlParam(xml), paramIDs);
    }
    
    /**
     * Remote method.
     */
    public String consultaSaldo(String xml) throws IOException {
        return (String) invokeServer(2, getXmlParam(xml), paramIDs);
    }
    
    /**
     * Remote method.
     */
    public String ticket(String xml) throws IOException {
        return (String) invokeServer(35, getXmlParam(xml), paramIDs);
    }
    
    /**
     * Remote method.
     */
    public String abrirTurno(String xml) throws IOException {
        return (String) invokeServer(5, getXmlParam(xml), paramIDs);
    }
    
    /**
     * Remote method.
     */
    public String agregarOperadorValidado(String xml) throws IOException {
        return (String) invokeServer(32, getXmlParam(xml), paramIDs);
    }
    
    /**
     * Remote method.
     */
    public String consultaGanancias(String xml) throws IOException {
        return (String) invokeServer(29, getXmlParam(xml), paramIDs);
    }
    
    /**
     * Remote method.
     */
    public String autenticar(String xml) throws IOException {
        return (String) invokeServer(19, getXmlParam(xml), paramIDs);
    }
    
    /**
     * Remote method.
     */
    public String pin(String xml) throws IOException {
        return (String) invokeServer(30, getXmlParam(xml), paramIDs);
    }
    
    /**
     * Remote method.
     */
    public String getOperadores(String xml) throws IOException {
        return (String) invokeServer(31, getXmlParam(xml), paramIDs);
    }
    
    /**
     * Remote method.
     */
    public String cerrarTurno(String xml) throws IOException {
        return (String) invokeServer(7, getXmlParam(xml), paramIDs);
    }
    
    /**
     * Remote method.
     */
    public String consultaTxns(String xml) throws IOException {
        return (String) invokeServer(14, getXmlParam(xml), paramIDs);
    }
    
    /**
     * Remote method.
     */
    public String pagoComisiones(String xml) throws IOException {
        return (String) invokeServer(11, getXmlParam(xml), paramIDs);
    }
    
    /**
     * Remote method.
     */
    public String agregarOperador(String xml) throws IOException {
        return (String) invokeServer(8, getXmlParam(xml), paramIDs);
    }
    
    /**
     * Remote method.
     */
    public String consultaTotales(String xml) throws IOException {
        return (String) invokeServer(12, getXmlParam(xml), paramIDs);
    }
    
    /**
     * Remote method.
     */
    public String modificarOperador(String xml) throws IOException {
        return (String) invokeServer(10, getXmlParam(xml), paramIDs);
    }
    
    /**
     * Remote method.
     */
    public String anularTxn(String xml) throws IOException {
        return (String) invokeServer(21, getXmlParam(xml), paramIDs);
    }
    
    /**
     * Remote method.
     */
    public String consultaVentas(String xml) throws IOException {
        return (String) invokeServer(22, getXmlParam(xml), paramIDs);
    }
    
    /**
     * Remote method.
     */
    public String getInfoTerminal(String xml) throws IOException {
        return (String) invokeServer(15, getXmlParam(xml), paramIDs);
    }
    
    /**
     * Remote method.
     */
    public String getProductos(String xml) throws IOException {
        return (String) invokeServer(18, getXmlParam(xml), paramIDs);
    }
    
    /**
     * Remote method.
     */
    public String cambiarPasswordOp(String xml) throws IOException {
        return (String) invokeServer(33, getXmlParam(xml), paramIDs);
    }
    
    /**
     * Remote method.
     */
    public String getInfoCaja(String xml) throws IOException {
        return (String) invokeServer(36, getXmlParam(xml), paramIDs);
    }
    
    /**
     * Remote method.
     */
    public String abrirCaja(String xml) throws IOException {
        return (String) invokeServer(4, getXmlParam(xml), paramIDs);
    }
    
    /**
     * Remote method.
     */
    public String recarga(String xml) throws IOException {
        return (String) invokeServer(3, getXmlParam(xml), paramIDs);
    }
    
    /**
     * Remote method.
     */
    public String otrosServiciosConsulta(String xml) throws IOException {
        // Request ids 1 to 36 plus 41 and 42 each appear in exactly one wrapper; ids 37 to 40 are
        // not used in this class.
        return (String) invokeServer(41, getXmlParam(xml), paramIDs);
    }
    
    /**
     * Remote method.
     */
    public String otrosServiciosVenta(String xml) throws IOException {
        return (String) invokeServer(42, getXmlParam(xml), paramIDs);
    }
    
    /**
     * Remote method.
     */
    public String directv(String xml) throws IOException {
        return (String) invokeServer(34, getXmlParam(xml), paramIDs);
    }
    
    /**
     * Remote method.
     */
    public String getDetalleComisiones(String xml) throws IOException {
        return (String) invokeServer(27, getXmlParam(xml), paramIDs);
    }
    
    /**
     * Remote method.
     */
    public String resetPasswordOperador(String xml) throws IOException {
        return (String) invokeServer(26, getXmlParam(xml), paramIDs);
    }
    
    /**
     * Remote method.
     */
    public String iniciar(String xml) throws IOException {
        return (String) invokeServer(24, getXmlParam(xml), paramIDs);
    }
    
    // Utility methods
    
    /**
     * Makes all calls to the remote service.
     */
    protected Object invokeServer(int requestID, Object[] parameters, int[] paramIDs) throws IOException {
        // Single attempt with no timeout control or retry; an IOException from opening, writing or
        // reading propagates straight to the caller.
        HttpConnection connection = (HttpConnection) Connector.open(serverURL);
        connection.setRequestMethod(HttpConnection.POST);
        connection.setRequestProperty("Content-Type", "application/octet-stream");
        connection.setRequestProperty("Accept", "application/octet-stream");
        if (sessionCookie == null) {
            connection.setRequestProperty("version", "???");
        } else {
            connection.setRequestProperty("cookie", sessionCookie);
        }

        // Send all data to the server
        DataOutputStream output = connection.openDataOutputStream();
        // The leading short 1 precedes the request id; each parameter is then written with the
        // type id at the same index, so paramIDs must have at least as many entries as parameters.
        output.writeShort(1);
        output.writeInt(requestID);
        for (int i = 0; i < parameters.length; i++) {
            writeObject(output, parameters[i], paramIDs[i]);
        }
        
        // Close output stream to send all data to the service
        // and ensure to get a response after successful delivery
        output.close();
        
        // Check HTTP response and throw indicated error message on failure
        int response;
        try {
            // Only a getResponseCode failure is reworded: the original message is dropped and the
            // server URL is reported instead.
            response = connection.getResponseCode();
        } catch (IOException e) {
            throw new IOException("No response from " + serverURL);
        }
        if (response != HttpConnection.HTTP_OK) {
           // Example: a 500 status yields the message "500 " followed by the server's reason
           // phrase.
           String message = response + " " + connection.getResponseMessage();
           connection.close();
           throw new IOException(message);
        }
        
        // Read in the result and return value object

        DataInputStream input = connection.openDataInputStream();
        // Read before the error code, so a reply that reports an error still updates the session
        // cookie.
        String sc =  connection.getHeaderField("set-cookie");
        if (sc != null)
        {
           sessionCookie = sc;
        }
        // 1 signals success; any other value means a UTF error message follows instead of a
        // result.
        short errorCode= input.readShort();
        if (errorCode != 1) {
           String message = input.readUTF(); // Error message
           input.close();
           connection.close();
           throw new IOException(message);
        }
        Object returnValue = readObject(input); // Result data we requested
           input.close();
           connection.close();
        return returnValue;
    }

    /**
     * Write parameters and return values to the server.
     */
    protected void writeObject(DataOutputStream out, Object o, int id) throws IOException {
        if (o == null) { // Handle null objects
            // Written as the tag -1 with no payload whatever id was given; readObject turns it
            // back into null.
            out.writeShort(-1);
            return;
        }

        // Write a parameter to the output stream. If the parameter type id
        // is not one of the known ids we're expecting, throw an exception.

        switch (id) {
        case 112:
            out.writeShort(112);
            // writeUTF writes a two-byte length and then modified UTF-8, so an encoding longer
            // than 65535 bytes fails with UTFDataFormatException; a non-String value fails the
            // cast with ClassCastException.
            out.writeUTF((String) o);
            break;
        default:
            // The message names the value's class, not the unknown id.
            throw new IllegalArgumentException("Unsupported parameter type: " + o.getClass());
        }
    }

    /**
     * Read return values from the remote server.
     */
    protected static Object readObject(DataInput in) throws IOException {
        // Reads the same tags writeObject emits: -1 for null and 112 for a UTF string.
        int type = in.readShort();
        switch (type) {
        case -1:
            return null;
        case 112:{
            Object result = in.readUTF();
            return result;
        }
        default:
            // IllegalArgumentException is unchecked, so it passes through catch blocks that handle
            // only IOException.
            throw new IllegalArgumentException("Unsupported return type (" + type + ")");
        }
    }

    /**
     * Wraps the XML in a one-element array aligned with paramIDs; a null xml is sent as the -1
     * null tag.
     */
    protected Object[] getXmlParam(String xml){
    	Object[] params = {xml};
    	return params;
    }
}
