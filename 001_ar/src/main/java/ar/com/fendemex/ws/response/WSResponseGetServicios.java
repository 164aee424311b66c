package ar.com.fendemex.ws.response;

import java.util.Hashtable;

/**
 * Clase empleada para la respuesta a un getServicios
 */
public class WSResponseGetServicios extends WSResponseWithArray {
	/** Cantidad de servicios disponibles */
        private int cantidad;

	/** Servicios que da el sistema */
	private Servicio[] servicios = new Servicio[30];
	private Servicio servicio;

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
            if (name.compareTo("servicio") == 0)
                    this.servicio = new Servicio();
            else
                    super.tagStarted(name, attrs);
        }

	/**
	 * Closing servicio stores it at index pos of the 30-slot array, so a 31st throws
	 * ArrayIndexOutOfBoundsException. saldo is kept as raw text, unlike the cent amounts. codigo,
	 * nombre and saldo are expected only inside an open servicio.
	 */
	public void tagEnded(String name) {
		if (name.compareTo("servicio") == 0) {
			this.add(this.servicios, this.servicio);
			this.servicio = null;
		} else {
			if (name.compareTo("codigo") == 0)
                                this.servicio.setCodigo(Integer.parseInt(this.value));
			else if (name.compareTo("nombre") == 0)
                                this.servicio.setNombre(this.value);
			else if (name.compareTo("saldo") == 0)
                                this.servicio.setSaldo(this.value);
                        
			super.tagEnded(name);
		}
	}

	/** Obtiene los servicios */
	public Servicio[] getServicios() {
            return this.servicios;
	}

	/** Establece los servicios */
	public void setServicios(Servicio[] servicios) {
            this.servicios = servicios;
	}

	/** La cantidad de servicios disponibles */
        public int getCantidad() {
            return cantidad;
        }

        public void setCantidad(int cantidad) {
            this.cantidad = cantidad;
        }
}
