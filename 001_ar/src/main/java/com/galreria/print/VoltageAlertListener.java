/*
 * Passes the printer library's power alert on as message 0, blocking the alerting thread until
 * dismissed.
 */
package com.galreria.print;

import com.dordaro.printer.VoltageMonitor;

final class VoltageAlertListener implements VoltageMonitor 
{
    
    private final PrinterThread printThread;

    VoltageAlertListener(PrinterThread ppt)
    {
        printThread = ppt;
    }

    public final void powerAlert()
    {
    	printThread.helper.showMessage(0);
    }
}
