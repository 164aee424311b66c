package com.galreria.print;

import javax.microedition.lcdui.Form;

/**
 * The interface of all printer classes
 * 
 *
 */
public interface PrintHelper
{
    /**
     * Queues data for printing. returnForm is the screen to show when the user leaves the status
     * screen.
     */
    public void put( String data, Form returnForm );

    public void stop();

    public String[] getServices();

    public void selectService( int selIndex );
}
