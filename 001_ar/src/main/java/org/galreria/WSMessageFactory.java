/*
 * Builds a new task for each midlet action, all bound to the same Movilway instance, so no task
 * object is reused between runs. Most methods just construct the matching WSMessage subclass. The
 * two ticket methods build a WSMessageTicket from a ticket name and a parameter string, plus a
 * post-processor that passes the returned ticket lines to the printer's setTicket and to the
 * midlet's ticket text field.
 */
package org.galreria;

import ar.com.fendemex.PostProcessor;
import ar.com.fendemex.ws.response.WSResponseTicket;

import org.netbeans.microedition.util.SimpleCancellableTask;

/**
 * Factory for objects to be executed by the WaitScreen from the midlet.
 */
public class WSMessageFactory
{

  /**
   * Passed to every task built here; each task keeps its own reference to it.
   */
  private Movilway midlet;

  public WSMessageFactory(Movilway midlet)
  {
    this.midlet = midlet;
  }

  /**
   * Each method returns the SimpleCancellableTask base type, so every message is handed back
   * through one common type.
   */
  public SimpleCancellableTask getWsMessageCuentaCorriente()
  {
    return new WSMessageCuentaCorriente(midlet);
  }

  public SimpleCancellableTask getWsMessageRecargar()
  {
    return new WSMessageRecargar(midlet);
  }

  public SimpleCancellableTask getWsMessageOtrosConsulta()
  {
    return new WSMessageOtrosConsulta(midlet);
  }

  public SimpleCancellableTask getWsMessageOtrosVenta()
  {
    return new WSMessageOtrosVenta(midlet);
  }

  public SimpleCancellableTask getWsMessageGranDT()
  {
    return new WSMessageGranDT(midlet);
  }

  public SimpleCancellableTask getWsMessagePin()
  {
    return new WSMessagePin(midlet);
  }

  public SimpleCancellableTask getWsMessageRecargaDirecTV()
  {
    return new WSMessageRecargarDirecTV(midlet);
  }

  /**
   * A balance ticket: the name is "balance" and the parameter string is empty, with the same
   * post-processing as getWsMessageTicket.
   */
  public SimpleCancellableTask getWsMessageGetSaldo()
  {
    return new WSMessageTicket(midlet, "balance", "", new PostProcessor()
    {

      // The printer is reached through the midlet passed in as m, and the text field through the
      // factory's own midlet.
      public void postProcess(Movilway m, WSResponseTicket r)
      {
        m.getPrinter().setTicket(r.getLineas());
        midlet.getTicketString().setText(r.getLineas());
      }
    });
  }

  /**
   * nombre and params are passed to WSMessageTicket unchanged.
   */
  public SimpleCancellableTask getWsMessageTicket(String nombre, String params)
  {
    return new WSMessageTicket(midlet, nombre, params, new PostProcessor()
    {

      public void postProcess(Movilway m, WSResponseTicket r)
      {
        m.getPrinter().setTicket(r.getLineas());
        midlet.getTicketString().setText(r.getLineas());
      }
    });
  }

  public SimpleCancellableTask getWsMessageGetTotales()
  {
    return new WSMessageGetTotales(midlet);
  }

  public SimpleCancellableTask getWsMessageGetInfoCaja()
  {
    return new WSMessageGetInfoCaja(midlet);
  }

  public SimpleCancellableTask getWsMessageGetTxn()
  {
    return new WSMessageGetTxn(midlet);
  }

  public SimpleCancellableTask getWsMessageGetLastTxn()
  {
    return new WSMessageGetLastTxn(midlet);
  }

  public SimpleCancellableTask getWsMessageGetTxns()
  {
    return new WSMessageGetTxns(midlet);
  }

  public SimpleCancellableTask getWSMessageGetVentas()
  {
    return new WSMessageGetVentas(midlet);
  }

  public SimpleCancellableTask getWsMessageAnularTxn()
  {
    return new WSMessageAnularTxn(midlet);
  }

  public SimpleCancellableTask getWsMessageCambioClave()
  {
    return new WSMessageCambioClave(midlet);
  }

  public SimpleCancellableTask getWsMessagePagoComisiones()
  {
    return new WSMessagePagoComisiones(midlet);
  }

  public SimpleCancellableTask getWsMessageNuevoOperador()
  {
    return new WSMessageNuevoOperador(midlet);
  }

  public SimpleCancellableTask getWsMessageEliminarOperador()
  {
    return new WSMessageEliminarOperador(midlet);
  }

  public SimpleCancellableTask getWsMessageCambioClaveOperador()
  {
    return new WSMessageCambioClaveOperador(midlet);
  }

  public SimpleCancellableTask getWsMessageGetPromocionesHoy()
  {
    return new WSMessageGetPromocionesHoy(midlet);
  }

  public SimpleCancellableTask getWsMessageGetPromocionesManiana()
  {
    return new WSMessageGetPromocionesManiana(midlet);
  }
}
