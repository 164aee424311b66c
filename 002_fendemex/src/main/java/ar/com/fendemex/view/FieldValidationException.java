/*
 * Checked exception pairing a validation message with the form Item that failed validation.
 */
package ar.com.fendemex.view;

import javax.microedition.lcdui.Item;

public class FieldValidationException extends java.lang.Exception {
  Item item= null;
  
  public FieldValidationException(String arg0, Item aItem) {
    super(arg0);
    item= aItem;
  }

  public Item getItem() {
      return this.item;
  }
}
