/*
 * Turns text into printed output through a printer helper, using either a title and body string or
 * the labels and texts of a form's string items. Each print call builds one text and passes it,
 * along with a form, to the helper's put. A ticket string can be stored and printed later through
 * printTicket.
 */
package ar.com.fendemex;

import com.galreria.print.SagemPrinterHelper;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;

public class Printer {
  private Form form;
    
  private SagemPrinterHelper printer;
    
  private String ticket;
    
  public Printer(final SagemPrinterHelper printer, final Form form) {
    this.printer = printer;
    this.form = form;
  }
    
  public void printForm(final String title, final Form f) {
    // The title is wrapped in the ||w and ||n markers and followed by a newline; print writes the
    // same header.
    String formTxt = "||w" + title + "||n\n";
    
    Form sf = new Form("Printer Form");
    try {
      int i = 0;
      // The loop ends only when get throws IndexOutOfBoundsException past the last item. The
      // finally block still runs after the return in the catch, so the gathered text is printed.
      while(true) {
        Item item = f.get(i);
        // The exact class is compared, so subclasses of StringItem and all other item types are
        // skipped.
        if(item.getClass() == StringItem.class) {
          final StringItem si = (StringItem) item;
          // An item without a label or text prints as if it were empty.
          final String label = si.getLabel() == null ? "" : si.getLabel();
          final String text = si.getText() == null ? "" : si.getText();
                
          if(label.length() > 0)
            formTxt += si.getLabel();
          if(label.length() > 0 && text.length() > 0)
            formTxt += ": ";
          if(text.length() > 0)
            formTxt += si.getText() + "\n";
        }
                
        i++;
      }
    } catch (IndexOutOfBoundsException ex) {
      // se alcanzó el final de los items del formulario
      return;
    } finally  {
      getPrinter().put(formTxt, sf);
    }
  }
    
  public void print(final String title, final String s) {
    final StringBuffer formTxt = new StringBuffer();
    if(title != null)
      formTxt.append("||w" + title + "||n\n");
    if(s != null)
      formTxt.append(s);
      
    getPrinter().put(formTxt.toString(), form);
  }
    
  public String getTicket() {
    return ticket;
  }
    
  public void setTicket(final String ticket) {
    this.ticket = ticket;
  }
    
  public SagemPrinterHelper getPrinter() {
    return printer;
  }
    
  public void setPrinter(final SagemPrinterHelper printer) {
    this.printer = printer;
  }
    
  public void printTicket() {
    print(null, getTicket());
  }
}
