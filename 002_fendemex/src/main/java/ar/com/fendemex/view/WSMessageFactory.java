/*
 * Creates a new web-service task bound to the midlet on each call, so no task instance is shared
 * between requests. Only the assignment, balance, sales, purchases and commission-payment getters
 * build a message; every other getter returns null.
 */
package ar.com.fendemex.view;

import org.netbeans.microedition.util.SimpleCancellableTask;

public class WSMessageFactory {    
  private VirtualLine midlet;
  
  /**
   * The midlet is passed to every message constructor, which reads its wait screen at that moment.
   */
  public WSMessageFactory(VirtualLine aVirtualLine) {
    midlet= aVirtualLine;
  }

  public SimpleCancellableTask getWsMessageCuentaCorriente() {
     return null;
  }

  public SimpleCancellableTask getWsMessageAsignar() {
    return new WSMessageAsignar(midlet);
  }

  public SimpleCancellableTask getWsMessageGetSaldo() {
    return new WSMessageGetSaldo(midlet);
  }

  public SimpleCancellableTask getWsMessageGetTotales() {
    return null;
  }

  public SimpleCancellableTask getWsMessageGetTxn() {
    return null;
  }

  public SimpleCancellableTask getWsMessageGetTxns() {
    return null;
  }
  
  public SimpleCancellableTask getWsMessageGetVentas() {
    return new WSMessageGetVentas(midlet);  
  }

  public SimpleCancellableTask getWsMessageGetCompras() {
      return new WSMessageGetCompras(midlet); 
  }

  public SimpleCancellableTask getWsMessageAnularTxn() {
    return null;
  }

  public SimpleCancellableTask getWsMessageGetInfo() {
    return null;
  }

  public SimpleCancellableTask getWsMessagePagoComisiones() {
      return new WSMessagePagoComisiones(midlet);
  }

  public SimpleCancellableTask getWsMessageCambioClave() {
    return null;
  }

  public SimpleCancellableTask getWsMessageNuevoOperador() {
    return null;
  }
  
  public SimpleCancellableTask getWsMessageEliminarOperador() {
    return null;
  }

  public SimpleCancellableTask getWsMessageCambioClaveOperador() {
    return null;
  }
}
