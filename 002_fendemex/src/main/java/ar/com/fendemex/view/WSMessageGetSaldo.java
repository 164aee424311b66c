/*
 * Fetches the reseller's balance and pending commissions. As a task, it sends the request built
 * from the credentials, and finish hands both figures to the midlet. The static GetSaldo does the
 * same exchange outside the task flow so that other messages can use it. It returns the parsed
 * response, or null when anything fails.
 */
package ar.com.fendemex.view;

import ar.com.fendemex.ws.request.WSRequest;
import ar.com.fendemex.ws.request.WSRequestGetSaldo;
import ar.com.fendemex.ws.response.WSResponseGeneral;
import ar.com.fendemex.ws.response.WSResponseGetSaldo;
import ar.com.fendemex.wsproxyclient.WSResellerSOAPProxyClient;

public class WSMessageGetSaldo extends WSMessage {
  public WSMessageGetSaldo(VirtualLine aVirtualLine) {
    super(aVirtualLine);
  }

  protected String callWSMethod(WSRequest wsRequest) throws Exception {
    String resp = getMidlet().getDisWS().getSaldo(wsRequest.build());
    WSResponseGetSaldo wsResponse= (WSResponseGetSaldo) newResponse();
       wsResponse.parse(resp);


     return resp;
  }

  public boolean check() throws FieldValidationException {
    return true;
  }

  protected void finish(WSResponseGeneral wsResponse) {
    WSResponseGetSaldo vResponse= (WSResponseGetSaldo)wsResponse;
    getMidlet().setSaldoResult(vResponse.getSaldo(), vResponse.getComisiones());
  }

    protected WSResponseGeneral newResponse() {
        return new WSResponseGetSaldo();
    }
    
    /**
     * Any exception is swallowed and turned into a null result, including the one thrown when the
     * client is null. Callers treat null as "balance unavailable".
     */
    public static WSResponseGetSaldo GetSaldo(WSResellerSOAPProxyClient wsClient, String aUsuario, String aPassword) {
        WSResponseGetSaldo wsResponseGetSaldo= null;
        String resultado;

        try {
            if(wsClient == null)
                System.out.println("*** client == NULL");
            else
                System.out.println("*** client != NULL");
            resultado= wsClient.getSaldo(new WSRequestGetSaldo(aUsuario, aPassword).build());
            wsResponseGetSaldo = new WSResponseGetSaldo();
            wsResponseGetSaldo.parse(resultado);
            return wsResponseGetSaldo;
        } catch (Exception ex) {
            return null;
        }
                

    }

}
