/*
 * Fetches the current-account statement for the date chosen on the midlet and shows it in the
 * transactions table. check lets only the supervisor run it by comparing the uppercased user name
 * with SUPERV. callWSMethod sends the chosen date, newResponse supplies the typed response, and
 * finish builds a table from its lines, titles the view with the date, clears the sales total and
 * resets the date field to now.
 */
package org.galreria;

import ar.com.fendemex.toolkit.DateTools;
import ar.com.fendemex.ws.request.WSRequest;
import ar.com.fendemex.ws.request.WSRequestCuentaCorriente;
import ar.com.fendemex.ws.response.LineaCtaCte;
import ar.com.fendemex.ws.response.WSResponseCuentaCorriente;
import ar.com.fendemex.ws.response.WSResponseGeneral;

import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Font;

import org.netbeans.microedition.lcdui.SimpleTableModel;
import org.netbeans.microedition.lcdui.TableModel;

public class WSMessageCuentaCorriente extends WSMessage
{
	public WSMessageCuentaCorriente(Movilway midlet)
	{
		super(midlet);
	}

	protected String callWSMethod(WSRequest wsreq) throws Exception
	{
		if(check()) //Si no hubo error en la validacion de datos
		{
			WSRequestCuentaCorriente r = (WSRequestCuentaCorriente) wsreq;

			Date fechaCuentaCorriente = getMidlet().getFechaCuentaCorriente().getDate();

			r.setFecha(DateTools.FormatDateTime(fechaCuentaCorriente, false));

			return getMidlet().getWS().cuentaCorriente(wsreq.build());
		}
		return null;
	}

	public boolean check() throws FieldValidationException
	{
		//Chequeo de usuario con privilegios de consultar la cuenta corriente
		if(getMidlet().getVendedor().getUsuario().toUpperCase ().compareTo(SUPERV) != 0)
			throw new FieldValidationException("Este usuario no tiene permisos para realizar la consulta requerida.",null);

		return true;
	}

	protected void finish(WSResponseGeneral wsresp)
	{
		WSResponseCuentaCorriente r = (WSResponseCuentaCorriente) wsresp;

		// Read before the field is reset at the end of finish, so the title shows the date that
		// was queried.
		Date fechaCuentaCorriente = getMidlet().getFechaCuentaCorriente().getDate();

		getMidlet().getTableConsultaTxns().setModel(getModelCuentaCorriente(r));

		getMidlet().getViewTransacciones().setTitle("Cta.Cte. "+ DateTools.FormatDateTime(fechaCuentaCorriente,true));
		getMidlet().getTableConsultaTxns().setValuesFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		getMidlet().getTotalVentas().setLabel("");
		getMidlet().getTotalVentas().setText("");
		getMidlet().getFechaCuentaCorriente().setDate(new Date());
	}

	protected WSRequest newRequest()
	{
		return new WSRequestCuentaCorriente();
	}

	protected WSResponseGeneral newResponse()
	{
		return new WSResponseCuentaCorriente();
	}

	/**
	 * Returns null for a null response. An empty line list gives one row saying there are no
	 * movements; otherwise each line fills one row with its amount and text.
	 */
	public TableModel getModelCuentaCorriente(WSResponseCuentaCorriente r)
	{
		SimpleTableModel table = null;
		int cant, row;

		if (r != null)			//Si la respuesta no fue nula...
		{
			Vector l = r.getLineas();									//Recuperar Vector de lineas
			LineaCtaCte lcc = null;
			cant = l.size();

			if(cant==0)
			{
				table=new SimpleTableModel(1, 4);

				table.setValue(0,0, "No hay movimientos.");

			}else
			{
				// The row count comes from getCantidad, and the loop writes one row for each
				// vector entry.
				table=new SimpleTableModel(r.getCantidad(), 4);
				table.setColumnNames(new String[]{"Monto", "Detalle"});

				for (row = 0; row < l.size(); row++)						//Ciclo para cada línea del WS
				{
					lcc = (LineaCtaCte) l.elementAt(row);				//Extraer linea de Vector
					// Double.toString formats the amount, so 12.5 shows as "$ 12.5".
					table.setValue(0,row, "$ " + Double.toString(lcc.getMonto()));
					table.setValue(1,row, lcc.getTexto());
				}
			}
		}

		return table;																	//Devolver objeto
	}
}
