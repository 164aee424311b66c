/*
 * Builds fechai and fechaf elements from the two dates, in the same layout as DateTools.InicioDia
 * and FinDia.
 */
package ar.com.fendemex.ws.request;

import ar.com.fendemex.ws.DateTools;

import java.util.Date;

/**
 * Clase base para las request para obtener compras o ventas
 * 
 */
public abstract class WSRequestRangoFechas extends WSRequest {
	private Date fechai;
	private Date fechaf;
	
	protected String buildMessage() {
		// Both dates must be set before build; fechai gets 000000 plus ddMMyyyy and fechaf gets
		// 235959 plus ddMMyyyy, so the range covers whole days.
		return 	"<fechai>" + "000000" +
				DateTools.FormatDate(getFechai(), false) + "</fechai>" +
				"<fechaf>" + "235959" +
				DateTools.FormatDate(getFechaf(), false) + "</fechaf>";		
	}
	
	
	public Date getFechaf() {
		return fechaf;
	}
	public void setFechaf(Date fechaf) {
		this.fechaf = fechaf;
	}
	public Date getFechai() {
		return fechai;
	}
	public void setFechai(Date fechai) {
		this.fechai = fechai;
	}
}
