package ar.com.fendemex.ws.response;

/**
 * Clase empleada para la respuesta a un getTotales
 */
public class WSResponseGetTotales extends WSResponseGeneral {
    /** Total de caja */
    private double tot_caja;

    /** Total del turno */
    private double tot_turno;

    /** La moneda que se utilizo */
    private String moneda;

    protected void cargar() {
        super.cargar();

        // With a non-zero rc the totals stay 0 and moneda stays null. Totals arrive in cents:
        // "35075" becomes 350.75. A non-numeric total throws NumberFormatException.
        if (this.getRc() == 0) {
            this.setTot_caja((Double.parseDouble(this.getValue("tot_caja")) / 100d));
            this.setTot_turno((Double.parseDouble(this.getValue("tot_turno")) / 100d));
            this.setMoneda(this.getValue("moneda"));
        }
    }

    /** Retorna la Moneda */
    public String getMoneda() { return this.moneda; }

    /** Establece la Moneda */
    public void setMoneda(String moneda) { this.moneda = moneda; }

    /** Retorna el total de caja */
    public double getTot_caja() { return this.tot_caja; }

    /** Establece el total de caja */
    public void setTot_caja(double tot_caja) { this.tot_caja = tot_caja; }

    /** Retorna el total de turno */
    public double getTot_turno() { return this.tot_turno; }

    /** Establece el total de turno */
    public void setTot_turno(double tot_turno) { this.tot_turno = tot_turno; }
}
