/*
 * Holds a debug flag and service ids one through five. WSRequest and its subclasses see these
 * names unqualified because WSRequest implements this interface.
 */
package ar.com.fendemex.ws;

public interface Constants {
    public static final boolean DEBUG = false;
    
    // IDS de Servicios
    public static final int ID_SERVICIO_RECARGA = 1;
    public static final int ID_SERVICIO_PIN = 2;
    public static final int ID_SERVICIO_GRANDT = 3;
    public static final int ID_SERVICIO_DIRECTV = 4;
    public static final int ID_SERVICIO_OTROS = 5;
}
