/*
 * Client subclass whose constructor aims it at the testing or production server from Constants,
 * and whose invokeServer repeats the base exchange: a binary POST carrying the opcode and String
 * arguments, answered by a status word and one decoded value. The session cookie from the server
 * is kept on the instance and sent on later calls.
 */
package ar.com.fendemex;

import ar.com.fendemex.stub.Client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class WSResellerSOAPProxyClient extends Client implements Constants {

	public WSResellerSOAPProxyClient(boolean testing) {
		// GetProxyUrl is static because no instance method may be called before the superclass
		// constructor runs.
		super(GetProxyUrl(testing));
	}

	public static String GetProxyUrl(boolean testing) {
		return testing ? ANGRAS_TESTING_SERVER_PATH : PRODUCTION_SERVER_PATH;
	}

	protected Object invokeServer(int opcode, Object[] parms, int[] codes)
	        throws IOException {
		HttpConnection conn = (HttpConnection) Connector.open(serverURL);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/octet-stream");
		conn.setRequestProperty("Accept", "application/octet-stream");
		// Until a set-cookie header has been received, a version header is sent in place of the
		// cookie.
		if (sessionCookie == null) {
			conn.setRequestProperty("version", "???");
		} else {
			conn.setRequestProperty("cookie", sessionCookie);
		}
		// write request
		DataOutputStream dos = conn.openDataOutputStream();
		dos.writeShort(0x1); // protocol version
		dos.writeInt(opcode);
		for (int i = 0; i < parms.length; i++) {
			writeObject(dos, parms[i], codes[i]);
		}
		dos.close();
		// read response
		int responseCode;
		try {
			// getResponseCode is where the request is actually sent; a failure here is rethrown as
			// IOException naming the URL after closing the connection.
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
		String newSessionCookie = conn.getHeaderField("set-cookie");
		if (newSessionCookie != null) {
			sessionCookie = newSessionCookie;
		}
		int code = dis.readShort();
		// A status other than 1 means the body holds a UTF error message instead of a value, which
		// is thrown as IOException.
		if (code != 0x1) {
			String message = dis.readUTF();
			dis.close();
			conn.close();
			throw new IOException(message);
		}
		Object val = readObject(dis);
		dis.close();
		conn.close();
		return val;
	}
}
