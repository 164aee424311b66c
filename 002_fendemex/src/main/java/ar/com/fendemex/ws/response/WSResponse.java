/*
 * Parses a response with XMLParser into a flat table from tag name to text, then calls the
 * subclass's cargar to read fields from it. Text accumulates in value until any tag ends, so a
 * later tag with the same name overwrites the earlier entry.
 */
package ar.com.fendemex.ws.response;

import com.alsutton.xmlparser.XMLEventListener;
import com.alsutton.xmlparser.XMLParser;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Hashtable;

public abstract class WSResponse implements XMLEventListener {
	
	protected String value = "";
	
	
	public Hashtable hashTable = new Hashtable();
	
	public String getValue(String nombre) { return (String) hashTable.get(nombre); }
	public Hashtable getParsedValues() { return hashTable; }

	public void parse(String msg) throws Exception {
		XMLParser p = new XMLParser(this);
		// Converts the message to bytes with the platform default charset.
		InputStream is = new ByteArrayInputStream(msg.getBytes());
		p.parse(is);
		cargar();
	}

	public void plaintextEncountered(String data) {
		value = value + data;
	}

	public void tagEnded(String tagName) {
		hashTable.put(tagName, value);
		value="";
	}

	public void tagStarted(String tagName, Hashtable attrs) {
	}

	protected abstract void cargar();
}
