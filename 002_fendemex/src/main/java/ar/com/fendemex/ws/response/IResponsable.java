/*
 * Implemented by objects that copy fields from the parsed tag table.
 */
package ar.com.fendemex.ws.response;

import java.util.Hashtable;

public interface IResponsable {

	void fill(Hashtable parsedValues);

}
