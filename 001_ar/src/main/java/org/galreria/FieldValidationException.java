/*
 * Checked exception for an input check that fails, carrying the form Item at fault; callers may
 * pass null.
 */
package org.galreria;

import javax.microedition.lcdui.Item;

public class FieldValidationException extends Exception
{
    Item item=null;
    public FieldValidationException(String msg,Item item)
    {
        super(msg);
        this.item=item;
    }

    public Item getItem()
    {
        return item;
    }
}
