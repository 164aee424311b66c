/*
 * Request with no body, so build sends only the credentials.
 */
package ar.com.fendemex.ws.request;

public class WSRequestGeneral extends WSRequest {
	@Override
	protected String buildMessage() {
		return null;
	} 
	
}
