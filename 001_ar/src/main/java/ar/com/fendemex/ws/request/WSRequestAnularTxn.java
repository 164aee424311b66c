/*
 * Sends exactly the same txn_id and operador_id body as WSRequestGetTxn.
 */
package ar.com.fendemex.ws.request;

public class WSRequestAnularTxn extends WSRequestGetTxn {
}
