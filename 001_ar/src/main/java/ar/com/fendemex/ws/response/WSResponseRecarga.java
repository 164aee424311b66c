package ar.com.fendemex.ws.response;

/**
 * Respuesta a una recarga
 */
public class WSResponseRecarga extends WSResponseGetSaldo {
    /** Aca guardo el ID de transaccion devuelto por la recarga */
    private String idTxn;

	public WSResponseRecarga() {
		super();
	}
        
        /** La ID de Transaccion en Cardline */
        public String getIdTxn() {
            return this.idTxn;
        }

        public void setIdTxn(String id) {
            this.idTxn = id;
        }

        /**
         * id_txn is read even when rc is non-zero, after the balance parsing, and does not depend
         * on it.
         */
        protected void cargar() {
            super.cargar();
            this.setIdTxn(this.getValue("id_txn"));
        }
}
