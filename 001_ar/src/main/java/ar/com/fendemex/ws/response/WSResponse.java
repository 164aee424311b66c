/*
 * Feeds an XML string to the alsutton event parser with this object as listener and stores each
 * element's text in hashTable under its tag name. Only after the whole document is read does it
 * call the subclass hook cargar to turn those strings into fields.
 */
package ar.com.fendemex.ws.response;

import com.alsutton.xmlparser.XMLEventListener;
import com.alsutton.xmlparser.XMLParser;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Hashtable;

public abstract class WSResponse implements XMLEventListener{
	
	public WSResponse(){
	}
	public String getValue(String key){
		return (String)hashTable.get(key);
	}
	public void parse(String xml) throws Exception {
		XMLParser parser = new XMLParser(this);
		
		InputStream is = new ByteArrayInputStream(xml.getBytes());
		
		parser.parse(is);
		
		cargar();
	}
	protected String value="";
	public Hashtable hashTable = new Hashtable();

	public void plaintextEncountered(String data) {
		value+=data;
	}

	
	
	/**
	 * A repeated tag overwrites its earlier entry, so only the text of the last occurrence is
	 * kept.
	 */
	public void tagEnded(String tagName) {
		hashTable.put(tagName,value);
		value="";
	}	
	
	public void tagStarted(String tagName, Hashtable attrs) {
		
	}
	
	
	protected abstract void cargar();
	
}
