/*
 * Sends an assignment of an amount to the chosen merchant and shows the outcome. check validates
 * the merchant and amount fields. callWSMethod then fills a WSRequestAsignar and calls the asignar
 * operation. On a zero return code, finish fetches the balance with a second call, fills the
 * result screen and clears the top-up form.
 */
package ar.com.fendemex.view;

import ar.com.fendemex.ws.request.WSRequest;
import ar.com.fendemex.ws.request.WSRequestAsignar;
import ar.com.fendemex.ws.response.Comercio;
import ar.com.fendemex.ws.response.WSResponseAsignar;
import ar.com.fendemex.ws.response.WSResponseGeneral;
import ar.com.fendemex.ws.response.WSResponseGetSaldo;

public class WSMessageAsignar extends WSMessage {
  public WSMessageAsignar(VirtualLine aVirtualLine) {
    super(aVirtualLine);
  }

  protected String callWSMethod(WSRequest aWSRequest) throws Exception {
    WSRequestAsignar wsRequestAsignar= (WSRequestAsignar)aWSRequest;
    Comercio comercio= getMidlet().getComercioAsignacion();
                  
    // check either returns true or throws FieldValidationException, which escapes to execute and
    // is reported there as the task error.
    if (check()) {
      wsRequestAsignar.setMonto(Integer.parseInt(getMidlet().getFormAsignarMonto().getString()));
      wsRequestAsignar.setIdAsignacion((comercio.getId()));
      
      return getMidlet().getDisWS().asignar(wsRequestAsignar.build());
      
    }
    return null;
  }
  
  public boolean check() throws FieldValidationException {
    Comercio comercio= getMidlet().getComercioAsignacion();
    String ts= getMidlet().getFormAsignarMonto().getString();
    
    // Each error carries the form item at index 0 (merchant) or index 1 (amount), so the failing
    // item travels with the message.
    if (comercio == null)
      throw new FieldValidationException("\"Comercio\" no puede ser blanco.", getMidlet().getFormAsignar().get(0));

    if (ts.compareTo("") == 0)
      throw new FieldValidationException("\"Monto\" no puede ser blanco.", getMidlet().getFormAsignar().get(1));
    
    // A non-numeric amount makes parseInt throw NumberFormatException here rather than a
    // FieldValidationException.
    if (Integer.parseInt(ts) == 0)
      throw new FieldValidationException("\"Monto\" no puede ser cero.", getMidlet().getFormAsignar().get(1));

    return true;
  }

  protected void finish(WSResponseGeneral wsResponse) {
    WSResponseAsignar wsResponseAsignar= (WSResponseAsignar) wsResponse;
    
    // The balance lookup is a separate request. GetSaldo returns null on any failure, and the
    // balance and commission rows are then blanked instead of failing the assignment.
    WSResponseGetSaldo wsResponseGetSaldo = WSMessageGetSaldo.GetSaldo(getMidlet().getDisWS(),
                                                                           getMidlet().getUsername().getString(),
                                                                           getMidlet().getPassword().getString());
   
    String stitulo2, sdato2, stitulo3, sdato3;


           if(wsResponseGetSaldo == null)
                   {
                        stitulo2 = "";
                        sdato2 = "";
                        stitulo3 = "";
                        sdato3 = "";
                   }
           else
                {
                        stitulo2 = "Saldo";
                        // Amounts are shown with Double.toString, so a balance of 150 displays as
                        // "$ 150.0".
                        sdato2 = "$ " + Double.toString(wsResponseGetSaldo.getSaldo());
                        stitulo3 = "Comisiones Pendientes";
                        sdato3 = "$ " + Double.toString(wsResponseGetSaldo.getComisiones());
                }

    getMidlet().getViewAsignacionFinalizadaResultOper().setText(wsResponse.getDetail());
    getMidlet().getViewAsignacionFinalizadaSaldo().setLabel(stitulo2);
    getMidlet().getViewAsignacionFinalizadaSaldo().setText(sdato2);
    getMidlet().getViewAsignacionFinalizadaComisiones().setLabel(stitulo3);
    getMidlet().getViewAsignacionFinalizadaComisiones().setText(sdato3);

    // The top-up form is cleared only after a successful assignment, because finish runs only when
    // the return code is zero.
    getMidlet().cleanupFormRecarga();
          
  }

    protected WSResponseGeneral newResponse() {
        return (new WSResponseAsignar());
    }

    protected WSRequest newRequest() {
        return new WSRequestAsignar();
    }

}
