/*
 * Date-range request that keeps the WSRequestRangoFechas body without changes.
 */
package ar.com.fendemex.ws.request;

public class WSRequestGetCompras extends WSRequestRangoFechas {
	
}
