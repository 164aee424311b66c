/*
 * When resultado is 0, copies version and versionws from the table; otherwise, or when a tag is
 * missing, the field stays null.
 */
package ar.com.fendemex.ws.response;

public class WSResponseGetVersionServidor extends WSResponseGeneral {

	private String version;
	private String versionws;
	
	protected void cargar() {
		super.cargar();
		if (getRc() == 0) {
			setVersion(getValue("version"));
			setVersionws(getValue("versionws"));
		}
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
}
