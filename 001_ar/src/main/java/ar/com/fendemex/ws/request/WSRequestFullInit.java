package ar.com.fendemex.ws.request;

/**
 * Iniciar la sesion: solo lleva el mensaje base (terminal, usuario y clave)
 */
public class WSRequestFullInit extends WSRequest {
    protected String buildMessage() {
        return "";
    }
}
