/*
 * Stub for a remote service in which each public method sends one String argument under a fixed
 * opcode and casts the single reply back to String. invokeServer performs the HTTP exchange and
 * relies on writeObject and readObject for the wire encoding, which understands only type code 24,
 * a String, and null. serverURL and sessionCookie are per-instance state, and the cookie persists
 * across calls so later requests carry the session the server assigned.
 */
package ar.com.fendemex.stub;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class Client {

	protected String serverURL;
	/**
	 * Null until a response carries set-cookie, then replaced by each later one.
	 */
	protected String sessionCookie;

	public Client() {
		this("http://localhost:8070/WSResellerSOAPProxy/servlet/WSResellerSOAPProxyClient");
	}

	public Client(String serverURL) {
		this.serverURL = serverURL;
	}

	/**
	 * Opcodes are login 1, asignar 2, getSaldo 3, getCompras 4, getVentas 5, getComercios 6 and
	 * asignarComision 7, each paired with type code 24 so the argument goes out as a String.
	 */
	public String asignarComision(String p0) throws IOException {
		return (String) invokeServer(7, new Object[] { p0 }, new int[] { 24 });
	}

	public String getCompras(String p0) throws IOException {
		return (String) invokeServer(4, new Object[] { p0 }, new int[] { 24 });
	}

	public String getComercios(String p0) throws IOException {
		return (String) invokeServer(6, new Object[] { p0 }, new int[] { 24 });
	}

	public String getVentas(String p0) throws IOException {
		return (String) invokeServer(5, new Object[] { p0 }, new int[] { 24 });
	}

	public String getSaldo(String p0) throws IOException {
		return (String) invokeServer(3, new Object[] { p0 }, new int[] { 24 });
	}

	public String asignar(String p0) throws IOException {
		return (String) invokeServer(2, new Object[] { p0 }, new int[] { 24 });
	}

	public String login(String p0) throws IOException {
		return (String) invokeServer(1, new Object[] { p0 }, new int[] { 24 });
	}

	protected Object invokeServer(int opcode, Object[] parms, int[] codes)
	        throws IOException {
		HttpConnection conn = (HttpConnection) Connector.open(serverURL);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/octet-stream");
		conn.setRequestProperty("Accept", "application/octet-stream");
		if (sessionCookie == null) {
			conn.setRequestProperty("version", "???");
		} else {
			conn.setRequestProperty("cookie", sessionCookie);
		}
		// write request
		DataOutputStream dos = conn.openDataOutputStream();
		dos.writeShort(0x1); // protocol version
		dos.writeInt(opcode);
		// Each parameter is encoded with the type code at the same index, so codes must be at
		// least as long as parms or an ArrayIndexOutOfBoundsException is thrown.
		for (int i = 0; i < parms.length; i++) {
			writeObject(dos, parms[i], codes[i]);
		}
		dos.close();
		// read response
		int responseCode;
		try {
			responseCode = conn.getResponseCode();
		} catch (IOException e) {
			conn.close();
			throw new IOException("No response from " + serverURL);
		}
		if (responseCode != HttpConnection.HTTP_OK) {
			String message = responseCode + " " + conn.getResponseMessage();
			conn.close();
			throw new IOException(message);
		}
		DataInputStream dis = conn.openDataInputStream();
		// The cookie is stored only when the header is present, so a reply without it keeps the
		// earlier session.
		String newSessionCookie = conn.getHeaderField("set-cookie");
		if (newSessionCookie != null) {
			sessionCookie = newSessionCookie;
		}
		int code = dis.readShort();
		if (code != 0x1) {
			String message = dis.readUTF();
			dis.close();
			conn.close();
			throw new IOException(message);
		}
		// A successful body is a short status of 1 followed by exactly one value in readObject's
		// encoding.
		Object val = readObject(dis);
		dis.close();
		conn.close();
		return val;
	}

	/*
	 * Only String parameters and return values (type code 24) are supported;
	 * null is encoded as -1.
	 */

	protected void writeObject(DataOutputStream dos, Object obj, int code)
	        throws IOException {
		// Null goes out as type -1 with no payload, whatever code was requested, and readObject
		// maps -1 back to null.
		if (obj == null) {
			dos.writeShort(-1);
			return;
		}
		switch (code) {
		case 24:
			dos.writeShort(24);
			// writeUTF sends a two-byte length then modified UTF-8, and throws
			// UTFDataFormatException for strings over 65535 encoded bytes.
			dos.writeUTF((String) obj);
			return;
		default:
			// This exception is unchecked and leaves invokeServer after the header and earlier
			// parameters have already been written.
			throw new IllegalArgumentException("Unsupported parameter type: " + obj.getClass());
		}
	}

	protected static Object readObject(DataInput in) throws IOException {
		short code = in.readShort();
		switch (code) {
		case -1:
			return null;
		case 24:
			return in.readUTF();
		default:
			throw new IllegalArgumentException("Unsupported return type (" + code + ")");
		}
	}

	private static final Object[] __ = new Object[0];

}
