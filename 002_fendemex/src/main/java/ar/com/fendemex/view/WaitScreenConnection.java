/*
 * Wait screen that also holds two follow-up displayables, one for failure and one for success.
 * Both are fixed at construction and exposed through getters for the code that picks the next
 * screen.
 */
package ar.com.fendemex.view;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.netbeans.microedition.lcdui.WaitScreen;

public class WaitScreenConnection extends WaitScreen {
    private Displayable nextOnFail;
    private Displayable nextOnSuccess;
    
    public WaitScreenConnection(Display aDisplay, Displayable anOnFail, Displayable anOnSuccess) throws IllegalArgumentException {
        super(aDisplay);
        nextOnFail= anOnFail;
        nextOnSuccess= anOnSuccess;
    }
    
    public Displayable getNextOnFail () {
      return nextOnFail;   
    }
    
    public Displayable getNextOnSuccess () {
      return nextOnSuccess;   
    }   

}
