/*
 * Signals a failure to write; as a WSProxyClientException it is also an IOException.
 */
package ar.com.fendemex.wsproxyclient.exceptions;

public class WSProxyClientWriteException extends WSProxyClientException
{
	public WSProxyClientWriteException()
	{
	}
	
	public WSProxyClientWriteException(String error)
	{
		super(error);
	}
}
