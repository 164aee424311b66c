package ar.com.fendemex.ws.response;

import java.util.Hashtable;

/**
 * Clase empleada para la respuesta a un getProveedores
 */
public class WSResponseGetProveedores extends WSResponseWithArray {
    /** Cantidad de Proveedores Disponibles */
    private int cantidad;
    /** Proveedores recibidos */
    private Proveedor[] proveedores = new Proveedor[40];
    private Proveedor proveedor;

    /**
     * cantidad is parsed only on return code 0, so error replies without it still load. A
     * non-numeric value throws NumberFormatException.
     */
    protected void cargar() {
            super.cargar();
            if (this.getRc() == 0) {
                this.setCantidad(Integer.parseInt(this.getValue("cantidad")));
            }
    }

        public void tagStarted(String name, Hashtable attrs) {
            if (name.compareTo("proveedor") == 0)
                    this.proveedor = new Proveedor();
            else
                    super.tagStarted(name, attrs);
        }

	/**
	 * Closing proveedor stores it at index pos of the 40-slot array, so a 41st throws
	 * ArrayIndexOutOfBoundsException. codigo and nombre are expected only inside an open
	 * proveedor.
	 */
	public void tagEnded(String name) {
		if (name.compareTo("proveedor") == 0) {
			this.add(this.proveedores, this.proveedor);
			this.proveedor = null;
		} else {
			if (name.compareTo("codigo") == 0)
                                this.proveedor.setCodigo(Integer.parseInt(this.value));
			else if (name.compareTo("nombre") == 0)
				this.proveedor.setNombre(this.value);

			super.tagEnded(name);
		}
	}

	public int getCantidad() {
            return this.cantidad;
	}

	public void setCantidad(int cantidad) {
            this.cantidad = cantidad;
	}

	public Proveedor[] getProveedores() {
            return this.proveedores;
	}

	public void setProveedores(Proveedor[] proveedores) {
            this.proveedores = proveedores;
	}

}
