/*
 * Date-range request using the WSRequestRangoFechas body as it stands.
 */
package ar.com.fendemex.ws.request;

public class WSRequestGetVentas extends WSRequestRangoFechas {

}
