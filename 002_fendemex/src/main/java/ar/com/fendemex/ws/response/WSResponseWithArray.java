package ar.com.fendemex.ws.response;

import java.util.Hashtable;
import java.util.Vector;

public class WSResponseWithArray extends WSResponseGeneral {

	private int cantidad;

	protected void cargar() {
		super.cargar();
		if (getRc() == 0) {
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

	public void tagStarted(String s, Hashtable hashtable) {
		if (cObj == null) {
			super.tagStarted(s, hashtable);
		} else {
			if (s.compareTo(objTagName) == 0) {
				try {
					targetObj = cObj.newInstance();
				} catch (InstantiationException ex) {
					ex.printStackTrace();
				} catch (IllegalAccessException ex) {
					ex.printStackTrace();
				}
			} else
				super.tagStarted(s, hashtable);
		}
	}

	public void tagEnded(String s) {
		if (cObj == null) {
			super.tagEnded(s);
		} else if (s.compareTo(objTagName) == 0) {
			((IResponsable) targetObj).fill(getParsedValues());
			objects.addElement(targetObj);
			targetObj = null;
		} else {
			super.tagEnded(s);
		}
	}

	public Vector getArray() {
		return objects;
	}

}
