/*
 * On return code 0, takes the balance and commission strings from the ticket text. The balance is
 * read between the first '$' and the next '|', the commissions between the following '$' and its
 * '|'. Both are trimmed, with ',' turned into '.'. For example, "Saldo $ 12,50|Com $ 1,20|" gives
 * "12.50" and "1.20". lineas is the ticket with each '|' as a newline.
 */
package ar.com.fendemex.ws.response;

/**
 * Clase empleada para la respuesta a un getTicket
 */
public class WSResponseTicket extends WSResponseGeneral {
        /** Lineas del ticket */
        private String lineas;

        private String saldo;

        private String comisiones;

	protected void cargar() {
		super.cargar();
		if (this.getRc() == 0) {
			// Any exception leaves every field not yet set null, and lineas is always set last.
			try {
					// El saldo y las comisiones vienen entre '$' y '|' dentro del ticket
					String ticket = this.getValue("ticket");
					int idx_saldo = ticket.indexOf("$", 0);
					int idx_saldo_fin = ticket.indexOf("|", idx_saldo);
					int idx_comis = ticket.indexOf("$", idx_saldo_fin);
					int idx_comis_fin = ticket.indexOf("|", idx_comis);
	
					this.setSaldo(ticket.substring(idx_saldo +1, idx_saldo_fin).trim().replace(',','.'));
					this.setComisiones(ticket.substring(idx_comis +1, idx_comis_fin).trim().replace(',','.'));
	
					System.out.println(getSaldo());
	
					this.setLineas(ticket.replace('|','\n'));
			} catch (Exception e) {
			}
		}
	}

        public String getLineas() {
            return this.lineas;
        }

        public void setLineas(String lineas) {
            this.lineas = lineas;
        }

        public String getSaldo() {
                return this.saldo;
        }

        public void setSaldo(String saldo) {
                this.saldo = saldo;
        }
        public String getComisiones() {
                return this.comisiones;
        }

        public void setComisiones(String comisiones) {
                this.comisiones = comisiones;
        }

}
