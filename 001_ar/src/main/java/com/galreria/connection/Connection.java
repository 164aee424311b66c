/*
 * Makes one HTTP or HTTPS request to a stored URL and keeps either the body or an error text as a
 * response string. postViaHttpConnection opens the connection, reads, and in its finally block
 * stores the text and calls close, so the connection is released on every path. After it returns,
 * getResponse gives the text and isClosed reports true. No request body is written, and the status
 * code is read only after the input stream has been opened.
 */
package com.galreria.connection;

import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.HttpsConnection;

public class Connection
{
    private String url;
    private InputStream inputStream = null;
    private OutputStream outputStream = null;
    private boolean closed = false;
    private String response = null;
    private boolean busy = false;
    private HttpConnection httpConnection = null;

    public Connection( String url )
    {
        this.url = url;
    }

    /**
     * Blocks until the exchange ends. Once it returns, the response is never null: a failure still
     * stores a text such as "Error: null".
     */
    public void postViaHttpConnection()
    {
        response = null;
        StringBuffer b = new StringBuffer();
        int ch;
        String message = "";
        busy = false;
        try
        {
            // Only a URL starting with "http:" gets the plain cast. Any other URL is cast to
            // HttpsConnection, and if the opened object does not fit, the ClassCastException
            // becomes the stored error text.
            if ( url.indexOf( "http:" ) == 0 )
            {
                httpConnection = (HttpConnection) Connector.open( url, Connector.READ_WRITE, true );
            }
            else
            {
                httpConnection = (HttpsConnection) Connector.open( url, Connector.READ_WRITE, true );
            }
            this.inputStream = httpConnection.openInputStream();
            int status = httpConnection.getResponseCode();

            if ( status == HttpConnection.HTTP_OK )
            {
                // getLength gives -1 when the length is unknown. With 0 or -1 the else branch
                // reads single bytes until end of stream. A Content-Length of 5 instead gives a
                // 5-byte buffer, filled by as many reads as it takes.
                int len = (int) httpConnection.getLength();
                if ( len > 0 )
                {
                    int actual = 0;
                    int bytesread = 0;
                    byte[] data = new byte[len];
                    while ( bytesread < len )
                    {
                        actual = inputStream.read( data, bytesread, len - bytesread );
                        if ( actual < 0 )
                        {
                            // stream ended before the announced length
                            break;
                        }
                        bytesread += actual;
                    }
                    message = new String( data );
                }
                else
                {
                    // Each byte becomes one char as it stands, so multi-byte text is not decoded
                    // on this path.
                    while ( (ch = inputStream.read()) != -1 )
                    {
                        b.append( (char) ch );
                    }
                    message = b.toString();
                }
            }
            else
            {
                message = "Error: " + status + " ---- " + httpConnection.getResponseMessage() + " but the request was sent. Please Check!";
            }
        }
        catch ( Exception e )
        {
            message = "Error: " + e.getMessage();
        }
        finally
        {
            response = message;
            close();
        }
    }

    public String getResponse()
    {
        return response;
    }

    public boolean isClosed()
    {
        return closed;
    }

    /**
     * Each resource is closed once and then nulled, so later calls skip it. closed is set first,
     * so it is true even if a close throws.
     */
    public synchronized void close()
    {
        closed = true;
        try
        {
            if ( this.inputStream != null )
            {
                this.inputStream.close();
                this.inputStream = null;
            }
            if ( this.httpConnection != null )
            {
                this.httpConnection.close();
                this.httpConnection = null;
            }
        }
        catch ( Exception e )
        {
            // ignore
        }
    }
}
