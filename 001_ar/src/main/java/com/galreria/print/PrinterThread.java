package com.galreria.print;

import com.dordaro.printer.Manager;
import com.dordaro.printer.PrinterException;

final class PrinterThread extends Thread {

    SagemPrinterHelper helper;

    PrinterThread(SagemPrinterHelper helper)
    {
    	this.helper = helper;
    }

    public final void run() 
    {
    	// The printer is static and created only once, with the voltage listener attached at
    	// creation.
    	if (SagemPrinterHelper.printer == null)
        {
    		SagemPrinterHelper.printer = Manager.createPrinter(); 
        	SagemPrinterHelper.printer.setVoltageMonitor(new VoltageAlertListener(this));
        }
        for(;;)
        {
            helper.printing = false;
            try
            {
               	// Waits only when the queue is empty, so jobs queued while this thread was busy
               	// are not missed. The check is made holding the lock that put notifies on, so a
               	// job queued between the check and the wait still wakes this thread.
               	synchronized (this.helper.lock)
                {
               		if (SagemPrinterHelper.queue.isEmpty())
               		{
               			this.helper.lock.wait();
                    }
               	}

               	helper.printing = true;
               	SagemPrinterHelper.printer.start();
               	switch (SagemPrinterHelper.printer.getStatus())
               	{
               		// Status 1 runs one printLoop pass, then stops the printer until the next job.
               		case 1:
               			// ready to print!
	                    helper.stopped = false;
	                    helper.printLoop();
	                    SagemPrinterHelper.printer.stop();
	                    break;
	                case 3:
	                	// printer not responding
	                    helper.showMessage(1);
	                    if (!helper.stopped)
	                    {
	                    }
	                    break;
	                default:
	                	// Any other status is retried after 2 s.
	                	sleep(2000);
	                	break;
               	}
            } 
            catch (PrinterException pe)
            {
                // A PrinterException shows the low-battery message. Other exceptions are swallowed
                // and the loop keeps running.
                helper.showMessage(7);
          	} 
            catch (Exception exT)
            {
            	;
          	}
        }
    }
}
