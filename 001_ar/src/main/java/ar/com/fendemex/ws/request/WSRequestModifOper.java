/*
 * Supplies a body of m_operador, m_clave and m_nueva_clave tags, in that order, reading the fields
 * directly. This body does no encoding of m_clave or m_nueva_clave. Each value is placed between
 * its tags exactly as it was set, and an unset field prints as null.
 */
package ar.com.fendemex.ws.request;

public class WSRequestModifOper extends WSRequestGeneral {
    private String m_operador, m_clave, m_nueva_clave;
    
    protected String buildMessage() {
        return "<m_operador>" + m_operador + "</m_operador>" +
        "<m_clave>" + m_clave + "</m_clave>" +
        "<m_nueva_clave>" + m_nueva_clave + "</m_nueva_clave>"; 
    }
    
    public String getM_clave() {
        return m_clave;
    }

    public void setM_clave(String m_clave) {
        this.m_clave = m_clave;
    }

    public String getM_nueva_clave() {
        return m_nueva_clave;
    }

    public void setM_nueva_clave(String m_nueva_clave) {
        this.m_nueva_clave = m_nueva_clave;
    }

    public String getM_operador() {
        return m_operador;
    }

    public void setM_operador(String m_operador) {
        this.m_operador = m_operador;
    }
}
