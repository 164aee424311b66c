/*
 * Signals a failure to read; as a WSProxyClientException it is also an IOException.
 */
package ar.com.fendemex.wsproxyclient.exceptions;

public class WSProxyClientReadException extends WSProxyClientException
{
	public WSProxyClientReadException()
	{
	}
	
	public WSProxyClientReadException(String error)
	{
		super(error);
	}
}
