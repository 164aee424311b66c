/*
 * Reads only the resultado and detalle fields from the response.
 */
package ar.com.fendemex.ws.response;

public class WSResponseAsignar extends WSResponseGeneral {
	
}
