/*
 * Sends text to a printer on a serial port. put rewrites the text with the configured
 * replacements, pads it to end in four newlines, cuts it into chunks on a static queue and
 * notifies lock to wake PrinterThread, which then calls printLoop. printLoop opens the port,
 * checks printer status before each chunk, and writes either a font-mode escape sequence or the
 * chunk's chars, then closes the port. Problems are shown on a form by showMessage, which blocks
 * its caller on messageLock until commandAction runs; commandAction clears the queue, sets stopped
 * and shows the caller's form again. The port, its streams, the printer and the queue are static
 * and so shared by every instance.
 */
package com.galreria.print;

import com.dordaro.printer.Printer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.CommConnection;
import javax.microedition.io.Connector;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

/**
 * Print on Sagem printer
 * 
 *
 */
public class SagemPrinterHelper implements PrintHelper, CommandListener
{

    /**
     * Created by PrinterThread on its first run if still null, then shared by all instances.
     */
    static Printer printer;
    private Thread t;

    private static Form f;
    private static StringItem statusItem;
    private Command backCommand;
    private MIDlet midlet;

    private static CommConnection con;
    /**
     * Filled by parseCommPorts; slots past the last port stay null. getServices returns this array
     * itself.
     */
    private String[] services = new String[10];
    private static String            commPorts; 
    private int                      maxServices = 10;
    
    private static OutputStream outputStream;
    private static InputStream inputStream;
    /**
     * Holds "<BOE>" markers and chunks in print order. put appends, printLoop removes from the
     * head, and commandAction swaps in a new empty Vector.
     */
    protected static Vector queue = new Vector(); // Queue of print objects
    /**
     * Set by stop, by commandAction and by printLoop at the end of a pass. PrinterThread clears it
     * before each call to printLoop.
     */
    boolean stopped = false;
    /**
     * Low three bits of the fourth byte of the last valid status reply, or -1 until one arrives.
     */
    private byte lastStatus;
    /**
     * PrinterThread waits on this only while the queue is empty; put notifies it after queuing a
     * job.
     */
    final Object lock = new Object();
    /**
     * showMessage waits on this; only commandAction notifies it.
     */
    final Object messageLock = new Object();
    /**
     * Two-element Vectors of from and to strings, in the order read by parseReplacements.
     */
    private Vector replacements = new Vector();
	/**
	 * PrinterThread sets this false while it waits for work and true while it handles a job;
	 * isPrinting returns it.
	 */
	boolean printing = false;
	
	/**
	 * Running log of shown messages, cut down in showMessage.
	 */
	private String info = new String();
	/**
	 * Indexed by showMessage's type. 0 comes from VoltageAlertListener, 1 and 7 from
	 * PrinterThread, 2 to 6 from this class.
	 */
	private static String[] MSG = 
	{
		"Insufficient voltage. Please charge the battery",
		"Printer not responding",
		"Serial port error",
		"High temperature. Retry in a few minutes", 
		"Out of paper",
		"No status", 
		"Writing error",
		"Low battery. Please charge the battery",
	};
    
    /**
     * Set on every put and shown again by commandAction.
     */
    private Form returnForm;

    
    /**
     * Splits microedition.commports at commas into at most maxServices names. For "COM0,COM1", the
     * first pass finds a comma at 4 and stores "COM0"; the second finds none and stores "COM1". A
     * comma at position 0 also stores the whole remainder and stops.
     */
    private void parseCommPorts()
    {
        // Queries the system property for serial port names
        if ((this.commPorts = System.getProperty("microedition.commports")) != null)
        {
            this.commPorts = this.commPorts.trim();
            int    pos;
            // Parse the property expect of the format <serialportname>,{serialportname}
            for (int i=0; i < this.maxServices; i++)
            {
                if ((pos = this.commPorts.indexOf(",")) <= 0)
                {
                    this.services[i] = this.commPorts;
                    break;
                }
                this.services[i] = this.commPorts.substring(0, pos);
                this.commPorts = this.commPorts.substring(pos+1);
            }    
        }
    }


    /**
     * constructor
     * @param midlet
     */
    public SagemPrinterHelper( MIDlet midlet )
    {
        this.midlet = midlet;
        
        parseCommPorts();

        // Define the command buttons
        backCommand = new Command( "Volver", Command.CANCEL, 1 );
        statusItem = new StringItem( "Imprimiendo", "" );
        f = new Form( "", new Item[]
                { statusItem } );
        f.addCommand( backCommand );
        f.setCommandListener( this );

        // getAppProperty gives null when the attribute is absent. parseReplacements then throws
        // NullPointerException, which lands here and leaves the list empty.
        try{
           // Get the property that indicates a replace.
        	String structuredReplace = midlet.getAppProperty("Replace-in-Printing");
        	parseReplacements(structuredReplace);
        }catch(NullPointerException ex){
        	System.out.println("There's no Replace-in-Printing");
        }

        stopped = false;

        // Started last, after the form and replacements exist. PrinterThread loops without end,
        // and each instance starts its own.
        this.t = new PrinterThread( this );
        t.start();
    }

    /**
     * Appends the message to info and shows it, then blocks the calling thread on messageLock
     * until commandAction notifies it. type indexes MSG, 0..7.
     */
    void showMessage(int type)
    {
    	info = info + MSG[type] + "\n";
    	
    	// Past 500 chars only the last 100 are kept; a 520-char log keeps chars 420 to 519.
    	if (info.length() > 500)
    	{
    		info = info.substring(info.length() - 100);
    	}
    	
        statusItem.setText( MSG[type] );
        Display.getDisplay( this.midlet ).setCurrent( f );
        try{
	        synchronized(messageLock)
	        {
	        	// The waiting thread may be PrinterThread or the library thread that raised a
	        	// voltage alert. It stays here until the user's command reaches commandAction.
	        	messageLock.wait();
	        }
        }
        catch(InterruptedException exc)
        {
        	// ignore exception
        }
    }
    
    /**
     * Opens comm:com0 at 115200 baud and both streams, then pauses 200 ms. Whenever con is already
     * set, it returns true without opening again. Any failure prints the exception and returns
     * false.
     */
    private static boolean openConnection()
    { 
        boolean connected = true;

        if (con == null)
        {
            try
            {
                // openning a com connection
                con = (CommConnection) Connector.open( "comm:com0", Connector.READ_WRITE, true );
                con.setBaudRate( 115200 );
                outputStream = con.openOutputStream();
                inputStream = con.openInputStream();
                Thread.sleep( 200 );
            }
            catch ( Exception e )
            {
                System.out.println( e );
                connected = false;
            }
        }
        return connected;
    }

    /**
     * Repeats while not stopped. One pass drains the whole queue, waits 4 s and then sets stopped,
     * so a normal pass is the last one. After any showMessage here, stopped is already true,
     * because its only notifier, commandAction, sets it first; the continue and the catch
     * therefore end the loop too.
     */
    protected final void printLoop()
    {
        while( !this.stopped )
        {
            try
            {
                if ( openConnection() == false )
                {
                    showMessage(2);
                    continue;
                }

                while ( !queue.isEmpty() )
                {
                    // put adds one of these before each job's chunks; here it is dropped without
                    // printing.
                    if ((( String ) queue.elementAt( 0 )).equals("<BOE>")) // Begin Of Envelope
                    {
                        queue.removeElementAt( 0 );
                        continue;
                    }

                    // checkStatus returns false only once stopped is set. The break then leaves
                    // the remaining chunks queued.
                    if (this.checkStatus() == false)
                    {
                        break;
                    }

                    String s = queue.elementAt( 0 ).toString();

                    // put queues each "||x" switch as a chunk of its own, so such a chunk always
                    // starts with "||" and its letter sits at index 2.
                    if (s.indexOf("||") >= 0)
                    {
                        // The letter after "||" picks the row of modes by its position in "2wnh".
                        // Any other letter makes indexOf return -1, the array access throws, and
                        // the catch below shows a writing error.
                        String mode = s.substring(2, 3);

                        byte[][] modes = { {0x1b, 0x21, 0x30,}, {0x1b, 0x21, 0x10}, {0x1b, 0x21, 0x0}, {0x1b, 0x21, 0x20} };
                        byte[] enter = { 0xa, 0 }; // Enter
                        // A two-byte line feed is sent and 2 s pass before the mode bytes are
                        // written.
                        outputStream.write( enter );
                        Thread.sleep( 2000 );
                        String modeLetters = "2wnh";
                        outputStream.write( modes[ modeLetters.indexOf( mode ) ] );
                        outputStream.flush();
                    }
                    else
                    {
                        char[] data = s.toCharArray();
                        byte[] buffer = new byte[ data.length * 2 ];
                        // Two bytes per char, low byte first: 'A' (0x0041) is sent as 0x41, 0x00.
                        for ( int i = 0; i < data.length; i++ )
                        {
                            buffer[ i * 2 ] = ( byte ) ( data[ i ] );
                            buffer[ i * 2 + 1 ] = ( byte ) ( data[ i ] >>> 8 );
                        }
                        outputStream.write( buffer );
                        outputStream.flush();
                    }

                    // The chunk is removed only after it has been written. A write that throws
                    // leaves it at the head while message 6 is shown.
                    queue.removeElementAt( 0 );
                }
                if (!stopped)
                {
                    try{
                        Thread.sleep( 4000 );
                    }catch(Exception ex){
                        // ignore exception
                    }
                }
                // Ending the pass lets close run; PrinterThread then stops the printer and returns
                // to waiting on lock.
                stopped = true;
            }
            catch ( Exception e )
            {
            	showMessage(6);
            }
        }

        // close nulls con, so the next job's openConnection opens the port again.
        close();
    }

	public boolean isPrinting()
	{
		return printing;
	}
	
	public String getInfo()
	{
		return info;
	}
	
    /**
     * Sends ESC '1' and retries until the low three status bits equal 4 exactly. For c[3] = 0x0C
     * the bits are 4 and it returns true. For 0x06 the value 6 has bit 0x01 clear and 0x02 set, so
     * message 4 is shown. 0 waits 1 s and asks again. An IOException shows message 5. It returns
     * false only once stopped is set.
     */
    private boolean checkStatus()
    {
        boolean status = false;

        lastStatus = (byte) -1;

        byte[] b =
        { 0x1b, '1' }; // (ESC)1 : Get status
        byte[] c = new byte[ 600 ];
        while ( !stopped )
        {
            try
            {
                c[ 0 ] = ( byte ) 0;
                c[ 1 ] = ( byte ) 0;
                outputStream.write( b );

                // Only replies of at least four bytes that echo the two command bytes are trusted,
                // so the status byte comes from this reply.
                if ( inputStream.read( c ) < 4 || c[ 0 ] != b[ 0 ] || c[ 1 ] != b[ 1 ] )
                {
                    continue;
                }

                lastStatus = ( byte ) ( c[ 3 ] & 0x07 );
                if (lastStatus == 0x04)
                {
                	status = true;
                    break;
                }
                if ((lastStatus & 0x01) != 0)
                {
                    showMessage(3);
                    continue;
                }

                if ((lastStatus & 0x02) != 0)
                {
                    showMessage(4);
                    continue;
                }

                try
                {
                    Thread.sleep(1000);
                }
                catch ( InterruptedException e )
                {
                }
            }
            catch ( IOException e )
            {
                showMessage( 5 );
            }
        }
        
        return status;
    }
    
    /**
     * Padding makes every job end in at least four newlines: "abc\n" gains three, "abc" gains
     * four, and text already ending in four is left unchanged.
     */
    public void put(String data, Form f)
    {
        this.returnForm = f;
        data = replace(data);
        if (! data.endsWith("\n\n\n\n"))
        {
            if (data.endsWith("\n\n\n"))
            {
                data = data + "\n";
            }
            else if (data.endsWith("\n\n"))
            {
                data = data + "\n\n";
            }
            else if (data.endsWith("\n"))
            {
                data = data + "\n\n\n";
            }
            else
            {
                data = data + "\n\n\n\n";
            }
        }

        queue.addElement("<BOE>");

        try
        {
            int len = 200;
            int k;
            while (data.length() > 0)
            {
                k = data.indexOf("||");

                // a font switch "||x" is queued alone, text is cut before it
                if (k == 0)
                   len = 3;
                else if (k == -1 || k > 200) len = 200;
                else len = k;

                len = data.length() < len ? data.length() : len;
                
                queue.addElement( data.substring( 0, len ) );
                data = data.substring( len );
            }

        }
        catch ( Exception e )
        {
        }

        // If PrinterThread is busy, this notify is lost. The thread still sees the new chunks,
        // because it checks the queue before it waits.
        synchronized ( this.lock )
        {
            lock.notify();
        }
    }

    /**
     * Each step nulls its field, so openConnection later opens again. An exception at any step
     * skips the remaining steps.
     */
    public void close()
    {
        try
        {
            inputStream.close();
            inputStream = null;
            outputStream.close();
            outputStream = null;
            con.close();
            con = null;
        }
        catch ( Exception e )
        {
        }
    }

    public String[] getServices()
    {
        return this.services;
    }

    /**
     * Does nothing; the port name is fixed in openConnection.
     */
    public void selectService(int selIndex)
    {
    }

    public void stop()
    {
        // printLoop and checkStatus test this between steps, so a write already under way still
        // completes.
        this.stopped = true;
    }

    /**
     * Only backCommand is added to f, so this handles that command. Swapping the queue discards
     * pending chunks; the notify releases a thread blocked in showMessage.
     */
    public void commandAction( Command cmd, Displayable disp )
    {
        queue = new Vector();
        stopped = true;
    	synchronized(messageLock)
    	{
        	messageLock.notify();
    	}
        Display.getDisplay( midlet ).setCurrent( returnForm );
    }

    /**
     * Reads comma-separated "from|to" pairs, split at the first "|", e.g. "a|b,c|d". Entries
     * without "|", or with nothing before it, are skipped.
     */
    private void parseReplacements(String data)
    {
        Vector entries = new Vector();
        int pos;
        String s;

        // A trailing comma leaves an empty last entry, which the check below skips.
        while( (pos=data.indexOf(","))>=0 )
        {
            entries.addElement(data.substring(0,pos));
            data = data.substring(pos+1);
        }
        entries.addElement(data);
        
        int i;
        for (i=0; i < entries.size(); i++)
        {
        	Vector pair = new Vector(2);
            s = entries.elementAt(i).toString();

            if ( (pos = s.indexOf("|")) > 0 )
            {
            	pair.addElement(s.substring(0, pos));
            	pair.addElement(s.substring(pos + 1));
                replacements.addElement(pair);
            }
        }
    }

    /**
     * Pairs are applied in order, each replacing every occurrence. Later pairs also see the output
     * of earlier ones. The search goes on after the text just put in, so a "to" that holds its
     * "from" is not replaced again.
     */
    public String replace(String data)
    {
    	// from is never empty, since parseReplacements skips entries with nothing before "|". With
    	// from "a" and to "aa", "banana" becomes "baanaanaa": after each insert the search resumes
    	// two chars on.
    	String buffer = data;
    	int pos;
        for(int i = 0; i < replacements.size(); i++)
        {
            String from = ((Vector)replacements.elementAt(i)).elementAt(0).toString();
            String to = ((Vector)replacements.elementAt(i)).elementAt(1).toString();

            pos = 0;
            while ((pos = buffer.indexOf(from, pos)) >= 0)
            {
                if (pos == 0)
                   buffer = to + buffer.substring(from.length());
                else
                   buffer = buffer.substring(0, pos) + to + buffer.substring(pos + from.length());
                pos += to.length();
            }
        }        

        System.out.println("Printing String : " + buffer);
        return buffer;
    }

}
