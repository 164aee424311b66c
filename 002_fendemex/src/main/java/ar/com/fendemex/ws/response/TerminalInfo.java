/*
 * LoadFromStore returns a new instance whose currency defaults to "$".
 */
package ar.com.fendemex.ws.response;

public class TerminalInfo {

	public static TerminalInfo LoadFromStore() {return new TerminalInfo();}
	
	String currency = "$";
	public String getMoneda() { return currency; };
}
