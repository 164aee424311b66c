package ar.com.fendemex.ws.response;

/**
 * Respuesta a una recarga de DirecTV
 */
public class WSResponseRecargaDirecTV extends WSResponseRecarga {
    /** El tag GLOSA que viene en la respuesta */    
    private String glosa;

    /** El ID de DIRECTV */
    private String idDirecTV;

    /**
     * The DirecTV id comes from the text tag. This runs after WSResponseRecarga, so id_txn and the
     * balances are already set.
     */
    protected void cargar() {
        super.cargar();
        
        this.setGlosa(this.getValue("glosa"));
        this.setIdDirecTV(this.getValue("text"));
    }

    /** Obtengo la GLOSA del mensaje */
    public String getGlosa() { return this.glosa; }

    /** Establezco la GLOSA del mensaje */
    public void setGlosa(String glosa) { this.glosa = glosa; }

    /** Establezco el ID de DIRECTV */
    public void setIdDirecTV(String id) { this.idDirecTV = id; }
    
    /** Obtengo el ID de DIRECTV */
    public String getIdDirecTV() { return this.idDirecTV; }
}
