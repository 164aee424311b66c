package ar.com.fendemex.ws.response;

/**
 * Respuesta a un getInfoCaja: el total de la caja y el del ultimo turno
 */
public class WSResponseGetInfoCaja extends WSResponseGeneral {
    /** Total de la caja */
    private double amount;

    /** Ultimo turno de la caja */
    private Turno lastTurn = new Turno();

    /**
     * Totals arrive in cents, as in getTotales, and are read only on rc 0.
     */
    protected void cargar() {
        super.cargar();
        if (this.getRc() == 0) {
            this.amount = Double.parseDouble(this.getValue("tot_caja")) / 100d;
            this.lastTurn.amount = Double.parseDouble(this.getValue("tot_turno")) / 100d;
        }
    }

    public double getAmount() { return this.amount; }

    public Turno getLastTurn() { return this.lastTurn; }

    /** Un turno de la caja */
    public static class Turno {
        private double amount;

        public double getAmount() { return this.amount; }
    }
}
