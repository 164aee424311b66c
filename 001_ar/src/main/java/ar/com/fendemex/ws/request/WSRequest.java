/*
 * Assembles request messages as tagged text. The base class writes a common header with the pdv,
 * terminal, operador, clave, device details and seed, and each subclass appends its own tags
 * through buildMessage. build wraps the header and that body in a msg element. The constructor
 * creates a seed, which is used to scramble clave before it is written, and the seed travels in
 * its own tag.
 */
package ar.com.fendemex.ws.request;

import ar.com.fendemex.SHA;
import ar.com.fendemex.ws.Constants;

import java.util.Calendar;
import java.util.Date;

public abstract class WSRequest implements Constants {
    
    /**
     * dispositivo and detalleDispositivo start empty, so their tags are blank when unset. The
     * other fields are written as the text null until they are set, because string concatenation
     * renders null that way.
     */
    private String pdv, terminal, usuario, clave, dispositivo = "", detalleDispositivo = "", seed = null;
    
    public WSRequest() {
        // Each instance gets its own seed at construction. Calling setSeed(null) afterwards makes
        // the header send clave raw and drop the seed tag.
        seed = genSeed();
    }
    
    /**
     * Returns the tags placed after the header; a null result is treated as an empty body.
     */
    protected abstract String buildMessage();
    
    /**
     * Construir el mensaje
     * @return {@link java.lang.String} Mensaje
     */
    public String build() {
        // The header always comes first, so any subclass body follows the seed tag.
        String sb = "<msg>" + buildBasicMessage();
        String m = buildMessage();
        
        if (m != null)
            sb += m;
        
        sb += "</msg>";
        
        return sb;
    }
    
    /**
     * Construir información HH24MISS + DDMMYYYY
     */
    protected String formatDateTime(Date d) {
        Calendar c = Calendar.getInstance();
        
        c.setTime(d);
        
        StringBuffer sb = new StringBuffer();
        
        // The fields are appended in hour, minute, second order. For example, 9:05:03 gives
        // 090503, followed by the DDMMYYYY text from formatDate.
        int hh = c.get(Calendar.HOUR_OF_DAY);
        int ss = c.get(Calendar.SECOND);
        int mm = c.get(Calendar.MINUTE);
        
        if (hh < 10)
            sb.append("0");
        
        sb.append(hh);
        
        if (mm < 10)
            sb.append("0");
        
        sb.append(mm);
        
        if (ss < 10)
            sb.append("0");
        
        sb.append(ss);
        
        sb.append(formatDate(d));
        
        return sb.toString();
    }
    
    /**
     * Construir información de fecha DDMMYYYY
     */
    protected String formatDate(Date d) {
        Calendar c = Calendar.getInstance();
        
        c.setTime(d);
        
        StringBuffer sb = new StringBuffer();
        
        int day = c.get(Calendar.DATE);
        int month = c.get(Calendar.MONTH)+1; // Enero = 0, y asi..
        
        if (day < 10)
            sb.append("0");
        
        sb.append(day);
        
        if (month < 10)
            sb.append("0");
        
        sb.append(month);
        
        // The year is appended without padding, so a year below 1000 gives fewer than four digits.
        sb.append(c.get(Calendar.YEAR));
        
        return sb.toString();
    }
    
    /**
     * Construir mensaje base (info. de terminal, usuario y su clave)
     */
    public String buildBasicMessage() {
        // When a seed exists, clave is interleaved character by character with the seed, the two
        // halves are swapped, and the result is SHA-encoded in upper case. Without a seed, the raw
        // clave is written.
        String s =  "<pdv>" + getPdv() + "</pdv>" +
        "<terminal>" + getTerminal() + "</terminal>" +
        "<operador>" + getUsuario() + "</operador>" +
        "<clave>" + ((getSeed() != null) ? AngrasEncryptationManager.angrasEncrypt(getClave(),getSeed(),false) : getClave()) + "</clave>" +
        "<dispositivo>" + getDispositivo() + "</dispositivo>" +
        "<detalle-dispositivo>" + getDetalleDispositivo() + "</detalle-dispositivo>" + 
        ((getSeed() != null) ? ("<seed>" + getSeed() + "</seed>") : "");
        
        return s;
    }
    
    /**
     * Generar semilla
     */
    public String genSeed() {
        // The seed is the SHA encoding of the current millisecond count. If encoding throws, the
        // seed is null, which turns off both the clave scrambling and the seed tag.
        String _seed = Long.toString(System.currentTimeMillis());
        try {
            return SHA.getEncoded(_seed);
        } catch (Exception ex) {
            return null;
        }
    }
    
    public String getSeed() {
        return this.seed;
    }
    
    public void setSeed(String seed) {
        this.seed = seed;
    }
    
    public String getClave() {
        return clave;
    }
    
    public void setClave(String clave) {
        this.clave = clave;
    }
    
    public String getPdv() {
        return pdv;
    }

    public void setPdv(String pdv) {
        this.pdv = pdv;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }
    
    public String getDetalleDispositivo() {
        return detalleDispositivo;
    }

    public void setDetalleDispositivo(String detalleDispositivo) {
        this.detalleDispositivo = detalleDispositivo;
    }
    
    public String getDispositivo() {
        return dispositivo;
    }

    public void setDispositivo(String dispositivo) {
        this.dispositivo = dispositivo;
    }

}
