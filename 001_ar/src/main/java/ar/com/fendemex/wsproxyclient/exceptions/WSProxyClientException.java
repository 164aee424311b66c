package ar.com.fendemex.wsproxyclient.exceptions;

import java.io.IOException;

/**
 * Base class for the WS proxy client exceptions
 * 
 *
 */
public class WSProxyClientException extends IOException
{
	/**
	 * Extends IOException, so existing IOException handlers also catch every proxy client
	 * exception.
	 */
	public WSProxyClientException()
	{
	}

	public WSProxyClientException(String error)
	{
		super(error);
	}
}
