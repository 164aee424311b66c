/*
 * Sends client operations by HTTP POST to a proxy URL chosen by execution mode, and retries failed
 * attempts. invokeServer loops over do_invokeServer, which opens a timed connection, writes the
 * binary request, checks the HTTP code and the reply status, and decodes one value. A cookie from
 * any reply is kept in the inherited field and sent on later calls, so calls on one instance
 * depend on earlier ones.
 */
package ar.com.fendemex.wsproxyclient;

import ar.com.fendemex.Constants;
import ar.com.fendemex.wsproxyclient.connection.TimeOutControledConnectionHelper;
import ar.com.fendemex.wsproxyclient.exceptions.WSProxyClientException;
import ar.com.fendemex.wsproxyclient.exceptions.WSProxyClientReadException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.HttpConnection;

public class WSResellerSOAPProxyClient extends Client implements Constants{

	/**
	 * Maximum number of attempts for one call.
	 */
	int connection_retries;
	/**
	 * Multiplied by 10 to give the pause in milliseconds after a failed attempt; for example, 100
	 * gives 1000 ms.
	 */
	long connection_retries_delay;
	
	public WSResellerSOAPProxyClient(int execution_mode, int retries, long delay) {
		
		super(GetProxyUrl(execution_mode));
	
		this.connection_retries = retries;
		this.connection_retries_delay = delay;

	};
	
	/**
	 * Modes 0 to 3 each select a URL, and any other mode falls back to the mode 0 URL.
	 */
	public static String GetProxyUrl(int execution_mode) {
		String url;
		url = "http://proxy-dev.example:8090/reseller/httpchannel.x";
		
		// For mode 2 this prints "Execution mode=02", with no newline.
		System.out.print("Execution mode=" + "0" + execution_mode);
		
		switch (execution_mode) {
		case 0: url = "http://proxy-dev.example:8090/reseller/httpchannel.x";break;
		case 1: url = "http://proxy.example:8080/reseller/httpchannel.x";break;
		case 2: url = "http://203.0.113.10:8080/reseller/httpchannel.x";break;
		case 3: url = "http://localhost:8080/reseller/httpchannel.x";break;
		default:
			url = "http://proxy-dev.example:8090/reseller/httpchannel.x";
		}
		
		return url;
	}
	
	
	protected Object invokeServer(int method, Object[] args, int[] argTypes) throws IOException {

		WSProxyClientException last_e = null;

		int i_reintento = 1;
		
		long sleep_time = 10l * this.connection_retries_delay;//demora antes de reintentar el comando.
		
		// A read exception stops at once, and other WSProxyClientException cases pause and retry.
		// Any other IOException from the attempt propagates without a retry. With 3 retries there
		// are up to three attempts, each followed by a pause when it fails.
		while(i_reintento <= this.connection_retries){
			try{
				System.out.println("Intento de conexion numero <" + Integer.toString(i_reintento) + ">");
				return do_invokeServer(method, args, argTypes);
			}
			catch(WSProxyClientReadException re){
				//Si es una excepcion de lectura, no se reintenta: el pedido
				//pudo haberse procesado.
				throw new IOException("VERIFIQUE SU TRANSACCION. " + re.getMessage());
			}
			catch(WSProxyClientException e){
				//Todo otro WSProxyClientException se reintenta con un sleep.
				last_e = e;
				i_reintento++;
				try {
					Thread.sleep(sleep_time);
				} catch (InterruptedException e1) {
				}
			}
		}
		//Si salio por aca, es porque terminaron los reintentos sin exito.
		throw new IOException(last_e.getMessage());
	}


	
	
	private Object do_invokeServer(int method, Object[] args, int[] argTypes) throws IOException {

		Object response = null;

		HttpConnection con = TimeOutControledConnectionHelper.GetConnection(this.serverURL);

		con.setRequestMethod("POST");
		con.setRequestProperty("Content-Type", "application/octet-stream");
		con.setRequestProperty("Accept", "application/octet-stream");

		// Until the server sets a cookie, the request carries a version header instead.
		if (this.sessionCookie == null) {
			con.setRequestProperty("version", "???");
		} else {
			con.setRequestProperty("cookie", this.sessionCookie);
		}

		int code;
		DataOutputStream outStream = con.openDataOutputStream();
		// Body layout: short 1, then the int operation code, then each argument tagged by
		// writeObject. argTypes is indexed by argument position, so it needs at least as many
		// entries as args.
		outStream.writeShort(1);

		outStream.writeInt(method);

		for (int i = 0; i < args.length; i++) {
			writeObject(outStream, args[i], argTypes[i]);
		}

		// Closing the stream sends the body before the response code is read. A failure while
		// waiting closes the connection and names the server URL.
		outStream.close();
		try {
			code = con.getResponseCode();
		} catch (IOException e) {
			con.close();
			throw new IOException("No response from " + this.serverURL);
		}

		if (code != HttpConnection.HTTP_OK) {
			String message = code + " " + con.getResponseMessage();
			con.close();
			throw new IOException(message);
		}

		DataInputStream inStream = con.openDataInputStream();
		// A set-cookie header replaces the stored session even when the reply status turns out not
		// to be 1.
		String newCookie = con.getHeaderField("set-cookie");

		if (newCookie != null) {
			this.sessionCookie = newCookie;
		}

		// A status other than 1 means the body holds an error text instead of a value, and it
		// becomes the exception message.
		if (inStream.readShort() != 1) {
			String errorMessage = inStream.readUTF();
			inStream.close();
			con.close();
			throw new IOException(errorMessage);
		}

		response = readObject(inStream);
		inStream.close();
		con.close();

		return response;

	}
	
}
