/*
 * Response holding a list of objects plus a cantidad count. When a class is given, each element
 * named objTagName starts a new instance; at the element's end the instance fills itself from the
 * shared tag table and is appended to the list. Without a class, tags go to the plain WSResponse
 * handling.
 */
package ar.com.fendemex.ws.response;

import java.util.Hashtable;
import java.util.Vector;

public class WSResponseWithArray extends WSResponseGeneral {

	private int cantidad;

	protected void cargar() {
		super.cargar();
		if (getRc() == 0) {
			// Only when resultado is 0; cantidad must then be present and numeric.
			setCantidad(Integer.parseInt(getValue("cantidad")));
		}
	}

	protected void add(Vector v, Object o) {
		v.addElement(o);
	}

	public int getCantidad() {
		return cantidad;
	}

	protected void setCantidad(int cantidad) {
		this.cantidad = cantidad;
	}

	/* Automatizacion de parseo de objetos */
	public WSResponseWithArray() {
	}

	Class cObj = null;

	String objTagName = null;

	String objTagContainerName;

	private Vector objects;

	private Object targetObj;

	public WSResponseWithArray(Class cObj, String objName, String objContainerName) throws Exception {
		this.cObj = cObj;
		this.objTagName = objName;
		this.objTagContainerName = objContainerName;

		objects = new Vector();

		// Without objName the tag name is taken from the class name, and a class name with no dot
		// makes construction fail.
		if (objTagName == null) {
			String cname = this.cObj.getName();
			int idx = cname.lastIndexOf(".");
			if (idx == -1) {
				throw new Exception("Especificar tag name");
			}

			objTagName = cname.substring(idx);
		}
	}

	public WSResponseWithArray(Class cObj, String objName) throws Exception {
		this(cObj, objName, objName + "s");
	}

	public void tagStarted(String tagName, Hashtable attrs) {
		if (cObj == null) {
			super.tagStarted(tagName, attrs);
		} else {
			if (tagName.compareTo(objTagName) == 0) {
				try {
					targetObj = cObj.newInstance();
				} catch (InstantiationException ex) {
					ex.printStackTrace();
				} catch (IllegalAccessException ex) {
					ex.printStackTrace();
				}
			} else
				super.tagStarted(tagName, attrs);
		}
	}

	public void tagEnded(String tagName) {
		if (cObj == null) {
			super.tagEnded(tagName);
		} else if (tagName.compareTo(objTagName) == 0) {
			((IResponsable) targetObj).fill(getParsedValues());
			objects.addElement(targetObj);
			targetObj = null;
		} else {
			super.tagEnded(tagName);
		}
	}

	public Vector getArray() {
		return objects;
	}

}
