package org.galreria;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.netbeans.microedition.lcdui.WaitScreen;

/**
 * Stores the screens to show after failure or success. This class does not switch screens itself;
 * callers read the targets through the getters.
 */
public class WaitScreenConnection extends WaitScreen
{
	/**
	 * Displayable siguiente en caso de fallo.
	 * El que fue pasado por parametro al constructor.
	 */
	private Displayable nextOnFail;

	/**
	 * Displayable siguiente en caso de exito.
	 * El que fue pasado por parametro al constructor.
	 */
	private Displayable nextOnSuccess;

	/**
	 * Crea una instancia de esta clase heredada de WaitScreen.
	 * @param display instancia de Display pasada a WaitScreen.
	 * @param nextOnFail Displayable para el caso de fallo.
	 * @param nextOnSuccess Displayable para el caso de exito.
	 */
	public WaitScreenConnection (Display display, Displayable nextOnFail, Displayable nextOnSuccess) throws IllegalArgumentException
	{
		super(display);
		
		// Both targets are stored as given, null included.
		this.nextOnFail = nextOnFail;
		this.nextOnSuccess = nextOnSuccess;
	}
	
	public Displayable getNextOnFail()
	{
		return nextOnFail;
	}
	
	public Displayable getNextOnSuccess()
	{
		return nextOnSuccess;
	}
}
