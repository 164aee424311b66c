/*
 * Response carrying only resultado and detalle, as read by WSResponseGeneral.
 */
package ar.com.fendemex.ws.response;

public class WSResponseLogin extends WSResponseGeneral {
		
}
