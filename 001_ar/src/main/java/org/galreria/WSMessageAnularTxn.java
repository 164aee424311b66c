/*
 * Cancels a transaction. The typed request carries the seller's id as operator and the transaction
 * id held by the midlet, and is sent through the midlet's web-service client; check never rejects.
 */
package org.galreria;

import ar.com.fendemex.ws.request.WSRequest;
import ar.com.fendemex.ws.request.WSRequestAnularTxn;

public class WSMessageAnularTxn extends WSMessage
{
	public WSMessageAnularTxn(Movilway midlet)
	{
		super(midlet);
	}

	protected String callWSMethod(WSRequest wsreq) throws Exception
	{
		WSRequestAnularTxn r = (WSRequestAnularTxn) wsreq;
				r.setOperador_id(getMidlet().getVendedor().getId());
				r.setTxn_id(getMidlet().getATxn());

		return getMidlet().getWS().anularTxn(wsreq.build());
	}

	public boolean check() throws FieldValidationException
	{
		return true;
	}

	protected WSRequest newRequest()
	{
		return new WSRequestAnularTxn();
	}
}
