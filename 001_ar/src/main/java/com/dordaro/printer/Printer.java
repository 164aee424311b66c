/*
 * Wraps a native printer driver behind one lazily created instance. start opens the driver through
 * nopen, stop closes it through nclose, and getStatus copies the driver's status code into
 * currentStatus, which start reads before opening again. An optional VoltageMonitor is told when
 * the open reports a power alert.
 */
package com.dordaro.printer;

public class Printer
{
	static Printer instance = null;
	private int currentStatus = POWERALERT;
	private static final int OK = 0;
	private static final int NOK = 1;
	private static final int POWERALERT = 2;
	private static final int POWERLOW = 3;
	private VoltageMonitor voltMonitor = null;

	public static final int PRINTER_INITIALIZATION = 0;
	public static final int PRINTER_START = 1;
	public static final int PRINTER_STOP = 2;
	public static final int PRINTER_TIMEOUT = 3;
	
	private Printer()
	{
	}
	
	/**
	 * Synchronized so that two threads calling at once cannot each create an instance.
	 */
	static synchronized Printer getInstance()
	{
		if (instance == null)
		{
			instance = new Printer();
		}
		return instance;
	}
	
	/**
	 * Returns at once while the status is 0 or 1, so a second call does not reopen the driver.
	 * Otherwise the nopen code decides: OK or POWERALERT moves to PRINTER_INITIALIZATION, while
	 * NOK, POWERLOW or any other code throws and leaves the status unchanged.
	 */
	public synchronized void start() throws PrinterException 
	{
		if ((currentStatus == PRINTER_START) || (currentStatus == PRINTER_INITIALIZATION))
			return;
		switch (nopen())
		{
			case OK:
				currentStatus = PRINTER_INITIALIZATION;
				break;
			case NOK:
				throw new PrinterException("start the printer non ok.");
			case POWERALERT:
				currentStatus = PRINTER_INITIALIZATION;
				if (voltMonitor != null)
					voltMonitor.powerAlert();
				break;
			case POWERLOW:
				throw new PrinterException("printer power low.");
			default:
				throw new PrinterException("unknown error when start the printer."); 
		}
	}
	
	public void stop()
	{
		currentStatus = PRINTER_STOP;
		nclose();
	}
	
	public int getStatus()
	{
      	// The driver's code replaces whatever start or stop last stored.
      	currentStatus = ngetStatus();
      	return currentStatus;
	}

	public void setVoltageMonitor(VoltageMonitor voltMonitor)
	{
		this.voltMonitor = voltMonitor;
	}

	private native int nopen();
	private native int ngetStatus();
	private native void nclose();
}
