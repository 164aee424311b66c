/*
 * Adapter that the wait screen runs. It calls the message's execute, stores the error text on the
 * midlet as its last error (or an empty string on success), and rethrows the error so the task
 * fails.
 */
package org.galreria;

import org.netbeans.microedition.util.Executable;

public class WSMessageExecutable implements Executable
{
	private WSMessage msg;
	private Movilway midlet;
	
	public WSMessageExecutable(Movilway midlet, WSMessage msg)
	{
		this.midlet = midlet;
		this.msg = msg;
	}

	public void execute() throws Exception
	{
		Exception result = msg.execute();
		if(result != null)
		{
			midlet.setLasterror (result.getMessage());
			System.out.println("LASTERROR:"+midlet.getLasterror());
			throw result;
		}
		midlet.setLasterror ("");
	}
}
