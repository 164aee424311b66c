/*
 * Base for each web-service call that the midlet runs behind its wait screen. The constructor
 * gives the task a WSMessageExecutable, which calls execute. execute builds a request through
 * newRequest and fillWSRequest, has the subclass's callWSMethod send it, parses the reply into the
 * object from newResponse, rejects a nonzero return code, and then passes the response to finish.
 * Subclasses override newRequest and newResponse to choose typed classes, and check to validate
 * input.
 */
package org.galreria;

import ar.com.fendemex.Constants;
import ar.com.fendemex.ws.request.WSRequest;
import ar.com.fendemex.ws.request.WSRequestGeneral;
import ar.com.fendemex.ws.response.WSResponseGeneral;

import java.util.Calendar;
import java.util.Date;

import org.netbeans.microedition.lcdui.SimpleTableModel;
import org.netbeans.microedition.lcdui.WaitScreen;
import org.netbeans.microedition.util.SimpleCancellableTask;

/**
 * Base class for webservice caller.
 */
public abstract class WSMessage extends SimpleCancellableTask implements Constants {

    protected Movilway midlet;

    public WSMessage(Movilway midlet)
    {
        this.midlet = midlet;

        // The midlet's wait screen is taken once here and later shows the progress text.
        screen = midlet.waitConnection;

        setExecutable(new WSMessageExecutable(midlet, this));
    }

	protected WSRequest newRequest()
	{
		return new WSRequestGeneral();
	}

	protected WSResponseGeneral newResponse()
	{
		return new WSResponseGeneral();
	}
    /**
     * Execute action.
	 * Returns the error, or null on success.
     */
	public Exception execute()
	{	
		// Built outside the try, so an exception while filling the request escapes execute instead
		// of being returned.
		WSRequest wsreq = fillWSRequest(newRequest());
		WSResponseGeneral wsresp = newResponse();
		Exception nex = null;
		// linea records the last step reached (1 call, 2 parse, 3 return-code check, 4 finish, 5
		// done) and is printed with any error.
		int linea=0;
		String res="";
		try
		{
			screen.setText("Conectando...");
			screen.repaint();
			linea=1;
			res=callWSMethod(wsreq);
				
			screen.setText("Analizando respuesta...");
			screen.repaint();	

			linea=2;		
			if(res==null)
				System.out.print("RES == null");
			wsresp.parse(res);
			linea=3;	
			// A nonzero code becomes an exception with the message "[rc] detail", for example "[5]
			// ..." for code 5, and finish is skipped.
			if(wsresp.getRc() != 0)
					throw new Exception("[" + wsresp.getRc() + "] " + wsresp.getDetail());


			linea=4;
			finish(wsresp);
			
			linea=5;	
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// The error is wrapped with an "Error: " prefix and returned, not thrown.
			nex = new Exception("Error: " + e.getMessage());
			System.out.println(nex.toString() + " - " + linea);
		}
		return nex;
	}

	protected WSRequest fillWSRequest(WSRequest req)
	{
		WSMessage.FillWSRequestFromMidlet(req, getMidlet());

		return req;
	}

	/**
	 * Copies the seller's point of sale, user, password and terminal into the request, plus a
	 * device string of "SAG v" followed by the app version.
	 */
	public static void FillWSRequestFromMidlet(WSRequest req, Movilway midlet)
	{
		req.setPdv(midlet.getVendedor().getPdv());
		req.setUsuario(midlet.getVendedor().getUsuario());
		req.setClave(midlet.getVendedor().getClave());
		req.setTerminal(midlet.getVendedor().getTerminal());
		req.setDispositivo("SAG v" + midlet.getAppVersion());
	}


	/**
	 * throws Exception if error.
	 */
	protected abstract String callWSMethod(WSRequest wsreq) throws Exception;
	
	protected void finish(WSResponseGeneral wsresp) {}

	protected Movilway getMidlet()
	{
		return midlet;
	}

	public abstract boolean check() throws FieldValidationException;

	protected void setTableItem(SimpleTableModel table, int row, String title, String value)
	{
		table.setValue(0, row, title);
		// The value is trimmed and the title is not, so value must not be null.
		table.setValue(1, row, value.trim());
	}

    private WaitScreen screen;

    public static String timeToString(long date) {
			Calendar c = Calendar.getInstance();
			c.setTime(new Date(date));

			int h = c.get(Calendar.HOUR_OF_DAY);
			int m = c.get(Calendar.MINUTE);
			int s = c.get(Calendar.SECOND);

			// Zero-padded HH:mm:ss, so hour 9, minute 5, second 7 gives "09:05:07".
			String t = (h<10?"0":"")+h + ":" + (m<10?"0":"")+m + ":" + (s<10?"0":"")+s;
			return t;
	}

	public static String dateToString(long date)
	{
		Calendar c = Calendar.getInstance();
		c.setTime(new Date(date));

		int y = c.get(Calendar.YEAR);
		int m = c.get(Calendar.MONTH)+1;
		int d = c.get(Calendar.DAY_OF_MONTH);

		// Calendar.MONTH counts from 0, hence the +1: day 7 at month index 0 gives "07/01/"
		// followed by the year, which is padded only when below 10.
		String t = (d<10?"0":"")+d + "/" + (m<10?"0":"")+m + "/" + (y<10?"0":"")+y;
		return t;
	}
}
