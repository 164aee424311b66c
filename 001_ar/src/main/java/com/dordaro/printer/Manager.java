/*
 * Hands out the single Printer after a one-time permission check against the running MIDlet suite;
 * createPrinter runs the check first and then reads or creates the shared instance.
 */
package com.dordaro.printer;

import com.sun.midp.midlet.MIDletSuite;
import com.sun.midp.midlet.Scheduler;

public class Manager
{
	private Manager()
	{
	}
	
	public static Printer createPrinter()
	{
		checkForPermission();
		Printer p = Printer.instance;
		if (p == null)
		{
			p = Printer.getInstance();
		}
		return p;
	}
	
	private static boolean permissionChecked = false;
	
	private static void checkForPermission()
	{
		// A passed check is cached, while an InterruptedException leaves the flag false so the
		// next call checks again.
		if (permissionChecked) return;
		try
		{
			Scheduler sched = Scheduler.getScheduler();
			MIDletSuite suite = sched.getMIDletSuite();
			suite.checkForPermission(9,
									 "Printer Communication");
			permissionChecked = true;
		}
		catch (InterruptedException ie)
		{
		}
	}
}
