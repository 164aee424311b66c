/*
 * Signals a failure to connect; as a WSProxyClientException it is also an IOException.
 */
package ar.com.fendemex.wsproxyclient.exceptions;

public class WSProxyClientConnectException extends WSProxyClientException
{
	public WSProxyClientConnectException()
	{
	}

	public WSProxyClientConnectException(String error)
	{
		super(error);
	}
}
