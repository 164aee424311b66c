package ar.com.fendemex.ws;

/**
 * Interfaz con las constantes necesarias para la clases del paquete
 *
 */
public interface Constants {
	
	boolean DEBUG = false;

}
