package ar.com.fendemex.wsproxyclient.connection;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * This class helps to manage an HTTP connection timeout.
 *
 */
public class TimeOutControledConnectionHelper extends TimerTask
{
    public HttpConnection connection = null;
    public boolean connectionNotEstablished = true;

    /**
     * Timer callback that fires once, timeout milliseconds after scheduling. It acts only while
     * connectionNotEstablished is still true.
     */
    public void run()
    {
        if (connectionNotEstablished)
        {
            // Has not been able to open a connection yet
            closeConnection();
            cancel();
        }
    }

    /**
     * An IOException from close is ignored.
     */
    private void closeConnection()
    {
        try
        {
            connection.close();
        }
        catch (IOException ex)
        {

        }
    }

    /**
     * Schedules a one-shot timeout task, then opens url. Any exception, including IOException, is
     * thrown as an IOException with its message. The timer ends once the open call returns.
     */
    public static HttpConnection GetConnection(String url, long timeout) throws IOException
    {
        System.out.println("TimerControledConnectionHelper.GetConnection(): timeout=<" + new Long(timeout).toString() + ">");

        Timer timer = new Timer();
        try
        {
            TimeOutControledConnectionHelper timerTask = new TimeOutControledConnectionHelper();
            timer.schedule(timerTask, timeout);

            // Try to open the connection
            timerTask.connection = (HttpConnection) Connector.open(url);
            timerTask.connectionNotEstablished = false;
            return timerTask.connection;
        }
        catch (Exception ex)
        {
            throw new IOException(ex.getMessage());
        }
        finally
        {
            timer.cancel();
        }
    }
}
