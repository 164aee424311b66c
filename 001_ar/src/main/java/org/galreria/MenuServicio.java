/*
 * Lists the products of one Servicio in an implicit LCDUI list. When an entry is chosen, it stores
 * that product on the Movilway midlet and switches to the form that matches the service code; the
 * back command returns to the main menu. The constructor fills the list from the Servicio's
 * product array and registers the list as its own command listener, so commandAction receives both
 * the implicit select and the back command.
 */
package org.galreria;

import ar.com.fendemex.ws.Constants;
import ar.com.fendemex.ws.response.Producto;
import ar.com.fendemex.ws.response.Servicio;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.List;

public class MenuServicio extends List implements CommandListener,ItemCommandListener,Constants
{
/**
 * Kept in step with the list entries, so list index i is productos[i].
 */
Producto[] productos =null;
    /**
     * One shared static instance lets commandAction match it by identity.
     */
    private static Command BackCommand = new Command("Volver", Command.BACK, 0);

private Servicio servicio=null;
private Movilway parent=null;

    /**
     * Throws when the service has no product array; an empty array gives an empty list. Each entry
     * is appended without an image and starts unselected.
     */
    public MenuServicio(Movilway parent,Servicio s) throws Exception
    {
        super(s.getNombre(),IMPLICIT);

        servicio=s;
        this.parent=parent;

        // Agregar Elementos
    	Producto p=null;

		productos=s.getProductos();
        if(productos==null)
            throw new Exception("No hay productos disponibles.");
        // setSelectedFlags needs one flag per entry, so the array is sized to the product count.
        boolean[] selectedFlags = new boolean[this.productos.length];
        for(int i=0;i<productos.length;i++)
		{
			p=productos[i];
			append(p.getNombre(),null);
			selectedFlags[i] = false;
		}

        this.addCommand(GetBackCommand());
        this.setCommandListener(this);

        setFitPolicy(List.TEXT_WRAP_DEFAULT);
        setSelectedFlags(selectedFlags);
    }

    /**
     * An out-of-range index, including the -1 that getSelectedIndex gives when nothing is
     * selected, is caught and turned into null rather than thrown.
     */
    public Producto getProducto(int idx)
    {
        Producto ret=null;

        try{
		    ret=productos[idx];
        }catch(Exception ex){ret=null;}
		return ret;
    }

    public Producto getProductoSeleccionado()
    {
        return getProducto(getSelectedIndex());
    }

    public void commandAction(Command c, Displayable d) {
            // SELECT_COMMAND is what an IMPLICIT list fires when the user picks an entry.
            if (c == SELECT_COMMAND)
            {
                    Producto seleccionado=getProductoSeleccionado();
                    // The product, possibly null, is stored on the midlet before the display
                    // switch.
                    getParent().setProductoSeleccionado(seleccionado);

                    // PIN, Gran DT, DirecTV and Otros open their own forms; any other code opens the
                    // generic recharge form.
                    switch(getServicio().getCodigo())
                    {
                        case ID_SERVICIO_PIN://Recargar
                            getParent().switchDisplayable(null,parent.getViewConfirmacionRecarga());
                            break;
                        case ID_SERVICIO_GRANDT://Gran DT
                            getParent().switchDisplayable(null,parent.getGranDTForm());
                            break;
                        case ID_SERVICIO_DIRECTV://DirecTV
                            getParent().switchDisplayable(null,parent.getViewRecargaDirecTV());

                            break;
                        case ID_SERVICIO_OTROS://Otros Servicios
                            getParent().switchDisplayable(null,parent.getViewOtrosForm());
                            break;
                        default:
				          getParent().switchDisplayable(null,parent.getViewRecargar());
                    }
            } else if (c == GetBackCommand ()) {
                // The back command is the shared static instance, so this identity test matches
                // the command the constructor added.
                getParent().switchDisplayable(null,parent.getMenuPrincipal());
            }
    }

    public void commandAction(Command c, Item item) {
    }

    private static Command GetBackCommand() {
        return BackCommand;
    }

    public Servicio getServicio()
    {
        return servicio;
    }

    private void setServicio(Servicio servicio)
    {
        this.servicio = servicio;
    }

    private Movilway getParent()
    {
        return parent;
    }

    private void setParent(Movilway parent)
    {
        this.parent = parent;
    }
}
