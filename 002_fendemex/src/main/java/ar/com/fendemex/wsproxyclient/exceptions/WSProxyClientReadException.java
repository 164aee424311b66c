/*
 * The only subclass invokeServer does not retry; it is rethrown as an IOException with a
 * verification prefix.
 */
package ar.com.fendemex.wsproxyclient.exceptions;

public class WSProxyClientReadException extends WSProxyClientException {
	public WSProxyClientReadException(){
		super();
	}
	public WSProxyClientReadException(String s){
		super(s);
	}
}
