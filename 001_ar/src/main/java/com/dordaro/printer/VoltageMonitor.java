/*
 * Callback that Printer.start calls when the native open returns its power-alert code.
 */
package com.dordaro.printer;

public interface VoltageMonitor
{
	public void powerAlert();
}
