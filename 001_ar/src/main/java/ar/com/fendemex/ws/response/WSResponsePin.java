package ar.com.fendemex.ws.response;

/**
 * Respuesta a una venta de PIN
 */
public class WSResponsePin extends WSResponseRecarga {
    /** El PIN se saca de aca */
    private String pin;

    /** El tag GLOSA que viene en la respuesta */
    private String glosa;

    /**
     * pin and glosa are read whatever the return code, after the recharge and balance fields from
     * the superclasses.
     */
    protected void cargar() {
        super.cargar();
        this.setPin(this.getValue("pin"));
        this.setGlosa(this.getValue("glosa"));
    }

    /** El PIN esta aca */
    public String getPin() {
        return this.pin;
    }

    /** Establece el PIN */
    public void setPin(String pin) {
        this.pin = pin;
    }

    /** Obtengo la GLOSA del mensaje */
    public String getGlosa() {
        return glosa;
    }

    /** Establezco la GLOSA del mensaje */
    public void setGlosa(String glosa) {
        this.glosa = glosa;
    }

}
