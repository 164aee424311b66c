/*
 * Opens an HTTP connection under a watchdog. Before calling Connector.open, GetConnection
 * schedules an instance of this task on a new Timer for 3000 ms. A successful open clears the flag
 * so that a late run does nothing, and finally cancels the timer whether or not the open
 * succeeded. Any exception is rethrown as an IOException with the same message.
 */
package ar.com.fendemex.wsproxyclient.connection;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class TimeOutControledConnectionHelper extends TimerTask {

	public HttpConnection connection = null;
	public boolean connectionNotEstablished = true;

	public final void run() {
		if (connectionNotEstablished) {
			this.closeConnection();
			this.cancel();
		}
	}

	private void closeConnection() {
		try {
			connection.close();
		} catch (IOException ioe) {
			// ignored
		}
	}

	public static HttpConnection GetConnection(String url) throws IOException {
		Timer timer = new Timer();
		try {


			int miliseconds_timeout = 3000;
			TimeOutControledConnectionHelper haltallsends = new TimeOutControledConnectionHelper();
			timer.schedule(haltallsends, miliseconds_timeout);

			haltallsends.connection = (HttpConnection) Connector.open(url);
			haltallsends.connectionNotEstablished = false;

			return haltallsends.connection;
		} catch (Exception e) {
			throw new IOException(e.getMessage());
		} finally {
			timer.cancel();
		}
	}

}
