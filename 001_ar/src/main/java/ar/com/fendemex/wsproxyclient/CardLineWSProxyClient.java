/*
 * Extends the remote-call client so every remote operation goes through a retry loop with a
 * connection timeout and a pause between attempts. The constructor picks the endpoint from an
 * execution mode through GetProxyUrl and stores the retry settings. invokeServer repeats
 * do_invokeServer, which performs one HTTP POST exchange and turns each failure into a connect,
 * write or read exception according to the phase where it happened. Connect and write failures are
 * retried, a read failure ends the call at once, and when the attempts run out the last failure is
 * rethrown as an IOException. The parent's session cookie is sent with each attempt and replaced
 * whenever an HTTP 200 response carries a set-cookie header.
 */
package ar.com.fendemex.wsproxyclient;

import ar.com.fendemex.Constants;
import ar.com.fendemex.wsproxyclient.connection.TimeOutControledConnectionHelper;
import ar.com.fendemex.wsproxyclient.exceptions.WSProxyClientConnectException;
import ar.com.fendemex.wsproxyclient.exceptions.WSProxyClientException;
import ar.com.fendemex.wsproxyclient.exceptions.WSProxyClientReadException;
import ar.com.fendemex.wsproxyclient.exceptions.WSProxyClientWriteException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.HttpConnection;

/**
 * Sustituye el metodo <code>invokeServer()</code> original de Client por uno
 * que implementa lo necesario para hacer reintentos de conexion al web service.
 */
public class CardLineWSProxyClient extends Client implements Constants {
	/**
	 * Extra attempts after the first: a value of 2 allows attempts 0, 1 and 2, three in total.
	 */
	int connection_retries;

	/**
	 * Handed to TimeOutControledConnectionHelper.GetConnection on every attempt.
	 */
	long connection_timeout;

	/**
	 * Pause in milliseconds passed to Thread.sleep after each failed connect or write attempt,
	 * including the last one.
	 */
	long connection_retries_delay;

	public CardLineWSProxyClient(final int execution_mode, final long connection_timeout, final int connection_retries,
			final long connection_retries_delay) {
		// The parent keeps this URL in serverURL, which do_invokeServer uses on every attempt.
		super(GetProxyUrl(execution_mode));

		this.connection_timeout = connection_timeout;
		this.connection_retries = connection_retries;
		this.connection_retries_delay = connection_retries_delay;

		System.out.println("CardLineWSProxyClient(): " + "timeout=<" + new Long(connection_timeout).toString() + ">, "
				+ "delay=<" + new Long(connection_retries_delay).toString() + ">, " + "retries=<" + new Long(connection_retries) + ">");
	}

	/**
	 * Maps execution modes 0 to 5 to fixed gateway endpoints; any other value, negatives included,
	 * gets the same endpoint as mode 0.
	 */
	public static String GetProxyUrl(final int execution_mode) {
		String ret = "http://proxy-main.example:8090/gateway/httpchannel.x";

		System.out.print("Execution mode=0" + execution_mode);
		switch (execution_mode) {
		case 0:
			ret = "http://proxy-main.example:8090/gateway/httpchannel.x";
			break;
		case 1:
			ret = "http://services.example:290/gateway/httpchannel.x";
			break;
		case 2:
			ret = "http://203.0.113.18:290/gateway/httpchannel.x";
			break;
		case 3:
			ret = "http://192.168.0.127:8080/gateway/httpchannel.x";
			break;
		case 4:
			ret = "http://192.168.0.70:8080/gateway/httpchannel.x";
			break;
		case 5:
			ret = "http://proxy-main.example:8091/gateway/httpchannel.x";
			break;
		default:
			ret = "http://proxy-main.example:8090/gateway/httpchannel.x";
		}

		return ret;
	}

	protected Object invokeServer(final int requestID, final Object[] parameters, final int[] paramIDs) throws IOException {
		WSProxyClientException LastException = null;
		int retriesNr;
		int currentRetry;
		long sleepMs;

		// Calls without parameters have nothing to print
		if (parameters.length > 0) {
			System.out.println((String) parameters[0]);
		}

		retriesNr = this.connection_retries;
		currentRetry = 0;
		sleepMs = this.connection_retries_delay;

		// Example with connection_retries = 2 and a delay of 500: two failed connects sleep about
		// 1000 ms before the third try; three failures sleep three times, about 1500 ms, and then
		// throw.
		while (currentRetry <= retriesNr) {
			try {
				System.out.println("Intento de conexion numero <" + Integer.toString(currentRetry) + ">");
				return this.do_invokeServer(requestID, parameters, paramIDs);
			} catch (WSProxyClientReadException e) {
				// A read failure happens after the whole request was written, so it is not
				// retried; it surfaces at once with a prefix asking the user to verify the
				// transaction.
				throw new IOException("VERIFIQUE SU TRANSACCION. " + e.getMessage());
			} catch (WSProxyClientException e) {
				// Only the most recent failure's message reaches the final IOException.
				LastException = e;
				++currentRetry;

				try {
					Thread.sleep(sleepMs);
				} catch (InterruptedException e1) {
				}
			}
		}

		// Reached only after every attempt failed with a connect or write exception.
		throw new IOException(LastException.getMessage());
	}

	/**
	 * Performs one exchange in three phases, each with its own cleanup: opening and configuring
	 * the connection, writing the request, and reading the reply. An IOException in each phase
	 * becomes a connect, write or read exception respectively, and that type decides whether
	 * invokeServer retries.
	 */
	private Object do_invokeServer(final int requestID, final Object[] parameters, final int[] paramIDs) throws WSProxyClientException {
		HttpConnection connection;
		DataOutputStream output;
		DataInputStream input;
		int response;
		short errorCode;
		Object returnValue;

		connection = null;
		output = null;
		input = null;
		returnValue = null;

		try {
			connection = TimeOutControledConnectionHelper.GetConnection(this.serverURL, this.connection_timeout);
			connection.setRequestMethod(HttpConnection.POST);
			connection.setRequestProperty("Content-Type", "application/octet-stream");
			connection.setRequestProperty("Accept", "application/octet-stream");
			// Before the server has set a cookie a version header is sent; afterwards the stored
			// cookie is sent in its place.
			if (this.sessionCookie == null) {
				connection.setRequestProperty("version", "???");
			} else {
				connection.setRequestProperty("cookie", this.sessionCookie);
			}
		} catch (IOException e) {
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (IOException ie) {
			}

			throw new WSProxyClientConnectException(e.getMessage());
		}

		try {
			output = connection.openDataOutputStream();
			// Framing matches the parent: short 1, int request id, then each parameter with the
			// type id at the same index.
			output.writeShort(1);
			output.writeInt(requestID);
			for (int i = 0; i < parameters.length; i++) {
				this.writeObject(output, parameters[i], paramIDs[i]);
			}
			// Closing the output stream completes the request body before the response code is
			// asked for.
			output.close();
		} catch (IOException e) {
			try {
				if (output != null) {
					output.close();
				}
			} catch (IOException ie) {
			}

			try {
				if (connection != null) {
					connection.close();
				}
			} catch (IOException ie) {
			}

			throw new WSProxyClientWriteException(e.getMessage());
		}

		try {
			try {
				response = connection.getResponseCode();
			} catch (IOException e) {
				connection.close();
				// Cleared so the outer catch does not close the connection a second time.
				connection = null;
				throw new IOException("No response from " + this.serverURL);
			}

			// A non-200 status, like a server error code below, counts as a read failure and is
			// therefore not retried.
			if (response != HttpConnection.HTTP_OK) {
				throw new IOException(response + " " + connection.getResponseMessage());
			}

			input = connection.openDataInputStream();
			// The cookie is stored before the error code is checked, so even a server-reported
			// error refreshes the session.
			String sc = connection.getHeaderField("set-cookie");
			if (sc != null) {
				this.sessionCookie = sc;
			}

			// Error code 1 means success followed by one typed value; any other value is followed
			// by a UTF message that becomes the exception text.
			errorCode = input.readShort();
			if (errorCode != 1) {
				String message = input.readUTF();
				input.close();
				connection.close();

				throw new IOException(message);
			}

			returnValue = readObject(input);
			input.close();
			connection.close();
		} catch (IOException e) {
			try {
				if (input != null) {
					input.close();
				}
			} catch (IOException ie) {
			}

			try {
				if (connection != null) {
					connection.close();
				}
			} catch (IOException ie) {
			}

			throw new WSProxyClientReadException(e.getMessage());
		}

		System.out.println("- RESULTADO INVOKE SERVER -");
		System.out.println((String) returnValue);
		System.out.println("- FIN RESULTADO INVOKE SERVER -");

		return returnValue;
	}
}
