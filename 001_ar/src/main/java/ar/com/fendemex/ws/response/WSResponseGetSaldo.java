/*
 * Reads the balance and commissions on return code 0. Both arrive in hundredths, so "12345"
 * becomes 123.45. balances records whether both values were read.
 */
package ar.com.fendemex.ws.response;

/**
 * Respuesta para el getSaldo
 */
public class WSResponseGetSaldo extends WSResponseGeneral {
        /** Indica si se pudieron leer el saldo y las comisiones */
        private boolean balances;

        /** Comisiones generadas sin pagar */
	private double comisiones;

	/** Saldo disponible */
	private double saldo;

        protected void cargar() {
            super.cargar();
            if (this.getRc() == 0) {
                try {
                    // If comisiones parses but saldo then fails, comisiones keeps its new value
                    // while balances is set to false.
                    this.setComisiones((Double.parseDouble(this.getValue("comisiones")) / 100d));
                    this.setSaldo((Double.parseDouble(this.getValue("saldo")) / 100d));
                    this.setBalances(true);
                } catch(Exception e) {
                    this.setBalances(false);
                }
            } else {
                this.setBalances(false);
            }
        }

	public double getComisiones() {
		return this.comisiones;
	}

	public void setComisiones(double comisiones) {
		this.comisiones = comisiones;
	}

	public double getSaldo() {
		return this.saldo;
	}

	public void setSaldo(double saldo) {
		this.saldo = saldo;
	}

        /**
         * Callers should check this before trusting getSaldo or getComisiones, which stay 0.0 if
         * never set.
         */
        public boolean hasBalances() {
            return this.balances;
        }

        public void setBalances(boolean balances) {
                this.balances = balances;
        }
}
