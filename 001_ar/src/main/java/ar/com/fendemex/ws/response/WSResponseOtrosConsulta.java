package ar.com.fendemex.ws.response;

/**
 * Respuesta a la consulta de otros servicios: el cliente de la cuenta y el importe que adeuda
 */
public class WSResponseOtrosConsulta extends WSResponseGeneral {
    private String clientName;
    private String balance;

    protected void cargar() {
        super.cargar();
        this.clientName = this.getValue("cliente");
        this.balance = this.getValue("importe");
    }

    public String getClientName() { return this.clientName; }

    public String getBalance() { return this.balance; }
}
