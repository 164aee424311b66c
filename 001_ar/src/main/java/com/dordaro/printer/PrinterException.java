/*
 * Checked exception that Printer.start throws when the native open reports a failure or low power.
 */
package com.dordaro.printer;

public class PrinterException extends Exception
{
	public PrinterException()
	{
		super();
	}
	
	public PrinterException(String msg)
	{
		super(msg);
	}
}
