/*
 * Parses the full initial load: services, providers, products and promotions, plus the operator
 * id, password-change flag, version strings and autogestion. A start tag for an entity creates a
 * fresh object, the check methods fill it from child tags, and its end tag appends it to the
 * matching Vector. Product references are resolved only against entities already closed, so
 * services and providers must close before the products that name them. The promos-hoy and
 * promos-maniana tags choose which Vector the following promo elements join.
 */
package ar.com.fendemex.ws.response;

import java.util.Hashtable;
import java.util.Vector;

public class WSResponseFullInit extends WSResponseWithArray {

	private String id_oper;
	private boolean forcePasswordChange;
	private boolean autogestion;
	
	private String version;
	private String versionws;
	
	private Vector servicios;
	private Vector proveedores;
	private Vector productos;
	private Vector promosHoy;
	private Vector promosManiana;
	
	private Producto producto;
	private Servicio servicio ;
	private Proveedor proveedor ;
	private Promocion promo ;
	
	private Vector promos;

	

	public WSResponseFullInit() {
		servicios = new Vector();
		productos = new Vector();
		proveedores = new Vector();
		promosHoy = new Vector();
		promosManiana = new Vector();
	}

	protected void cargar() {
		super.cargar();
		if (getRc() == 0) {
			setVersion(getValue("version"));
			setVersionws(getValue("versionws"));
			// autogestion is true only for the exact text "true"; any other text or a missing tag
			// gives false.
			setAutogestion("true".equals(getValue("autogestion")));
		}
	}

	/**
	 * promos stays unset until one of the two container tags opens, so promo elements are expected
	 * inside promos-hoy or promos-maniana.
	 */
	public void tagStarted(String tagName, Hashtable attrs) {
		if (tagName.compareTo("producto") == 0) {
			producto = new Producto();
		} else if (tagName.compareTo("servicio") == 0) {
			servicio = new Servicio();
		} else if (tagName.compareTo("proveedor") == 0) {
			proveedor = new Proveedor();
		} else if (tagName.compareTo("promo") == 0) {
			promo = new Promocion();
		} else if (tagName.compareTo("promos-hoy") == 0) {
			promos = promosHoy;
		} else if (tagName.compareTo("promos-maniana") == 0) {
			promos = promosManiana;

		} else {
			super.tagStarted(tagName, attrs);
		}
	}

	/**
	 * The two if chains are independent: the first closes products, services and providers, and
	 * the second handles promos, the top-level flags and child fields. Child tags go to whichever
	 * entity is non-null, checked in the order producto, servicio, proveedor, promo, so a codigo
	 * tag inside an open product always lands on the product.
	 */
	public void tagEnded(String tagName) {
		if (tagName.compareTo("producto") == 0) {
			// Registration needs a resolved service: the product's id_servicio must match a
			// service closed earlier in the document, otherwise getServicio is null here.
			add(productos, producto);
			// Registered to its service, whose menu lists the products registered to it.
			producto.getServicio().RegistrarProducto(producto);
			producto = null;
		} else if (tagName.compareTo("servicio") == 0) {
			add(servicios, servicio);
			servicio = null;
		} else if (tagName.compareTo("proveedor") == 0) {
			add(proveedores, proveedor);
			proveedor = null;
		}
		if (tagName.compareTo("promo") == 0) {
			add(promos, promo);
			promo = null;
		}else if (tagName.compareTo("id_oper") == 0) {
			setId_oper(value);
		}else if (tagName.compareTo("force_password_change") == 0) {
			setForcePasswordChange("true".equals(value));
		}else if (producto != null) {
			checkProduct(tagName);
		} else if (servicio != null) {
			checkServicio(tagName);
		} else if (proveedor != null) {
			checkProveedor(tagName);
		} else if (promo != null) {
			checkPromo(tagName);
		} 

		// This runs for every tag, including entity closings, so each one is also stored in
		// hashTable and clears the text buffer.
		super.tagEnded(tagName);
	}

	private void checkPromo(String tagName) {
		if (tagName.compareTo("promo_proveedor") == 0) {
			promo.setProveedor(lookupProveedor(Integer.parseInt(this.value)));
		} else if (tagName.compareTo("promo_texto") == 0) {
			promo.setExtra(this.value);
		}
	}

	private void checkServicio(String tagName) {
		if (tagName.compareTo("codigo") == 0) {
			servicio.setCodigo(Integer.parseInt(this.value));
		} else if (tagName.compareTo("nombre") == 0) {
			servicio.setNombre(this.value);
		} else if (tagName.compareTo("saldo") == 0) {
			servicio.setSaldo(this.value);
		}
	}

	private void checkProveedor(String tagName) {
		if (tagName.compareTo("codigo") == 0) {
			proveedor.setCodigo(Integer.parseInt(this.value));
		} else if (tagName.compareTo("nombre") == 0) {
			proveedor.setNombre(this.value);
		}
	}

	private void checkProduct(String tagName) {
		if (tagName.compareTo("codigo") == 0) {
			producto.setCodigo(Integer.parseInt(this.value));
		} else if (tagName.compareTo("nombre") == 0) {
			producto.setNombre(this.value);
		} else if (tagName.compareTo("comision") == 0) {
			producto.setComision(Double.parseDouble(this.value));
		} else if (tagName.compareTo("id_proveedor") == 0) {
			producto.setProveedor(lookupProveedor(Integer
					.parseInt(this.value)));
		} else if (tagName.compareTo("id_servicio") == 0) {
			producto.setServicio(lookupServicio(Integer
					.parseInt(this.value)));
		} else if (tagName.compareTo("precio") == 0) {
			String precio = this.value;
			if (precio.compareTo("99999999999") == 0) {
				producto.setPrecio(-1);
			} else {
				producto.setPrecio(Double.parseDouble(precio) / 100d);
			}

		}
	}

	/**
	 * Searches only the services parsed so far in this response, not the static registry in
	 * Servicio, and returns null when none matches.
	 */
	public Servicio lookupServicio(int id) {
		Servicio s;

		for (int i = 0; i < servicios.size(); i++) {
			s = (Servicio) servicios.elementAt(i);
			if (s.getCodigo() == id) {
				return s;
			}
		}

		return null;
	}

	public Proveedor lookupProveedor(int id) {
		Proveedor p;
		for (int i = 0; i < proveedores.size(); i++) {
			p = (Proveedor) proveedores.elementAt(i);
			if (p.getCodigo() == id) {
				return p;
			}
		}
		return null;
	}

	public Vector getProductos() {
		return productos;
	}

	public void setProductos(Vector productos) {
		this.productos = productos;
	}

	public Vector getProveedores() {
		return proveedores;
	}

	public void setProveedores(Vector proveedores) {
		this.proveedores = proveedores;
	}

	public Vector getServicios() {
		return servicios;
	}

	public void setServicios(Vector servicios) {
		this.servicios = servicios;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getVersionws() {
		return versionws;
	}

	public void setVersionws(String versionws) {
		this.versionws = versionws;
	}

	public String getId_oper() {
		return id_oper;
	}

	public void setId_oper(String id_oper) {
		this.id_oper = id_oper;
	}

	public Vector getPromosHoy() {
		return promosHoy;
	}

	public void setPromosHoy(Vector promosHoy) {
		this.promosHoy = promosHoy;
	}

	public Vector getPromosManiana() {
		return promosManiana;
	}

	public void setPromosManiana(Vector promosManiana) {
		this.promosManiana = promosManiana;
	}

	public boolean isForcePasswordChange() {
		return forcePasswordChange;
	}

	public void setForcePasswordChange(boolean forcePasswordChange) {
		this.forcePasswordChange = forcePasswordChange;
	}

	public boolean isAutogestion() {
		return autogestion;
	}

	public void setAutogestion(boolean autogestion) {
		this.autogestion = autogestion;
	}
}
