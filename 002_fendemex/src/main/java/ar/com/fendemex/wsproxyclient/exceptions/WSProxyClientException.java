/*
 * IOException subclass that invokeServer retries after a pause, built with or without a message.
 */
package ar.com.fendemex.wsproxyclient.exceptions;

import java.io.IOException;

public class WSProxyClientException extends IOException {
	public WSProxyClientException(){
		super();
	}
	public WSProxyClientException(String s){
		super(s);
	}
}
