package ar.com.fendemex;

import ar.com.fendemex.ws.response.WSResponseTicket;

import org.galreria.Movilway;

/**
 * Post procesador genérico, lo define el usuario para con toda la informacion disponible, en el mejor momento hacer algo
 */
public interface PostProcessor {
    public void postProcess(Movilway mw, WSResponseTicket ticket);
}
