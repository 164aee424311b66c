/*
 * Base task for one web-service exchange, run through the NetBeans wait-screen machinery. The
 * constructor wraps the instance in a WSMessageExecutable, and its execute calls execute here.
 * That method builds the request through newRequest and fillWSRequest, lets the subclass's
 * callWSMethod send it, and parses the reply into the object from newResponse. It calls finish
 * only when the return code is zero. Subclasses override newRequest, newResponse and finish to
 * change the request and response types and to push results into the VirtualLine screens. The
 * shared wait screen shows progress text between the steps.
 */
package ar.com.fendemex.view;

import ar.com.fendemex.ws.request.WSRequest;
import ar.com.fendemex.ws.request.WSRequestGeneral;
import ar.com.fendemex.ws.response.WSResponseGeneral;

import java.util.Calendar;
import java.util.Date;

import org.netbeans.microedition.lcdui.SimpleTableModel;
import org.netbeans.microedition.lcdui.WaitScreen;
import org.netbeans.microedition.util.SimpleCancellableTask;

public abstract class WSMessage extends SimpleCancellableTask {

    abstract protected String callWSMethod(WSRequest aWSRequest) throws Exception;
    abstract public boolean check() throws FieldValidationException;
  
    private VirtualLine midlet; 
    private WaitScreen screen;
    
    public WSMessage(VirtualLine aMIDlet) {
        midlet= aMIDlet;
        // The wait screen is read from the midlet only once, here, so the midlet must already hold
        // it when a message is constructed.
        screen= midlet.waitConnection;
        setExecutable(new WSMessageExecutable(aMIDlet, this));
    }
    
    protected WSRequest newRequest() {
        return new WSRequestGeneral();        
    }

    protected WSResponseGeneral newResponse() {
        return new WSResponseGeneral();
    }
  
    /**
     * Failures inside the try block come back as a new Exception rather than being thrown; a null
     * result means the call succeeded and finish ran.
     */
    public Exception execute() {
        // Loc records the stage reached, reported in the error log
        int Loc;
        WSRequest wsRequest= fillWSRequest(this.newRequest());
        WSResponseGeneral wsResponse= this.newResponse();

        String resultado= "";
        
        Loc=0;
        try {
            screen.setText("Conectando...");
            screen.repaint();
            Loc=1;
            resultado= callWSMethod(wsRequest);

            screen.setText("Analizando respuesta...");
            screen.repaint();
            Loc=2;
            wsResponse.parse(resultado);
            Loc=3;
            // A non-zero return code becomes an exception such as "[3] detail", so it follows the
            // same error path as transport or parse failures.
            if (wsResponse.getRc() == 0) {
                Loc=4;
                finish(wsResponse);
                Loc=5;
            } else
                throw new Exception("[" + wsResponse.getRc() + "] " + wsResponse.getDetail());
        } catch (Exception e) {
            System.out.println("*********Excepcion: " + "Error: " + e.getMessage() + " sector: " + Integer.toString(Loc));
            return new Exception("Error: " + e.getMessage());
        }
        return null;
    }

    /**
     * Every request gets the current text of the midlet's username and password fields before the
     * subclass adds its own values.
     */
    protected WSRequest fillWSRequest(WSRequest wsRequest) {
        wsRequest.setUsuario(getMidlet().getUsername().getString());
        wsRequest.setClave(getMidlet().getPassword().getString());  
        
        return wsRequest; 
    }
  
    protected void finish(WSResponseGeneral wsResponse) {
    }

    protected VirtualLine getMidlet() {
        return midlet;
    }

    /**
     * Writes one label/value row: column 0 gets the field name and column 1 the trimmed value.
     */
    protected void setTableItem(SimpleTableModel tabla, int fila, String campo, String valor) {
        tabla.setValue(0, fila, campo);
        tabla.setValue(1, fila, valor.trim());
    }

    /**
     * Formats the hour, minute and second in the default time zone as zero-padded HH:MM:SS; for
     * example, 9 h 5 min 3 s gives "09:05:03".
     */
    public static String timeToString(long aHourInMillis) {
        int hh;
        int mm;
        int ss;
        Calendar calendar= Calendar.getInstance();
        calendar.setTime(new Date(aHourInMillis));

        hh= calendar.get(Calendar.HOUR_OF_DAY);
        mm= calendar.get(Calendar.MINUTE);
        ss= calendar.get(Calendar.SECOND);

        return ( (hh<10)?"0":"") + hh + ":" + ( (mm<10)?"0":"") + mm + ":" + ( (ss<10)?"0":"") + ss;
    }
  
    public static String dateToString(long aDateInMillis) {
        int yyyy;
        int mm;
        int dd;
        Calendar calendar= Calendar.getInstance();
        calendar.setTime(new Date(aDateInMillis));
              
        yyyy= calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based
        mm= calendar.get(Calendar.MONTH) + 1;
        dd= calendar.get(Calendar.DAY_OF_MONTH);
              
        // Day and month are padded to two digits, so a MONTH value of 2 prints as "03". The year
        // is padded only when it is below 10, so four-digit years stay as they are.
        return ( (dd<10)?"0":"") + dd + "/" + ( (mm<10)?"0":"") + mm + "/" + ( (yyyy<10)?"0":"") + yyyy;
    }
}
