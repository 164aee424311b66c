/*
 * Wraps a ticket string and a params string in ticket and params tags to form the request body.
 */
package ar.com.fendemex.ws.request;

public class WSRequestTicket  extends WSRequestGeneral {

	private String ticket;
	private String params;
	
	
	/**
	 * Both values are read through their getters; an unset one is written as the text "null".
	 */
	protected String buildMessage() {
		return new StringBuffer()
		.append("<ticket>")
		.append(getTicket())
		.append("</ticket>")
		.append("<params>")
		.append(getParams())
		.append("</params>")
		.toString();
	}


	public String getTicket() {
		return ticket;
	}


	public void setTicket(String ticket) {
		this.ticket = ticket;
	}


	public String getParams() {
		return params;
	}


	public void setParams(String params) {
		this.params = params;
	}


}
