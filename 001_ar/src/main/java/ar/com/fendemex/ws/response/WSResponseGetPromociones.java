/*
 * Builds the getPromociones reply from tag callbacks. tagStarted opens a new Proveedor or
 * Promocion, or points promos at the today or tomorrow list. tagEnded fills the open object from
 * this.value and appends it when its own tag closes. A promo's provider is looked up by code among
 * providers already parsed, so providers must come before the promos that refer to them, or the
 * promo gets null.
 */
package ar.com.fendemex.ws.response;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Clase empleada para la respuesta a un getPromociones
 */
public class WSResponseGetPromociones extends WSResponseWithArray {
    /** Proveedores recibidos */
    private Vector proveedores = new Vector();

    /** Promociones de hoy y de maniana */
    private Vector promosHoy = new Vector();
    private Vector promosManiana = new Vector();

    /**
     * Object being filled while its element is open; it is set back to null once appended.
     */
    private Proveedor proveedor;
    private Promocion promo;
    /** Lista de promociones que se esta cargando (hoy o maniana) */
    private Vector promos;
    
    protected void cargar() {
        super.cargar();
    }

    public void tagStarted(String name, Hashtable attrs) {
            // The promos-hoy and promos-maniana tags create no list: they point promos at an
            // existing vector, so later promo closings add to that vector.
            if (name.compareTo("proveedor") == 0) {
                    this.proveedor = new Proveedor();
            } else if (name.compareTo("promo") == 0) {
                    this.promo = new Promocion();
            } else if (name.compareTo("promos-hoy") == 0) {
                    this.promos = this.promosHoy;
            } else if (name.compareTo("promos-maniana") == 0) {
                    this.promos = this.promosManiana;
            } else
                    super.tagStarted(name, attrs);
    }

    public void tagEnded(String name) {
        if (name.compareTo("proveedor") == 0) {
                // add also increments the inherited pos, which providers and promos share, so
                // size() counts both: for example, 2 providers and 3 promos give 5.
                this.add(this.proveedores, this.proveedor);
                this.proveedor = null;
        }
        // After a proveedor closes, proveedor is already null, so this chain does nothing for that
        // tag. super.tagEnded still runs for every tag, container tags included.
        if (name.compareTo("promo") == 0) {
                this.add(this.promos, this.promo);
                this.promo = null;
        } else if (this.proveedor != null) {
                this.checkProveedor(name);
        } else if (this.promo != null) {
                this.checkPromo(name);
        }

        super.tagEnded(name);
    }

    private void checkPromo(String name) {
        // A non-numeric provider code throws NumberFormatException.
        if (name.compareTo("promo_proveedor") == 0)
                this.promo.setProveedor(this.lookupProveedor(Integer.parseInt(this.value)));
        else if (name.compareTo("promo_texto") == 0) {
                this.promo.setExtra(this.value);
        }
    }

    private void checkProveedor(String name) {
        if (name.compareTo("codigo") == 0)
                this.proveedor.setCodigo(Integer.parseInt(this.value));
        else if (name.compareTo("nombre") == 0)
                this.proveedor.setNombre(this.value);
    }

    /**
     * Linear scan in insertion order; with duplicate codes the first match wins, and an unknown
     * code returns null.
     */
    public Proveedor lookupProveedor(int id) {
            for (int i = 0; i < this.proveedores.size(); ++i) {
                    Proveedor proveedor = (Proveedor)this.proveedores.elementAt(i);
                    if (proveedor.getCodigo() == id) return proveedor;
            }

            return null;
    }
    public Vector getProveedores() {
            return this.proveedores;
    }

    public void setProveedores(Vector proveedores) {
            this.proveedores = proveedores;
    }

    public Vector getPromosHoy() {
            return this.promosHoy;
    }

    public void setPromosHoy(Vector promosHoy) {
            this.promosHoy = promosHoy;
    }

    public Vector getPromosManiana() {
            return this.promosManiana;
    }

    public void setPromosManiana(Vector promosManiana) {
            this.promosManiana = promosManiana;
    }
}
