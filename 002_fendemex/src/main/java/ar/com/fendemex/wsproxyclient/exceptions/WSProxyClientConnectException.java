/*
 * Subclass of WSProxyClientException that invokeServer catches and retries like its parent.
 */
package ar.com.fendemex.wsproxyclient.exceptions;

public class WSProxyClientConnectException extends WSProxyClientException{
	public WSProxyClientConnectException(){
		super();
	}
	public WSProxyClientConnectException(String s){
		super(s);
	}
}
