package ar.com.fendemex.ws.response;

/**
 * Respuesta al pago de comisiones (y consulta de saldo)
 */
public class WSResponsePagoComisiones extends WSResponseGetSaldo {
	/**
	 * All parsing comes from WSResponseGetSaldo: comisiones, saldo and balances.
	 */
	public WSResponsePagoComisiones() {
		super();
	}
}
