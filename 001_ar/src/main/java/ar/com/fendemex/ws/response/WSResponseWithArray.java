package ar.com.fendemex.ws.response;

import java.util.Vector;

/**
 * Respuestas con array, clase base para la respuesta (inserta elementos de forma secuencial)
 */
public class WSResponseWithArray extends WSResponseGeneral {
        /** Que posicion voy recibiendo */
	protected int pos = 0;

        /**
         * pos is shared by both overloads and every list of a response, so size() is the total
         * added across them. The array form writes at index pos.
         */
        protected void add(Object[] v, Object o) {
            v[this.pos] = o;
            this.pos++;
        }

	protected void add(Vector v, Object o) {
            v.addElement(o);
            this.pos++;
	}

        /** Cantidad de elementos insertados */
	public int size() {
            return this.pos;
	}
        
}
