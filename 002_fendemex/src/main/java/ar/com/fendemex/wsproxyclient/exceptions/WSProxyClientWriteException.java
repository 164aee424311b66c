/*
 * Subclass of WSProxyClientException that invokeServer retries like any other non-read failure.
 */
package ar.com.fendemex.wsproxyclient.exceptions;

public class WSProxyClientWriteException extends WSProxyClientException {
	public WSProxyClientWriteException(){
		super();
	}
	public WSProxyClientWriteException(String s){
		super(s);
	}
}
