package ar.com.fendemex;

/**
 * Usuario que ingreso al sistema: sus credenciales, el punto de venta y la
 * terminal desde los que opera, su id de operador y su perfil.
 */
public class Vendor {

	private String usuario;
	private String clave;
	private String pdv;
	private String terminal;
	private String id;
	private String perfil;

	/**
	 * El usuario SUPERV es supervisor; cualquier otro, vendedor.
	 */
	public void chooseProfile() {
		if (Constants.SUPERV.equals(usuario.toUpperCase())) {
			setPerfil(Constants.PROF_SUPERV);
		} else {
			setPerfil(Constants.PROF_VENDOR);
		}
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public String getClave() {
		return clave;
	}

	public void setClave(String clave) {
		this.clave = clave;
	}

	public String getPdv() {
		return pdv;
	}

	public void setPdv(String pdv) {
		this.pdv = pdv;
	}

	public String getTerminal() {
		return terminal;
	}

	public void setTerminal(String terminal) {
		this.terminal = terminal;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPerfil() {
		return perfil;
	}

	public void setPerfil(String perfil) {
		this.perfil = perfil;
	}
}
