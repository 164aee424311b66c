/*
 * Adapter that runs a WSMessage for the NetBeans task framework. On failure it stores the error
 * text as the midlet's last error and rethrows the exception. On success it resets the last error
 * to an empty string.
 */
package ar.com.fendemex.view;

import org.netbeans.microedition.util.Executable;

public class WSMessageExecutable implements Executable {
  private WSMessage msg;
    private VirtualLine midlet;
  
  public WSMessageExecutable(VirtualLine aVirtualLine, WSMessage aWSMessage) {
    midlet= aVirtualLine;
    msg= aWSMessage;
  }

  public void execute() throws Exception {
      Exception e= null;

      e= msg.execute();            
      
      if (e != null) {
        midlet.setLasterror(e.getMessage());
        System.out.println("LASTERROR:" + midlet.getLasterror());
        throw e;
      }
      
      midlet.setLasterror("");
  }
}
