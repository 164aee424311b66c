package org.galreria;

import ar.com.fendemex.Constants;
import ar.com.fendemex.Printer;
import ar.com.fendemex.SHA;
import ar.com.fendemex.Vendor;
import ar.com.fendemex.toolkit.DateTools;
import ar.com.fendemex.ws.request.WSRequest;
import ar.com.fendemex.ws.request.WSRequestFullInit;
import ar.com.fendemex.ws.response.Producto;
import ar.com.fendemex.ws.response.Promocion;
import ar.com.fendemex.ws.response.Proveedor;
import ar.com.fendemex.ws.response.Servicio;
import ar.com.fendemex.ws.response.WSResponseFullInit;
import ar.com.fendemex.wsproxyclient.CardLineWSProxyClient;
import ar.com.fendemex.wsproxyclient.Client;

import com.galreria.print.SagemPrinterHelper;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Spacer;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import org.netbeans.microedition.lcdui.SimpleTableModel;
import org.netbeans.microedition.lcdui.TableItem;
import org.netbeans.microedition.lcdui.WaitScreen;
import org.netbeans.microedition.util.Executable;
import org.netbeans.microedition.util.SimpleCancellableTask;

public final class Movilway extends MIDlet 
	implements CommandListener, ItemCommandListener, ar.com.fendemex.Constants {

	private Printer printer;

	private static final boolean MENU_SIMPLE = true;

	private boolean midletPaused = false;
    private Client ws;
    private String lasterror;

    private Vendor vendor;
	private WSMessageFactory wsmsgfactory;

    private Vector
            servicios,
			proveedores,
			productos
			;

	private Producto productosActuales[] = null;

	private Vector
			promosHoy = null,
			promosManiana = null;

	private WaitScreen waitLogin;
	private Alert alert;
	private List __menuPrincipal__;
	private List menuConsultas;
	private List menuOtros;
	private List menuVendedores;
	private Form viewRecargar;
	private TextField recargaNumero;
	private TextField recargaMonto;
	private TextField recargaCodArea;
	private Form formLogin;
	private TextField merchant;
	private TextField username;
	private TextField password;
	private Form formConsultaTxn;
	private TextField id_txn;
	private Form formVerTxn;
	private Form formComisiones;
	private TextField montoComi;
	private Form formCambioClave;
	private TextField m_clave_repeticion;
	private TextField m_clave_nueva;
	private TextField m_clave_actual;
	private Form viewTotales;
	private StringItem etot_caja;
	private StringItem etot_turno;
	private Form formCambiarOperador;
	private Form formEliminarOperador;
	private Form formNuevoOperador;
	private Form formCancelarRecarga;
	private TextField identificadorOtrosInput;
	private Command ok;
	/**
	 * Several distinct back commands exist. commandAction tells them apart by identity, so each
	 * form must carry the one its branch checks.
	 */
	private Command backCommand;
	private Command Recargar;
	private Command LoginCommand;
	private Command backCommand2;
	private Command back;

    /**
     * <p>The controller entry constructor.</p>
     */
    public Movilway() {
        // The connection settings are read from the JAD through the getters below, each cached
        // after its first read.
        ws = new CardLineWSProxyClient(get_current_execution_level(),
			getAppConnectionTimeout(), getAppConnectionRetries() , getAppConnectionRetriesDelay());

		wsmsgfactory = new WSMessageFactory(this);

		printer = new Printer (new SagemPrinterHelper (this), printForm);
    }

	private String getTestingUsername() {
		return "";
	}
	
	private String getTestingMerchant() {
		return "";
	}

	private String getTestingPassword() {
		return "";
	}

	/**
	 * A value of the testing account that the descriptor sets, or "" when it sets none.
	 */
	private String getTestingProperty(String name) {
		String value = getAppProperty(name);
		return value == null ? "" : value;
	}

	/**
	 * <p>Retrieve a short string describing the execution level</p>
	 */
	public String GetStatusFlag() {
		// Unlisted levels, including 2, yield ".?". With customer "C", version "1.2", level 0 and
		// vendor "V", getTitle produces "C v1.2.t by V".
		switch (get_current_execution_level()) {
			case 0:  return ".t";
			case 1:  return "";
			case 3:  return ".dl";
			case 5:  return ".dr";
		}
		return ".?";
	}
	
	private String getTitle() {
		// A missing JAD property appears as the word "null" here. Because null is also the unread
		// marker, the property is looked up again on every call.
		return getAppCustomer() +
			" v" + getAppVersion() + GetStatusFlag() + " by " + getAppVendorFantasy();
	}

	public String getCantidadTxns() {
		return cantidadTransacciones.getString();
	}

	/**
	 * <p>Cleanup helper method</p>
	 */
	public void cleanup() {
	}

	/**
	 * <p>Initialize UI elements related with the recharge form</p>
	 */
	public void cleanupFormRecarga() {
		getRecargaNumero().setString("");
		getRecargaMonto().setString("");
	}

	/**
	 * <p>Initialize (delete/cleanup) UI elements related with the GranDT form</p>
	 */
	public void cleanupFormRecargaGranDT() {
		getGranDTFormSeleccionTipoDocumento().setSelectedIndex(0, true);
		getGranDTFormDocumento().setString("");
		getGranDTFormMonto().setString("");
	}

	public void enviarConsultaOtrosServicios() {
		switchDisplayable(null, getNewWaitScreen(wsmsgfactory.getWsMessageOtrosConsulta(),
				getMenuServicios(), getFormVerConsultaOtros()));
	}
	
	public void enviarVentaOtrosServicios() {
		switchDisplayable(null, getNewWaitScreen(wsmsgfactory.getWsMessageOtrosVenta(), 
				getMenuServicios(), getViewOtrosServiciosFinalizada()));
	}

	public void cleanupFormOtros() {
		getIdentificadorOtrosInput().setString("");
	}

	public void cleanupFormRecargaDirecTV() {
		getViewRecargaDirecTVIdTarjeta().setString("");
		getViewRecargaDirecTVMonto().setString("");
	}

	private Producto productoSeleccionado;

	/**
	 * p must not be null, because its name is copied into the recharge form at once.
	 */
	public void setProductoSeleccionado(Producto p) {
		productoSeleccionado = p;
		getRecargaProducto().setString(p.getNombre());
	}

	public Producto getProductoSeleccionado() {
		return productoSeleccionado;
	}

	/**
	 * <p>Retrieve the WS client instance</p>
	 * @return Client - the WS client class
	 */
	public Client getWS() { return ws; }

	/**
	 * Keeps the array length and only nulls the slots. Requires productosActuales to have been
	 * allocated at login. Calling getMenuProductos here also guarantees menuProductos exists
	 * before callers append to the field directly.
	 */
	void limpiarProductosActuales() {
		getMenuProductos().deleteAll();
		pospa = 0;
		for (int i = 0; i < productosActuales.length; i++) {
			productosActuales[i] = null;
		}
	}

	private int pospa = 0;

	/**
	 * Called by the system to indicate that a command has been invoked on a particular displayable.
     * @param command the Command that was invoked
     * @param displayable the Displayable on which the command was invoked
	 */
	public void commandAction(Command command, Displayable displayable) {
		if (displayable == Pin) {
			if (command == printPinCmd) {
				printPinTicket();
			}
			else if (command == volverMenuPpal) {
				switchDisplayable(null, get__menuPrincipal__());
			}
		}
		else if (displayable == __menuPrincipal__) {
			if (command == List.SELECT_COMMAND) {
				__menuPrincipal__Action();
			}
			else if (command == exitCommand) {
				switchDisplayable(getConfirmaSalir(), get__menuPrincipal__());
			}
		}
		else if (displayable == confirmaSalir) {
			if (command == cancelCommand) {
				switchDisplayable(null, get__menuPrincipal__());
			}
			else if (command == exitCommand1) {
				exitMIDlet();
			}
		}
		else if (displayable == direcTVRecargaFinalizada) {
			if (command == ok) {
				switchDisplayable(null, get__menuPrincipal__());
			}
			else if (command == printCmd) {
				printDirecTVTicket();
			}
		}
		else if (displayable == formCambiarOperador) {
			if (command == back) {
				switchDisplayable(null, getMenuVendedores());
			}
			else if (command == ok) {
				send(wsmsgfactory.getWsMessageCambioClaveOperador(), getMenuVendedores(), getAlertOk());
			}
		}
		else if (displayable == formCambioClave) {
			if (command == backCommand) {
				switchDisplayable(null, getMenuOtros());
			}
			else if (command == ok) {
				Displayable d = null;
				// During a forced change, the change form is also the failure screen, so a failed
				// request brings the operator back to it instead of the menus.
				if (getForzandoCambioClave())
					d = getFormCambioClave();
				else {
					d = getMenuOtros();
				}
				send(wsmsgfactory.getWsMessageCambioClave(), d, getAlertOk());
			}
		}
		else if (displayable == formCancelarRecarga) {
			if (command == back) {
				switchDisplayable(null, getMenuOtros());
			}
			else if (command == ok) {
				send(wsmsgfactory.getWsMessageAnularTxn(), getMenuOtros(), getAlertOk());
			}
		}
		else if (displayable == formComisiones) {
			if (command == backCommand) {
				switchDisplayable(null, getMenuOtros());
			}
			else if (command == ok) {
				send(wsmsgfactory.getWsMessagePagoComisiones(), getMenuOtros(), getAlertOk());
			}
		}
		else if (displayable == formConsultaGanancias) {
			if (command == consultaGananciasBackCommand) {
				switchDisplayable(null, getMenuConsultas());
			}
			else if (command == consultaGananciasOKCommand) {
				callEarnings();
			}
		}
		else if (displayable == formConsultaTxn) {
			if (command == backCommand) {
				switchDisplayable(null, getMenuConsultas());
			}
		}
		else if (displayable == formConsultaTxns) {
			if (command == back) {
				switchDisplayable(null, get__menuPrincipal__());
			}
			else if (command == ok) {
				send(wsmsgfactory.getWSMessageGetVentas(), getMenuPrincipal(), getViewTransacciones());
			}
		}
		else if (displayable == formCuentaCorriente) {
			if (command == back) {
				switchDisplayable(null, getMenuConsultas());
			}
			else if (command == ok) {
				switchDisplayable(null, getNewWaitScreen(
					wsmsgfactory.getWsMessageCuentaCorriente(), getMenuConsultas(), getViewTransacciones()));
			}
		}
		else if (displayable == formEliminarOperador) {
			if (command == back) {
				switchDisplayable(null, getMenuVendedores());
			}
			else if (command == ok) {
				send(wsmsgfactory.getWsMessageEliminarOperador(), getMenuVendedores(), getAlertOk());
			}
		}
		else if (displayable == formLogin) {
			if (command == LoginCommand) {
				// Showing the wait screen starts its login task. Success leads to
				// forzarCambioClave and failure returns to the login form with the error alert.
				switchDisplayable(null, getWaitLogin());
			}
		}
		else if (displayable == formNuevoOperador) {
			if (command == back) {
				switchDisplayable(null, getMenuVendedores());
			}
			else if (command == ok) {
				send(wsmsgfactory.getWsMessageNuevoOperador(), getMenuVendedores(), getAlertOk());
			}
		}
		else if (displayable == formVerConsultaOtros) {
			if (command == backCommand4) {
				switchDisplayable(null, getViewOtrosForm());
			}
			else if (command == okCommand) {
				enviarVentaOtrosServicios();
			}
		}
		else if (displayable == formVerTxn) {
			if (command == backCommand2) {
				switchDisplayable(null, getMenuConsultas());
			}
		}
		else if (displayable == granDTForm) {
			if (command == RecargarDTV) {
				mostrarConfirmacionGranDT();
			}
			else if (command == backCommand) {
				switchDisplayable(null, getMenuServicio());
			}
		}
		else if (displayable == menuConsultas) {
			if (command == List.SELECT_COMMAND) {
				menuConsultasAction();
			}
			else if (command == backCommand) {
				switchDisplayable(null, get__menuPrincipal__());
			}
		}
        else if (displayable == menuOtros) {
            if (command == List.SELECT_COMMAND) {
                menuOtrosAction();
            }
			else if (command == back) {
				switchDisplayable(null, get__menuPrincipal__());
			}
        }
		else if (displayable == menuProductos) {
			if (command == List.SELECT_COMMAND) {
				menuProductosAction();
			}
			else if (command == back) {
				switchDisplayable(null, get__menuPrincipal__());
			}
		}
		else if (displayable == menuProveedores) {
			if (command == List.SELECT_COMMAND) {
				menuProveedoresAction();
			}
			else if (command == back) {
				switchDisplayable(null, getMenuServicios());
			}
		}
		else if (displayable == menuServicios) {
			if (command == List.SELECT_COMMAND) {
				menuServiciosAction();
			}
			else if (command == back) {
				switchDisplayable(null, get__menuPrincipal__());
			}
		}
		else if (displayable == menuVendedores) {
			if (command == List.SELECT_COMMAND) {
				menuVendedoresAction();
			}
			else if (command == back) {
				switchDisplayable(null, get__menuPrincipal__());
			}
		}
		else if (displayable == printForm) {
			if (command == printCmd) {
				print();
			}
			else if (command == volverMenuPpal) {
				switchDisplayable(null, get__menuPrincipal__());
			}
		}
		else if (displayable == viewConfirmacionRecargar) {
			if (command == back) {
				switchDisplayable(null, getMenuServicio());
			}
			else if (command == ok) {
				seleccionMensajeVenta();
			}
		}
		else if (displayable == viewCuentaCorriente2) {
			if (command == ok) {
				switchDisplayable(null, getMenuConsultas());
			}
		}
		else if (displayable == viewOtrosForm) {
			if (command == backCommand3) {
				switchDisplayable(null, getMenuServicio());
			}
			else if (command == okOtrosServicios) {
				enviarConsultaOtrosServicios();
			}
		}
		else if (displayable == viewOtrosServiciosFinalizada) {
			if (command == printCmd) {
				printOtosServiciosTicket();
			}
			else if (command == volverMenuPpal) {
				switchDisplayable(null, get__menuPrincipal__());
			}
		}
		else if (displayable == viewRecargaDirecTV) {
			if (command == RecargarDTV) {
				mostrarConfirmacionRecargaDTV();
			}
			else if (command == backCommand) {
				switchDisplayable(null, getMenuPrincipal());
			}
		}
		else if (displayable == viewRecargaFinalizada) {
			if (command == printCmd) {
				printRecargaTicket();
			}
			else if (command == volverMenuPpal) {
				switchDisplayable(null, get__menuPrincipal__());
			}
		}
		else if (displayable == viewRecargar) {
			if (command == Recargar) {
				mostrarConfirmacionRecarga();
			}
			else if (command == back) {
				switchDisplayable(null, getMenuPrincipal());
			}
		}
		else if (displayable == viewTotales) {
			if (command == backCommand) {
				switchDisplayable(null, getMenuConsultas());
			}
		}
		else if (displayable == viewTransacciones) {
			if (command == back) {
				switchDisplayable(null, getMenuConsultas());
			}
		}
		else if (displayable == viewUltTransaccionesNoOk) {
			if (command == back) {
				switchDisplayable(null, getMenuConsultas());
			}
		}
		else if (displayable == waitLogin) {
			// Clears the task field so that getLoginTask creates a fresh task the next time it is
			// asked.
			if (command == WaitScreen.FAILURE_COMMAND) {
				switchDisplayable(getAlert(), getFormLogin());
				loginTask = null;
			}
			else if (command == WaitScreen.SUCCESS_COMMAND) {
				forzarCambioClave();
			}
		}
		else if (displayable == waitConnection) {
			// The error alert text is whatever setLasterror stored last, because falloConexion is
			// kept in sync there.
			if (command == WaitScreen.FAILURE_COMMAND) {
				switchDisplayable(falloConexion, waitConnection.getNextOnFail());
			}
			else if (command == WaitScreen.SUCCESS_COMMAND) {
				// A plain setCurrent with an Alert returns to the previous screen once dismissed,
				// and MIDP does not accept an Alert as the screen to follow another alert. Success
				// alerts are therefore shown over the main menu, built first if it is not yet.
				if (waitConnection.getNextOnSuccess() instanceof Alert)
					switchDisplayable((Alert) waitConnection.getNextOnSuccess(), get__menuPrincipal__());
				else
					switchDisplayable(null, waitConnection.getNextOnSuccess());
			}
		}
		// MENU_SIMPLE is a compile-time true constant, so this block always runs as well as the
		// chain above. A selection on the services, providers or products list first reaches the
		// chain above, whose actions only read the selected text. It then reaches this block,
		// which does the actual navigation.
		if (MENU_SIMPLE) {
			if (displayable == menuServicios) {
				if (command == List.SELECT_COMMAND) {
					menuServiciosAction2();
				}
				else if (command == backCommand) {
					switchDisplayable(null, get__menuPrincipal__());
				}
			}
			else if (displayable == menuProveedores) {
				if (command == List.SELECT_COMMAND) {
					menuProveedoresAction2();
				}
				else if (command == backCommand) {
					switchDisplayable(null, get__menuPrincipal__());
				}
			}
			else if (displayable == menuProductos) {
				if (command == List.SELECT_COMMAND) {
					menuProductosAction2();
				}
				else if (command == backCommand) {
					switchDisplayable(null, get__menuPrincipal__());
				}
			}
			else if (displayable == getFormConsultaPromociones()) {
				if (command == backCommand) {
					setFormConsultaPromociones (null);
					switchDisplayable(null, getMenuConsultas());
				}
			}
			else if (command == getBackCommand() && displayable == getCurrentAlert()) {
				switchDisplayable(null, getCurrentAlertDisplayable());
			}
		}
	}

    /**
     * <p>Returns an initialized instance of ok component.</p>
     * @return the initialized component instance
     */
    public Command getOk() {
        if (ok == null) {
            // Typed BACK although labelled "Ok", so devices may place it on their back key. It is
            // shared by several forms and by the id_txn and cantidadTransacciones items.
            ok = new Command("Ok", "Ok", Command.BACK, 0);
        }
        return ok;
    }
    /**
     * Returns an initialized instance of waitLogin component.
     * @return the initialized component instance
     */
    public WaitScreen getWaitLogin() {
        if (waitLogin == null) {
            // Clears the task so that a new one is created together with this screen.
            loginTask = null;
            waitLogin = new WaitScreen(getDisplay());
            waitLogin.setTitle("Ingresando al sistema");
            waitLogin.setCommandListener(this);
            waitLogin.setTask(getLoginTask());
        }
        return waitLogin;
    }

    /**
     * Returns an initialized instance of alert component.
     * @return the initialized component instance
     */
    public Alert getAlert() {
        if (alert == null) {
            alert = new Alert("Error", getLasterror(), null, AlertType.ERROR);
            alert.setTimeout(Alert.FOREVER);
        }
        return alert;
    }

	Vendor getVendedor() {
		return vendor;
	}

	boolean modoSupervisor() {
		// Profile "1" is supervisor. Requires a logged-in vendor.
		return getVendedor().getPerfil().compareTo(PROF_SUPERV) == 0;
	}

    Vendor initVendor() {
		vendor = new Vendor();
		vendor.setUsuario(username.getString());
		try {
			// The stored password is the SHA encoding, upper-cased, of what was typed, not the
			// typed text.
			vendor.setClave(SHA.getEncoded(password.getString()).toUpperCase());
		}
		catch (Exception ex) {
		} 
		vendor.setPdv(merchant.getString());
		// The terminal is always "1".
		vendor.setTerminal("1");
        return vendor;
    }

	WSRequest fillWSRequest(WSRequest req) {
		WSMessage.FillWSRequestFromMidlet(req, this);
		return req;
	}

    private void armarMenuSimple() throws InterruptedException {
		limpiarProductosActuales();
		// Appends every product in response order, so menu position i and productosActuales[i]
		// refer to the same product.
		for (int i=0; i<productos.size(); i++) {
			Producto producto = (Producto) productos.elementAt(i);
			menuProductos.append(producto.getNombre(), null);
			productosActuales[pospa] = producto;
			pospa++;
		}
    }

    private void armarMenu(boolean autogestion) throws InterruptedException {

		getMenuServicios().deleteAll();
		for (int i=0; i<servicios.size(); i++) {
			Servicio servicio = (Servicio) servicios.elementAt(i);
			menuServicios.append(servicio.getNombre(), null);
		}

		getMenuProveedores().deleteAll();
		for (int i=0; i<proveedores.size(); i++) {
			Proveedor proveedor = (Proveedor) proveedores.elementAt(i);
			menuProveedores.append(proveedor.getNombre(), null);
		}

		// Profile "2" loses entries at fixed positions. These assume the menus still hold exactly
		// their base entries.
		if (getVendedor().getPerfil().compareTo(PROF_VENDOR) == 0) {
			// Deletions go by fixed position on freshly built menus. In menuConsultas the higher
			// index is removed first so the lower one still points at its original entry. Deleting
			// 1 first would shift "Saldo" down to 1 and the second call would remove "Ventas"
			// instead.
			getMenuOtros().delete(1);
			get__menuPrincipal__().delete(2);
			getMenuConsultas().delete(2);
			getMenuConsultas().delete(1);
		}

		// Removes whatever entry is currently last in the main menu.
		if (autogestion) {
			get__menuPrincipal__().delete(get__menuPrincipal__().size() - 1);
		}

	}

    private Alert falloConexion;

    /**
     * Created during construction, before the constructor body runs. The field is therefore never
     * null when commandAction compares against it.
     */
    public WaitScreenConnection waitConnection = getNewWaitScreen(null, null, null);

    private SimpleCancellableTask loginTask;

    /**
     * Returns an initialized instance of loginTask component.
     * @return the initialized component instance
     */
    public SimpleCancellableTask getLoginTask() {
        if (loginTask == null) {
            loginTask = new SimpleCancellableTask();
            loginTask.setExecutable(new Executable() {
                public void execute() throws Exception {
					try {
						// The vendor is rebuilt from the login form fields on every attempt.
						initVendor();
						WSRequestFullInit wsreq = new WSRequestFullInit();
						wsreq = (WSRequestFullInit) fillWSRequest(wsreq);
						WSResponseFullInit wsres = new WSResponseFullInit();

						// Progress text is updated from the task, which runs while the wait screen
						// is displayed.
						waitLogin.setText("Conectando...");
						waitLogin.repaint();
			
						String res = getWS().iniciar(wsreq.build());
				
						waitLogin.setText("Analizando respuesta... ");
						wsres.parse(res);

						// A non-zero result code becomes an exception whose message reads "[rc]
						// detail". For example, rc 3 with detail "x" gives "[3] x", which ends up
						// as the error alert text.
						if (wsres.getRc() != 0) {
							throw new Exception("[" + wsres.getRc() + "] " + wsres.getDetail());
						}
						
						// The operator id and profile are only set after the result code has been
						// checked.
						vendor.setId(wsres.getId_oper());
						vendor.chooseProfile();

						servicios = wsres.getServicios();
						proveedores = wsres.getProveedores();
						productos = wsres.getProductos();
						promosHoy = wsres.getPromosHoy();
						promosManiana = wsres.getPromosManiana();

						// Sized to the total product count. The filtered product menus never need
						// more slots than that.
						productosActuales = new Producto[productos.size()];

						if (MENU_SIMPLE)
							armarMenuSimple();
						else
							armarMenu(false);
					}
					catch (Exception e) {
						// Any failure clears the vendor, stores the message for the error alerts
						// and rethrows. Rethrowing is what makes the wait screen issue
						// FAILURE_COMMAND.
						vendor = null;
						setLasterror(e.getMessage());
						throw e;
					}
                }
            });
        }
        return loginTask;
    }

    /**
     * Returns an initialized instance of __menuPrincipal__ component.
     * @return the initialized component instance
     */
    public List get__menuPrincipal__() {
        if (__menuPrincipal__ == null) {
            __menuPrincipal__ = new List(getTitle(), List.IMPLICIT);
			__menuPrincipal__.append("Consultas", null);
			__menuPrincipal__.append("Otros", null);
			__menuPrincipal__.append("Ultimo Ticket", null);
			__menuPrincipal__.append("Gestión de Caja", null);
            __menuPrincipal__.addCommand(getExitCommand());
            __menuPrincipal__.setCommandListener(this);
            __menuPrincipal__.setFitPolicy(Choice.TEXT_WRAP_DEFAULT);
        // The flags array must be at least as long as the list, or MIDP throws
        // IllegalArgumentException. Extend it when an entry is added here. The same applies to the
        // other setSelectedFlags calls.
        __menuPrincipal__.setSelectedFlags(new boolean[] { false, false, false, false });
        }
        return __menuPrincipal__;
    }

    /**
     * Performs an action assigned to the Selected List Element in the __menuPrincipal__ component.
     */
    public void __menuPrincipal__Action() {
        // Dispatches on the entry's text, not its position, because services are inserted in front
        // and supervisor entries may be inserted. A service whose name equals one of these labels
        // would trigger both its label action and the service branch below.
        String __selectedString = get__menuPrincipal__().getString(get__menuPrincipal__().getSelectedIndex());
		// Read before any branch rebuilds the menu through getMenuPrincipal, which selects entry 0.
		int idx = get__menuPrincipal__().getSelectedIndex();
        if (__selectedString != null){
			if (__selectedString.equals("Consultas")){
				switchDisplayable(null, getMenuConsultas());
			}
			else if (__selectedString.equals("Otros")){
				switchDisplayable(null, getMenuOtros());
			}
			else if (__selectedString.equals("Ultimo Ticket")){
				printScreen();
			}
			else if (__selectedString.equals("Gestión de Caja")) {
				switchDisplayable(null, getNewWaitScreen(wsmsgfactory.getWsMessageGetInfoCaja(), getMenuPrincipal(), viewTotales));
			}
		}

		// "Vendedores" only exists when supervisor mode inserted it.
		if (__selectedString != null && __selectedString.equals("Vendedores")) {
			switchDisplayable(null, getMenuVendedores());
		}
		// Indexes below the service count stand for the services placed first by getMenuPrincipal.
		if (idx < servicios.size()) {
			Alert a = null;
			Displayable next = null;
			next = getMenuServicio();
			// getMenuServicio returns null when the service menu could not be built. An alert is
			// shown instead, and it remembers the current screen so its back command can return
			// there.
			if (next == null) {
				next = a = new Alert("Información",
					"No hay productos disponibles.", null, AlertType.INFO);
				a.setTimeout(Alert.FOREVER);
				a.addCommand(getBackCommand());
				setCurrentAlertAndDisplayable(a, getDisplay().getCurrent());
			}

			switchDisplayable(null, next);
		}
    }

    /**
     * Returns an initialized instance of menuConsultas component.
     * @return the initialized component instance
     */
    public List getMenuConsultas() {
        if (menuConsultas == null) {
            menuConsultas = new List("Consultas", List.IMPLICIT);
			menuConsultas.append("Ult. Transaccion", null);
			menuConsultas.append("Transacción", null);
			menuConsultas.append("Saldo", null);
			menuConsultas.append("Ventas", null);
			menuConsultas.append("Ult. Trans. NO Ok", null);
			menuConsultas.append("Promos Hoy", null);
			menuConsultas.append("Promos Mañana", null);
            menuConsultas.addCommand(getBackCommand());
            menuConsultas.setCommandListener(this);
        menuConsultas.setSelectedFlags(new boolean[] { false, false, false, false, false, false, false });
        }
        return menuConsultas;
    }

    /**
     * Performs an action assigned to the Selected List Element in the menuConsultas component.
     */
    public void menuConsultasAction() {
    	String __selectedString = getMenuConsultas ().getString (getMenuConsultas ().getSelectedIndex ());
		if (__selectedString != null){
			if (__selectedString.equals("Ult. Transaccion")){
				switchDisplayable(null, getNewWaitScreen(
					wsmsgfactory.getWsMessageGetLastTxn(), getMenuConsultas(), getFormVerTxn()));
			}
			else if (__selectedString.equals("Transacción")){
				switchDisplayable(null, getFormConsultaTxn());
			}
			else if (__selectedString.equals("Saldo")){
				switchDisplayable(null, getNewWaitScreen(
					wsmsgfactory.getWsMessageGetSaldo(), getMenuConsultas(), printForm));
			}
			else if (__selectedString.equals("Ventas")){
				switchDisplayable(null, mostrarConsultaTransacciones());
			}
			else if (__selectedString.equals("Ult. Trans. NO Ok")) {
				send(wsmsgfactory.getWsMessageGetTxns(), getMenuPrincipal(), getViewUltTransaccionesNoOk());
			}
			else if (__selectedString.equals("Promos Hoy")) {
				switchDisplayable(null, getNewWaitScreen(wsmsgfactory.getWsMessageGetPromocionesHoy(),
					getMenuConsultas(), getViewConsultaPromociones()));
			}
			else if (__selectedString.equals("Promos Mañana")) {
				switchDisplayable(null, getNewWaitScreen(wsmsgfactory.getWsMessageGetPromocionesManiana(),
					getMenuConsultas(), getViewConsultaPromociones()));
			}
		}
        // "Cuenta Corriente" and "Ganancias" only exist in the supervisor build of this menu.
        if (__selectedString != null){
			if (__selectedString.equals("Cuenta Corriente")){
				switchDisplayable(null, getFormCuentaCorriente());
			}
			else if (__selectedString.equals("Ganancias")){
				switchDisplayable(null, getFormConsultaGanancias());
			}
		}
    }

/**
     * Returns an initialized instance of backCommand component.
     * @return the initialized component instance
     */
    public Command getBackCommand() {
        if (backCommand == null) {
            backCommand = new Command("Volver", Command.BACK, 0);
        }
        return backCommand;
    }

	   public void cargarMenuProductos(Proveedor p){
		limpiarProductosActuales();
		for (int i=0; i<productos.size(); i++) {
			Producto producto = (Producto) productos.elementAt(i);
			// Matches by reference, not by equals. Service and provider must be the very objects
			// the products hold, which is true when all of them come from the same login response.
			if (producto.getServicio() == servicioSeleccionado &&
				producto.getProveedor() == p){
				menuProductos.append(producto.getNombre(), null);
				// Filling starts at pospa, which limpiarProductosActuales resets to 0. Position i
				// in menuProductos therefore corresponds to productosActuales[i].
				productosActuales[pospa] = producto;
				pospa++;
			}
		}
    }

	   private Servicio servicioSeleccionado;

	   public void menuServiciosAction2() {
		   // The list position is used as an index into servicios, which armarMenu filled in the
		   // same order.
		   Servicio s = (Servicio) servicios.elementAt (getMenuServicios().getSelectedIndex());
		   if (s != null) {
			servicioSeleccionado = s;
			switchDisplayable(null, getMenuProveedores());
		   }
	   }

	   public void menuProveedoresAction2() {
		   // The list position is used as an index into proveedores, which armarMenu filled in the
		   // same order.
		   Proveedor p = (Proveedor) proveedores.elementAt (getMenuProveedores().getSelectedIndex());
		   if (p != null) {
			cargarMenuProductos(p);
			switchDisplayable(null, getMenuProductos());
		   }
	   }

	   public void menuProductosAction2() {
		   // The list position is used as an index into productosActuales, which
		   // cargarMenuProductos filled in the same order.
		   Producto p = productosActuales[getMenuProductos().getSelectedIndex()];
			if (p != null) {
				productoSeleccionado = p;
				Form f = getViewRecargar();
				recargaProducto.setString(p.getNombre ());
				switchDisplayable(null, f);
				// Index 2 of viewRecargar is the phone number field, given the item order
				// producto, código de área, número, monto. Reordering the items in getViewRecargar
				// moves the focus elsewhere.
				getDisplay ().setCurrentItem (f.get(2));
			}
	   }

    /**
     * Returns an initialized instance of viewRecargar component.
     * @return the initialized component instance
     */
    public Form getViewRecargar() {
        if (viewRecargar == null) {
            viewRecargar = new Form("Recarga", new Item[] {
                getRecargaProducto(), getRecargaCodArea(), getRecargaNumero(),
                getRecargaMonto()});
            viewRecargar.addCommand(getRecargar());
            viewRecargar.addCommand(getBack());
            viewRecargar.setCommandListener(this);
        }
        return viewRecargar;
    }

    /**
     * Returns an initialized instance of recargaMonto component.
     * @return the initialized component instance
     */
    public TextField getRecargaMonto() {
        if (recargaMonto == null) {
            recargaMonto = new TextField("Monto:", "", 32, TextField.NUMERIC);
        }
        return recargaMonto;
    }

    /**
     * Returns an initialized instance of recargaNumero component.
     * @return the initialized component instance
     */
    public TextField getRecargaNumero() {
        if (recargaNumero == null) {
            recargaNumero = new TextField("Número (Sin el 15):", "", 32, TextField.NUMERIC);
        }
        return recargaNumero;
    }

    /**
     * Returns an initialized instance of recargar component.
     * @return the initialized component instance
     */
    public Command getRecargar() {
        if (Recargar == null) {
            Recargar = new Command("Ok", Command.OK, 0);
        }
        return Recargar;
    }

    /**
     * Returns an initialized instance of formLogin component.
     * @return the initialized component instance
     */
    public Form getFormLogin() {
        if (formLogin == null) {
            formLogin = new Form(getTitle(), new Item[] {
                getUsername(), getPassword(), getMerchant()});
            formLogin.addCommand(getLoginCommand());
            formLogin.setCommandListener(this);
			// For every execution level except 1 and 2, the login fields are prefilled with the
			// testing account that the descriptor sets, if any. That includes level 0, which is
			// also the fallback when the execution mode property is absent.
			if (get_current_execution_level() != 1 &&
				get_current_execution_level() != 2) {
				username.setString (getTestingProperty("App-Testing-Username"));
				password.setString (getTestingProperty("App-Testing-Password"));
				merchant.setString (getTestingProperty("App-Testing-Merchant"));
			}
        }
        return formLogin;
    }

    /**
     * Returns an initialized instance of username component.
     * @return the initialized component instance
     */
    public TextField getUsername() {
        if (username == null) {
            username = new TextField("Usuario", getTestingUsername (), 32, TextField.ANY);
        }
        return username;
    }

    /**
     * Returns an initialized instance of merchant component.
     * @return the initialized component instance
     */
    public TextField getMerchant() {
        if (merchant == null) {
            merchant = new TextField("Comercio", getTestingMerchant(), 32, TextField.NUMERIC);
        }
        return merchant;
    }

    /**
     * Returns an initialized instance of password component.
     * @return the initialized component instance
     */
    public TextField getPassword() {
        if (password == null) {
            // The login password is numeric only, and it is hashed by initVendor before use.
            password = new TextField("Clave", getTestingPassword(), 32, TextField.NUMERIC | TextField.PASSWORD);
        }
        return password;
    }

    /**
     * Returns an initialized instance of loginCommand component.
     * @return the initialized component instance
     */
    public Command getLoginCommand() {
        if (LoginCommand == null) {
            LoginCommand = new Command("Ingresar", Command.OK, 0);
        }
        return LoginCommand;
    }

    private Alert finRecarga;
    /**
     * Returns an initialized instance of finRecarga component.
     * @return the initialized component instance
     */
    public Alert getFinRecarga() {
        if (finRecarga == null) {
            finRecarga = new Alert("Recarga Virtual", "Recarga exitosa", null, AlertType.INFO);
            finRecarga.setTimeout(Alert.FOREVER);
        }
        return finRecarga;
    }

    /**
     * Returns an initialized instance of recargaCodArea component.
     * @return the initialized component instance
     */
    public TextField getRecargaCodArea() {
        if (recargaCodArea == null) {
            recargaCodArea = new TextField("Cód. Área (Sin el 0):", "", 32, TextField.NUMERIC);
        }
        return recargaCodArea;
    }

/**
     * Returns an initialized instance of formConsultaTxn component.
     * @return the initialized component instance
     */
    public Form getFormConsultaTxn() {
        if (formConsultaTxn == null) {
            formConsultaTxn = new Form("Transacción", new Item[] {
                getId_txn()});
            formConsultaTxn.addCommand(getBackCommand());
            formConsultaTxn.setCommandListener(this);
        }
        return formConsultaTxn;
    }

    /**
     * Returns an initialized instance of formVerTxn component.
     * @return the initialized component instance
     */
    public Form getFormVerTxn() {
        if (formVerTxn == null) {
            formVerTxn = new Form("Transacción", new Item[] {
                tableVerTxn});
            formVerTxn.addCommand(getBackCommand2());
            formVerTxn.setCommandListener(this);
        }
        return formVerTxn;
    }

    /**
     * Returns an initialized instance of backCommand2 component.
     * @return the initialized component instance
     */
    public Command getBackCommand2() {
        if (backCommand2 == null) {
            backCommand2 = new Command("Back", Command.BACK, 0);
        }
        return backCommand2;
    }

    /**
     * Returns an initialized instance of id_txn component.
     * @return the initialized component instance
     */
    public TextField getId_txn() {
        if (id_txn == null) {
            id_txn = new TextField("Id de transacción", "", 32, TextField.NUMERIC);
            id_txn.addCommand(getOk());
            id_txn.setItemCommandListener(this);
            // As the item's default command, selecting the field sends the query through
            // commandAction(Command, Item).
            id_txn.setDefaultCommand(getOk());
        }
        return id_txn;
    }

    public List getMenuOtros() {
        if (menuOtros == null) {
            menuOtros = new List("Otras Operaciones", List.IMPLICIT);
			menuOtros.append("Cambiar Clave", null);
			menuOtros.append("Anular Transacción", null);
            menuOtros.addCommand(getBack());
            menuOtros.setCommandListener(this);
			// Two flags for the two base entries. Supervisor mode inserts a third entry only after
			// rebuilding.
			menuOtros.setSelectedFlags(new boolean [] {false, false});
        }
        return menuOtros;
    }

    /**
     * Performs an action assigned to the Selected List Element in the menuOtros component.
     */
    public void menuOtrosAction() {
        String __selectedString = getMenuOtros().getString(getMenuOtros().getSelectedIndex());
		if (__selectedString != null){
			if (__selectedString.equals("Cambiar Clave")){
				switchDisplayable(null, getFormCambioClave());
			}
			else if (__selectedString.equals("Anular Transacción")){
				switchDisplayable(null, getFormCancelarRecarga());
			}
		}

        // Matches the entry inserted for supervisors by getMenuPrincipalControlado. The label must
        // stay identical in both places.
        if (__selectedString != null && __selectedString.equals("Asignación de comisiones")){
				switchDisplayable(null, getFormComisiones());
        }
    }

    /**
     * Returns an initialized instance of formCambioClave component.
     * @return the initialized component instance
     */
    public Form getFormCambioClave() {
        if (formCambioClave == null) {
            formCambioClave = new Form("Cambio de Clave", new Item[] {
                getM_clave_actual(), getM_clave_nueva(), getM_clave_repeticion()
                });
            formCambioClave.addCommand(getBackCommand());
            formCambioClave.addCommand(getOk());
            formCambioClave.setCommandListener(this);
        }
        return formCambioClave;
    }

        /**
     * Returns an initialized instance of formComisiones component.
     * @return the initialized component instance
     */
    public Form getFormComisiones() {
        if (formComisiones == null) {
            formComisiones = new Form("Asignación de comisiones", new Item[] {
                getMontoComi()});
            formComisiones.addCommand(getBackCommand());
            formComisiones.addCommand(getOk());
            formComisiones.setCommandListener(this);
        }
        return formComisiones;
    }

    /**
     * Called when action should be handled
     * @param command the Command that was invoked
     * @param item the Item on which the command was invoked
     */
    public void commandAction(Command command, Item item) {
        // The ok command on this item has no effect.
        if (item == cantidadTransacciones) {
            if (command == back) {
                switchDisplayable(null, getMenuConsultas());
            } else if (command == ok) {
            }

        } else if (item == id_txn) {
            if (command == ok) {
                switchDisplayable(null, getNewWaitScreen(
					wsmsgfactory.getWsMessageGetTxn(), getMenuConsultas(), getFormVerTxn()));
			}
        }
    }

    /**
     * Returns an initialized instance of etot_caja component.
     * @return the initialized component instance
     */
    public StringItem getEtot_caja() {
        if (etot_caja == null) {
            etot_caja = new StringItem("Total de Caja", "");
        }
        return etot_caja;
    }

    /**
     * Returns an initialized instance of etot_turno component.
     * @return the initialized component instance
     */
    public StringItem getEtot_turno() {
        if (etot_turno == null) {
            etot_turno = new StringItem("Total del turno actual", "");
        }
        return etot_turno;
    }

    private Alert alertOk;
    /**
     * Returns an initialized instance of alertOk component.
     * @return the initialized component instance
     */
    public Alert getAlertOk() {
        if (alertOk == null) {
            alertOk = new Alert("Información", "Operación finalizada correctamente", null, AlertType.INFO);
            alertOk.setTimeout(Alert.FOREVER);
        }
        return alertOk;
    }

    /**
     * Returns an initialized instance of montoComi component.
     * @return the initialized component instance
     */
    public TextField getMontoComi() {
        if (montoComi == null) {
            // At most 6 digits.
            montoComi = new TextField("Ingrese el monto solicitado", "", 6, TextField.NUMERIC);
        }
        return montoComi;
    }

    /**
     * Returns an initialized instance of m_clave_actual component.
     * @return the initialized component instance
     */
    public TextField getM_clave_actual() {
        if (m_clave_actual == null) {
            // Passwords are numeric and at most 6 digits. The preferred size only affects layout.
            m_clave_actual = new TextField("Clave Actual", "", 6, TextField.NUMERIC | TextField.PASSWORD);
            m_clave_actual.setPreferredSize(32, -1);
        }
        return m_clave_actual;
    }

    /**
     * Returns an initialized instance of m_clave_nueva component.
     * @return the initialized component instance
     */
    public TextField getM_clave_nueva() {
        if (m_clave_nueva == null) {
            m_clave_nueva = new TextField("Clave Nueva", "", 6, TextField.NUMERIC | TextField.PASSWORD);
            m_clave_nueva.setPreferredSize(32, -1);
        }
        return m_clave_nueva;
    }

    /**
     * Returns an initialized instance of m_clave_repeticion component.
     * @return the initialized component instance
     */
    public TextField getM_clave_repeticion() {
        if (m_clave_repeticion == null) {
            m_clave_repeticion = new TextField("Repetir Clave Nueva", "", 6, TextField.NUMERIC | TextField.PASSWORD);
            m_clave_repeticion.setPreferredSize(32, -1);
        }
        return m_clave_repeticion;
    }

    /**
     * Returns an initialized instance of back component.
     * @return the initialized component instance
     */
    public Command getBack() {
        if (back == null) {
            back = new Command("Volver", Command.BACK, 0);
        }
        return back;
    }

    /**
     * Returns an initialized instance of menuVendedores component.
     * @return the initialized component instance
     */
    public List getMenuVendedores() {
        if (menuVendedores == null) {
            menuVendedores = new List("Vendedores", List.IMPLICIT);
			menuVendedores.append("Agregar Operador", null);
			menuVendedores.append("Cambiar Clave de Operador",null);
			menuVendedores.append("Eliminar Operador", null);
            menuVendedores.addCommand(getBack());
            menuVendedores.setCommandListener(this);
			menuVendedores.setSelectedFlags(new boolean [] {false, false, false});
        }
        return menuVendedores;
    }

    /**
     * Performs an action assigned to the Selected List Element in the menuVendedores component.
     */
    public void menuVendedoresAction() {
        String __selectedString = getMenuVendedores().getString(getMenuVendedores().getSelectedIndex());
if (__selectedString != null){
			if (__selectedString.equals("Agregar Operador")){
					switchDisplayable(null, getFormNuevoOperador());
			}
			else if (__selectedString.equals("Cambiar Clave de Operador")){
				switchDisplayable(null, getFormCambiarOperador());
			}
			else if (__selectedString.equals("Eliminar Operador")){
				switchDisplayable(null, getFormEliminarOperador());
			}
		}
    }

    private TextField n_clave;
    /**
     * Returns an initialized instance of n_clave component.
     * @return the initialized component instance
     */
    public TextField getN_clave() {
        if (n_clave == null) {
            n_clave = new TextField("Clave", "", 6, TextField.NUMERIC | TextField.PASSWORD | TextField.NON_PREDICTIVE);
            n_clave.setPreferredSize(-1, 32);
        }
        return n_clave;
    }

    private TextField n_confirmar_clave;
    /**
     * Returns an initialized instance of n_confirmar_clave component.
     * @return the initialized component instance
     */
    public TextField getN_confirmar_clave() {
        if (n_confirmar_clave == null) {
            n_confirmar_clave = new TextField("Confirmar clave", "", 6, TextField.NUMERIC | TextField.PASSWORD | TextField.NON_PREDICTIVE);
            n_confirmar_clave.setPreferredSize(-1, 32);
        }
        return n_confirmar_clave;
    }

    private TextField n_nombre;
    /**
     * Returns an initialized instance of n_nombre component.
     * @return the initialized component instance
     */
    public TextField getN_nombre() {
        if (n_nombre == null) {
            n_nombre = new TextField("Nombre real", "", 32, TextField.ANY);
        }
        return n_nombre;
    }

    private TextField n_usuario;
    /**
     * Returns an initialized instance of n_usuario component.
     * @return the initialized component instance
     */
    public TextField getN_usuario() {
        if (n_usuario == null) {
            n_usuario = new TextField("Usuario", "", 6, TextField.ANY);
            n_usuario.setPreferredSize(-1, 32);
        }
        return n_usuario;
    }

    /**
     * Returns an initialized instance of formNuevoOperador component.
     * @return the initialized component instance
     */
    public Form getFormNuevoOperador() {
        if (formNuevoOperador == null) {
            formNuevoOperador = new Form("Agregar Operador", new Item[]{
                getN_nombre(), getN_usuario(), getN_clave(), getN_confirmar_clave()});
            formNuevoOperador.addCommand(getBack());
            formNuevoOperador.addCommand(getOk());
            formNuevoOperador.setCommandListener(this);
        }
        return formNuevoOperador;
    }

    private TextField m_operador;
    /**
     * Returns an initialized instance of m_operador component.
     * @return the initialized component instance
     */
    public TextField getM_operador() {
        if (m_operador == null) {
            m_operador = new TextField("Operador", "", 6, TextField.ANY);
            m_operador.setPreferredSize(32, -1);
        }
        return m_operador;
    }

    private TextField m_nueva_clave;
    /**
     * Returns an initialized instance of m_nueva_clave component.
     * @return the initialized component instance
     */
    public TextField getM_nueva_clave() {
        if (m_nueva_clave == null) {
            m_nueva_clave = new TextField("Nueva clave", "", 6, TextField.NUMERIC | TextField.PASSWORD);
            m_nueva_clave.setPreferredSize(32, -1);
        }
        return m_nueva_clave;
    }

    private TextField m_confirm_clave;
    /**
     * Returns an initialized instance of m_confirm_clave component.
     * @return the initialized component instance
     */
    public TextField getM_confirm_clave() {
        if (m_confirm_clave == null) {
            m_confirm_clave = new TextField("Confirmar nueva clave", "", 6, TextField.NUMERIC | TextField.PASSWORD);
            m_confirm_clave.setPreferredSize(32, -1);
        }
        return m_confirm_clave;
    }

    /**
     * Returns an initialized instance of formCambiarOperador component.
     * @return the initialized component instance
     */
    public Form getFormCambiarOperador() {
        if (formCambiarOperador == null) {
            formCambiarOperador = new Form("Cambiar clave de Operador", new Item[]{
                getM_operador(), getM_nueva_clave(), getM_confirm_clave()});
            formCambiarOperador.addCommand(getBack());
            formCambiarOperador.addCommand(getOk());
            formCambiarOperador.setCommandListener(this);
        }
        return formCambiarOperador;
    }

    private TextField e_usuario;
    /**
     * Returns an initialized instance of e_usuario component.
     * @return the initialized component instance
     */
    public TextField getE_usuario() {
        if (e_usuario == null) {
            e_usuario = new TextField("Nombre de Usuario", "", 32, TextField.ANY);
        }
        return e_usuario;
    }

    /**
     * Returns an initialized instance of formEliminarOperador component.
     * @return the initialized component instance
     */
    public Form getFormEliminarOperador() {
        if (formEliminarOperador == null) {
            formEliminarOperador = new Form("Eliminar Operador", new Item[]{
                getE_usuario()});
            formEliminarOperador.addCommand(getBack());
            formEliminarOperador.addCommand(getOk());
            formEliminarOperador.setCommandListener(this);
        }
        return formEliminarOperador;
    }

    /**
     * Returns an initialized instance of formCancelarRecarga component.
     * @return the initialized component instance
     */
    public Form getFormCancelarRecarga() {
        if (formCancelarRecarga == null) {
            formCancelarRecarga = new Form("Anular Transacción", new Item[]{
                getAid_txn()});
            formCancelarRecarga.addCommand(getOk());
            formCancelarRecarga.addCommand(getBack());
            formCancelarRecarga.setCommandListener(this);
        }
        return formCancelarRecarga;
    }

    private TextField aid_txn;
    /**
     * Returns an initialized instance of aid_txn component.
     * @return the initialized component instance
     */
    public TextField getAid_txn() {
        if (aid_txn == null) {
            aid_txn = new TextField("ID de transacción", "", 32, TextField.NUMERIC);
        }
        return aid_txn;
    }

    private TextField recargaProducto;
    /**
     * Returns an initialized instance of recargaProducto component.
     * @return the initialized component instance
     */
    public TextField getRecargaProducto() {
        if (recargaProducto == null) {
            recargaProducto = new TextField("Producto", "", 32, TextField.UNEDITABLE);
        }
        return recargaProducto;
    }

    private List menuProveedores;
    /**
     * Returns an initialized instance of menuProveedores component.
     * @return the initialized component instance
     */
    public List getMenuProveedores() {
        if (menuProveedores == null) {
            menuProveedores = new List("Proveedores", List.IMPLICIT);
            menuProveedores.addCommand(getBack());
            menuProveedores.setCommandListener(this);
        }
        return menuProveedores;
    }

    /**
     * Performs an action assigned to the Selected List Element in the menuProveedores component.
     */
    public void menuProveedoresAction() {
        String __selectedString = getMenuProveedores().getString(getMenuProveedores().getSelectedIndex());
    }

private List menuServicios;
    /**
     * Returns an initialized instance of menuServicios component.
     * @return the initialized component instance
     */
    public List getMenuServicios() {
        if (menuServicios == null) {
            menuServicios = new List("Servicios", List.IMPLICIT);
            menuServicios.addCommand(getBack());
            menuServicios.setCommandListener(this);
        }
        return menuServicios;
    }

    /**
     * Performs an action assigned to the Selected List Element in the menuServicios component.
     */
    public void menuServiciosAction() {
        String __selectedString = getMenuServicios().getString(getMenuServicios().getSelectedIndex());
    }

    private List menuProductos;
    /**
     * Returns an initialized instance of menuProductos component.
     * @return the initialized component instance
     */
    public List getMenuProductos() {
        if (menuProductos == null) {
            menuProductos = new List("Productos", List.IMPLICIT);
            menuProductos.addCommand(getBack());
            menuProductos.setCommandListener(this);
        }
        return menuProductos;
    }

    /**
     * Performs an action assigned to the Selected List Element in the menuProductos component.
     */
    public void menuProductosAction() {
        String __selectedString = getMenuProductos().getString(getMenuProductos().getSelectedIndex());
    }

private Command exitCommand;
    /**
     * Returns an initialized instance of exitCommand component.
     * @return the initialized component instance
     */
    public Command getExitCommand() {
        if (exitCommand == null) {
            exitCommand = new Command("Exit", Command.EXIT, 0);
        }
        return exitCommand;
    }

    private Form viewUltTransaccionesNoOk;
    /**
     * Returns an initialized instance of viewUltTransaccionesNoOk component.
     * @return the initialized component instance
     */
    public Form getViewUltTransaccionesNoOk() {
        if (viewUltTransaccionesNoOk == null) {
            viewUltTransaccionesNoOk = new Form("Ult. Transacciones NO Ok", new Item[]{
                getTableConsultaUltTxnsNoOk()});
            viewUltTransaccionesNoOk.addCommand(getBack());
            viewUltTransaccionesNoOk.setCommandListener(this);
        }
        return viewUltTransaccionesNoOk;
    }

    private TableItem tableConsultaUltTxnsNoOk;
    /**
     * Returns an initialized instance of tableConsultaUltTxnsNoOk component.
     * @return the initialized component instance
     */
    public TableItem getTableConsultaUltTxnsNoOk() {
        if (tableConsultaUltTxnsNoOk == null) {
            tableConsultaUltTxnsNoOk = new TableItem(getDisplay(), "Transacciones");
        }
        return tableConsultaUltTxnsNoOk;
    }

    private Form formConsultaUltTxns;
    /**
     * Returns an initialized instance of formConsultaUltTxns component.
     * @return the initialized component instance
     */
    public Form getFormConsultaUltTxns() {
        if (formConsultaUltTxns == null) {
            formConsultaUltTxns = new Form("Ult. Transacciones NO Ok", new Item[]{
                getCantidadTransacciones()});
        }
        return formConsultaUltTxns;
    }

    private TextField cantidadTransacciones;
    /**
     * Returns an initialized instance of cantidadTransacciones component.
     * @return the initialized component instance
     */
    public TextField getCantidadTransacciones() {
        if (cantidadTransacciones == null) {
            cantidadTransacciones = new TextField("Cantidad de Trans.", null, 32, TextField.NUMERIC);
            cantidadTransacciones.addCommand(getOk());
            cantidadTransacciones.addCommand(getBack());
            cantidadTransacciones.setItemCommandListener(this);
        }
        return cantidadTransacciones;
    }

    private Form viewConfirmacionRecargar;
    /**
     * Returns an initialized instance of viewConfirmacionRecargar component.
     * @return the initialized component instance
     */
    public Form getViewConfirmacionRecargar() {
        if (viewConfirmacionRecargar == null) {
            viewConfirmacionRecargar = new Form("Confirmacion", new Item[]{
                getStringItem(), getTableItem()});
            viewConfirmacionRecargar.addCommand(getOk());
            viewConfirmacionRecargar.addCommand(getBack());
            viewConfirmacionRecargar.setCommandListener(this);
        }
        return viewConfirmacionRecargar;
    }

    private TableItem tableItem;
    /**
     * Returns an initialized instance of tableItem component.
     * @return the initialized component instance
     */
    public TableItem getTableItem() {
        if (tableItem == null) {
            tableItem = new TableItem(getDisplay(), null);
            tableItem.setModel(getModelViewConfirmacionRecargar());
        }
        return tableItem;
    }

    private StringItem stringItem;
    /**
     * Returns an initialized instance of stringItem component.
     * @return the initialized component instance
     */
    public StringItem getStringItem() {
        if (stringItem == null) {
            stringItem = new StringItem("Está seguro que los datos son correctos?", null);
        }
        return stringItem;
    }

    private SimpleTableModel modelViewConfirmacionRecargar;
    /**
     * Returns an initialized instance of modelViewConfirmacionRecargar component.
     * @return the initialized component instance
     */
    public SimpleTableModel getModelViewConfirmacionRecargar() {
        if (modelViewConfirmacionRecargar == null) {
            // Starts with three empty rows. fillModelViewConfirmacionRecargar replaces them before
            // the form is shown.
            modelViewConfirmacionRecargar = new SimpleTableModel(new String[][]{{""}, {""}, {""}}, null);
        }
        return modelViewConfirmacionRecargar;
    }

    private Form formConsultaTxns;
    /**
     * Returns an initialized instance of formConsultaTxns component.
     * @return the initialized component instance
     */
    public Form getFormConsultaTxns() {
        if (formConsultaTxns == null) {
            formConsultaTxns = new Form("Consulta por Transacciones", new Item[]{
                getFechaConsultaTxns(), getChoiceProductos(), getChoiceEstado(), getFormConsultaTxnsVendedor()});
            formConsultaTxns.addCommand(getOk());
            formConsultaTxns.addCommand(getBack());
            formConsultaTxns.setCommandListener(this);
        }
        return formConsultaTxns;
    }

    private DateField fechaConsultaTxns;
    /**
     * Returns an initialized instance of fechaConsultaTxns component.
     * @return the initialized component instance
     */
    public DateField getFechaConsultaTxns() {
        if (fechaConsultaTxns == null) {
            fechaConsultaTxns = new DateField("Día", DateField.DATE);
            fechaConsultaTxns.setDate(new Date(System.currentTimeMillis()));
        }
        return fechaConsultaTxns;
    }

    private ChoiceGroup choiceProductos;
    /**
     * Returns an initialized instance of choiceProductos component.
     * @return the initialized component instance
     */
    public ChoiceGroup getChoiceProductos() {
        if (choiceProductos == null) {
            choiceProductos = new ChoiceGroup("Producto", Choice.POPUP);
            choiceProductos.setFitPolicy(Choice.TEXT_WRAP_OFF);
        }
        return choiceProductos;
    }

    private ChoiceGroup choiceEstado;
    /**
     * Returns an initialized instance of choiceEstado component.
     * @return the initialized component instance
     */
    public ChoiceGroup getChoiceEstado() {
        if (choiceEstado == null) {
            choiceEstado = new ChoiceGroup("Estado", Choice.POPUP);
            choiceEstado.append("Confirmadas", null);
            choiceEstado.append("Pendientes", null);
            choiceEstado.append("Anuladas", null);
            choiceEstado.setFitPolicy(Choice.TEXT_WRAP_DEFAULT);
        choiceEstado.setSelectedFlags(new boolean[] { false, false, false });
        }
        return choiceEstado;
    }

    private Form viewTransacciones;
    /**
     * Returns an initialized instance of viewTransacciones component.
     * @return the initialized component instance
     */
    public Form getViewTransacciones() {
        if (viewTransacciones == null) {
            viewTransacciones = new Form("Ventas", new Item[]{
                getDescripcionViewTransacciones(), getTableConsultaTxns(), getTotalVentas()});
            viewTransacciones.addCommand(getBack());
            viewTransacciones.setCommandListener(this);
        }
        return viewTransacciones;
    }

    private StringItem descripcionViewTransacciones;
    /**
     * Returns an initialized instance of descripcionViewTransacciones component.
     * @return the initialized component instance
     */
    public StringItem getDescripcionViewTransacciones() {
        if (descripcionViewTransacciones == null) {
            descripcionViewTransacciones = new StringItem("", "", Item.PLAIN);
        }
        return descripcionViewTransacciones;
    }

    private TableItem tableConsultaTxns;
    /**
     * Returns an initialized instance of tableConsultaTxns component.
     * @return the initialized component instance
     */
    public TableItem getTableConsultaTxns() {
        if (tableConsultaTxns == null) {
            tableConsultaTxns = new TableItem(getDisplay(), "");
        }
        return tableConsultaTxns;
    }

    private TableItem tableCuentaCorriente;
    /**
     * Returns an initialized instance of tableCuentaCorriente component.
     * @return the initialized component instance
     */
    public TableItem getTableCuentaCorriente() {
        if (tableCuentaCorriente == null) {
            tableCuentaCorriente = new TableItem(getDisplay(), "Movimientos");
            tableCuentaCorriente.setModel(getModelViewCuentaCorriente());
        }
        return tableCuentaCorriente;
    }

    private SimpleTableModel modelViewCuentaCorriente;
    /**
     * Returns an initialized instance of modelViewCuentaCorriente component.
     * @return the initialized component instance
     */
    public SimpleTableModel getModelViewCuentaCorriente() {
        if (modelViewCuentaCorriente == null) {
            modelViewCuentaCorriente = new SimpleTableModel((String[][]) null, null);
        }
        return modelViewCuentaCorriente;
    }

    private Command RecargarDTV;
    /**
     * Returns an initialized instance of RecargarDTV component.
     * @return the initialized component instance
     */
    public Command getRecargarDTV() {
        if (RecargarDTV == null) {
            RecargarDTV = new Command("Ok", Command.OK, 0);
        }
        return RecargarDTV;
    }

    private Form viewCuentaCorriente2;
    /**
     * Returns an initialized instance of viewCuentaCorriente2 component.
     * @return the initialized component instance
     */
    public Form getViewCuentaCorriente2() {
        if (viewCuentaCorriente2 == null) {
            viewCuentaCorriente2 = new Form("Cuenta Corriente", new Item[]{
                getTableCuentaCorriente()});
            viewCuentaCorriente2.addCommand(getOk());
            viewCuentaCorriente2.setCommandListener(this);
        }
        return viewCuentaCorriente2;
    }

    private Form formCuentaCorriente;
    /**
     * Returns an initialized instance of formCuentaCorriente component.
     * @return the initialized component instance
     */
    public Form getFormCuentaCorriente() {
        if (formCuentaCorriente == null) {
            formCuentaCorriente = new Form("Cuenta Corriente", new Item[]{
                getFechaCuentaCorriente()});
            formCuentaCorriente.addCommand(getOk());
            formCuentaCorriente.addCommand(getBack());
            formCuentaCorriente.setCommandListener(this);
        }
        return formCuentaCorriente;
    }

    private DateField fechaCuentaCorriente;
    /**
     * Returns an initialized instance of fechaCuentaCorriente component.
     * @return the initialized component instance
     */
    public DateField getFechaCuentaCorriente() {
        if (fechaCuentaCorriente == null) {
            fechaCuentaCorriente = new DateField("Fecha", DateField.DATE);
            fechaCuentaCorriente.setDate(new Date(System.currentTimeMillis()));
        }
        return fechaCuentaCorriente;
    }

    private StringItem totalVentas;
    /**
     * Returns an initialized instance of totalVentas component.
     * @return the initialized component instance
     */
    public StringItem getTotalVentas() {
        if (totalVentas == null) {
            totalVentas = new StringItem("Total:", "0.00", Item.PLAIN);
        }
        return totalVentas;
    }

    private Alert confirmaSalir;
    /**
     * Returns an initialized instance of confirmaSalir component.
     * @return the initialized component instance
     */
    public Alert getConfirmaSalir() {
        if (confirmaSalir == null) {
            confirmaSalir = new Alert("Confirmación.", "Está seguro que desea Salir?", null, AlertType.CONFIRMATION);
            confirmaSalir.addCommand(getExitCommand1());
            confirmaSalir.addCommand(getCancelCommand());
            confirmaSalir.setCommandListener(this);
            confirmaSalir.setTimeout(Alert.FOREVER);
        }
        return confirmaSalir;
    }

    private Command exitCommand1;
    /**
     * Returns an initialized instance of exitCommand1 component.
     * @return the initialized component instance
     */
    public Command getExitCommand1() {
        if (exitCommand1 == null) {
            exitCommand1 = new Command("Si", "Si", Command.EXIT, 0);
        }
        return exitCommand1;
    }

    private Command cancelCommand;
    /**
     * Returns an initialized instance of cancelCommand component.
     * @return the initialized component instance
     */
    public Command getCancelCommand() {
        if (cancelCommand == null) {
            cancelCommand = new Command("No", "No", Command.CANCEL, 0);
        }
        return cancelCommand;
    }

    private Form formConsultaGanancias;
    /**
     * Returns an initialized instance of formConsultaGanancias component.
     * @return the initialized component instance
     */
    public Form getFormConsultaGanancias() {
        if (formConsultaGanancias == null) {
            formConsultaGanancias = new Form("Ganancias", new Item[]{getConsultaGananciasFechaInicio(), getConsultaGananciasFechaFin()});
            formConsultaGanancias.addCommand(getConsultaGananciasOKCommand());
            formConsultaGanancias.addCommand(getConsultaGananciasBackCommand());
            formConsultaGanancias.setCommandListener(this);
        }
        return formConsultaGanancias;
    }

    private DateField consultaGananciasFechaInicio;
    /**
     * Returns an initialized instance of consultaGananciasFechaInicio component.
     * @return the initialized component instance
     */
    public DateField getConsultaGananciasFechaInicio() {
        if (consultaGananciasFechaInicio == null) {
            consultaGananciasFechaInicio = new DateField("Fecha Desde", DateField.DATE);
            consultaGananciasFechaInicio.setDate(new Date(System.currentTimeMillis()));
        }
        return consultaGananciasFechaInicio;
    }

    private DateField consultaGananciasFechaFin;
    /**
     * Returns an initialized instance of consultaGananciasFechaFin component.
     * @return the initialized component instance
     */
    public DateField getConsultaGananciasFechaFin() {
        if (consultaGananciasFechaFin == null) {
            consultaGananciasFechaFin = new DateField("Fecha Hasta", DateField.DATE);
            consultaGananciasFechaFin.setDate(new Date(System.currentTimeMillis()));
        }
        return consultaGananciasFechaFin;
    }

    private Command consultaGananciasOKCommand;
    /**
     * Returns an initialized instance of consultaGananciasOKCommand component.
     * @return the initialized component instance
     */
    public Command getConsultaGananciasOKCommand() {
        if (consultaGananciasOKCommand == null) {
            consultaGananciasOKCommand = new Command("Ok", Command.OK, 0);
        }
        return consultaGananciasOKCommand;
    }

    private Command consultaGananciasBackCommand;
    /**
     * Returns an initialized instance of consultaGananciasBackCommand component.
     * @return the initialized component instance
     */
    public Command getConsultaGananciasBackCommand() {
        if (consultaGananciasBackCommand == null) {
            consultaGananciasBackCommand = new Command("Volver", Command.BACK, 0);
        }
        return consultaGananciasBackCommand;
    }

    private Form Pin;
    /**
     * Returns an initialized instance of Pin component.
     * @return the initialized component instance
     */
    public Form getPin() {
        if (Pin == null) {
            Pin = new Form("Pin", new Item[] {
                getPinTransaccionId(), getPinNombreProducto(), getPinDescription()});
            Pin.addCommand(getPrintPinCmd());
            Pin.addCommand(getVolverMenuPpal());
            Pin.setCommandListener(this);
        }
        return Pin;
    }

    private StringItem pinTransaccionId;
    /**
     * Returns an initialized instance of pinTransaccionId component.
     * @return the initialized component instance
     */
    public StringItem getPinTransaccionId() {
        if (pinTransaccionId == null) {
            pinTransaccionId = new StringItem("ID Trans", null);
        }
        return pinTransaccionId;
    }

    private StringItem pinDescription;
    /**
     * Returns an initialized instance of pinDescription component.
     * @return the initialized component instance
     */
    public StringItem getPinDescription() {
        if (pinDescription == null) {
            pinDescription = new StringItem("", null);
        }
        return pinDescription;
    }

    private TextField formConsultaTxnsVendedor;
    /**
     * Returns an initialized instance of formConsultaTxnsVendedor component.
     * @return the initialized component instance
     */
    public TextField getFormConsultaTxnsVendedor() {
        if (formConsultaTxnsVendedor == null) {
            formConsultaTxnsVendedor = new TextField("Vendedor", null, 32, TextField.ANY);
        }
        return formConsultaTxnsVendedor;
    }

    private StringItem pinNombreProducto;
    /**
     * Returns an initialized instance of pinNombreProducto component.
     * @return the initialized component instance
     */
    public StringItem getPinNombreProducto() {
        if (pinNombreProducto == null) {
            pinNombreProducto = new StringItem("Producto", null);
        }
        return pinNombreProducto;
    }

private Form viewRecargaFinalizada;
    /**
     * Returns an initialized instance of viewRecargaFinalizada component.
     * @return the initialized component instance
     */
    public Form getViewRecargaFinalizada() {
        if (viewRecargaFinalizada == null) {
            viewRecargaFinalizada = new Form("", new Item[]{
                getViewRecargaFinalizadaIdTrans(), getViewRecargaFinalizadaResultadoOperacion()});
            viewRecargaFinalizada.addCommand(getVolverMenuPpal());
            viewRecargaFinalizada.addCommand(getPrintCmd());
            viewRecargaFinalizada.setCommandListener(this);
        }
        return viewRecargaFinalizada;
    }
private StringItem viewRecargaFinalizadaResultadoOperacion;
    /**
     * Returns an initialized instance of viewRecargaFinalizadaResultadoOperacion component.
     * @return the initialized component instance
     */
    public StringItem getViewRecargaFinalizadaResultadoOperacion() {
        if (viewRecargaFinalizadaResultadoOperacion == null) {
            viewRecargaFinalizadaResultadoOperacion = new StringItem("", null);
        }
        return viewRecargaFinalizadaResultadoOperacion;
    }

private StringItem viewRecargaFinalizadaIdTrans;
    /**
     * Returns an initialized instance of viewRecargaFinalizadaIdTrans component.
     * @return the initialized component instance
     */
    public StringItem getViewRecargaFinalizadaIdTrans() {
        if (viewRecargaFinalizadaIdTrans == null) {
            viewRecargaFinalizadaIdTrans = new StringItem("ID Trans", null);
        }
        return viewRecargaFinalizadaIdTrans;
    }
private Form granDTForm;
    /**
     * Returns an initialized instance of granDTForm component.
     * @return the initialized component instance
     */
    public Form getGranDTForm() {
        if (granDTForm == null) {
            granDTForm = new Form("Gran DT", new Item[]{
                getGranDTFormSeleccionTipoDocumento(), getGranDTFormDocumento(), getGranDTFormMonto()});
            granDTForm.addCommand(getRecargarDTV());
            granDTForm.addCommand(getBackCommand());
            granDTForm.setCommandListener(this);
        }
        return granDTForm;
    }
private ChoiceGroup granDTFormSeleccionTipoDocumento;
    /**
     * Returns an initialized instance of granDTFormSeleccionTipoDocumento component.
     * @return the initialized component instance
     */
    public ChoiceGroup getGranDTFormSeleccionTipoDocumento() {
        if (granDTFormSeleccionTipoDocumento == null) {
            granDTFormSeleccionTipoDocumento = new ChoiceGroup("Tipo Documento", Choice.POPUP);
            granDTFormSeleccionTipoDocumento.append("DNI", null);
            granDTFormSeleccionTipoDocumento.append("Cedula", null);
            granDTFormSeleccionTipoDocumento.append("LE", null);
            granDTFormSeleccionTipoDocumento.setFitPolicy(Choice.TEXT_WRAP_DEFAULT);
            // The document type defaults to the first entry, which cleanupFormRecargaGranDT also
            // restores.
            granDTFormSeleccionTipoDocumento.setSelectedFlags(new boolean[] { true, false, false });
        }
        return granDTFormSeleccionTipoDocumento;
    }
private TextField granDTFormMonto;
    /**
     * Returns an initialized instance of granDTFormMonto component.
     * @return the initialized component instance
     */
    public TextField getGranDTFormMonto() {
        if (granDTFormMonto == null) {
            granDTFormMonto = new TextField("Monto", "", 32, TextField.NUMERIC);
        }
        return granDTFormMonto;
    }
private TextField granDTFormDocumento;
    /**
     * Returns an initialized instance of granDTFormDocumento component.
     * @return the initialized component instance
     */
    public TextField getGranDTFormDocumento() {
        if (granDTFormDocumento == null) {
            // At most 8 digits.
            granDTFormDocumento = new TextField("Documento", "", 8, TextField.NUMERIC);
        }
        return granDTFormDocumento;
    }
private Form viewRecargaDirecTV;
    /**
     * Returns an initialized instance of viewRecargaDirecTV component.
     * @return the initialized component instance
     */
    public Form getViewRecargaDirecTV() {
        if (viewRecargaDirecTV == null) {
            viewRecargaDirecTV = new Form("DirecTV", new Item[]{
                getViewRecargaDirecTVIdTarjeta(), getViewRecargaDirecTVMonto()});
            viewRecargaDirecTV.addCommand(getRecargarDTV());
            viewRecargaDirecTV.addCommand(getBackCommand());
            viewRecargaDirecTV.setCommandListener(this);
        }
        return viewRecargaDirecTV;
    }
private TextField viewRecargaDirecTVIdTarjeta;
    /**
     * Returns an initialized instance of viewRecargaDirecTVIdTarjeta component.
     * @return the initialized component instance
     */
    public TextField getViewRecargaDirecTVIdTarjeta() {
        if (viewRecargaDirecTVIdTarjeta == null) {
            // At most 12 digits, matching the 4-4-rest grouping used in the confirmation.
            viewRecargaDirecTVIdTarjeta = new TextField("Id. Tarjeta", "", 12, TextField.NUMERIC);
        }
        return viewRecargaDirecTVIdTarjeta;
    }
private TextField viewRecargaDirecTVMonto;
    /**
     * Returns an initialized instance of viewRecargaDirecTVMonto component.
     * @return the initialized component instance
     */
    public TextField getViewRecargaDirecTVMonto() {
        if (viewRecargaDirecTVMonto == null) {
            viewRecargaDirecTVMonto = new TextField("Monto", "", 32, TextField.NUMERIC);
        }
        return viewRecargaDirecTVMonto;
    }
private Form direcTVRecargaFinalizada;
    /**
     * Returns an initialized instance of direcTVRecargaFinalizada component.
     * @return the initialized component instance
     */
    public Form getDirecTVRecargaFinalizada() {
        if (direcTVRecargaFinalizada == null) {
            direcTVRecargaFinalizada = new Form("DirecTV", new Item[]{
                getViewDirecTVIdTrans(), getViewDirecTVIdDirecTV(), getViewDirecTVResultadoOperacion()});
            direcTVRecargaFinalizada.addCommand(getOk());
            direcTVRecargaFinalizada.addCommand(getPrintCmd());
            direcTVRecargaFinalizada.setCommandListener(this);
        }
        return direcTVRecargaFinalizada;
    }
private StringItem viewDirecTVIdTrans;
    /**
     * Returns an initialized instance of viewDirecTVIdTrans component.
     * @return the initialized component instance
     */
    public StringItem getViewDirecTVIdTrans() {
        if (viewDirecTVIdTrans == null) {
            viewDirecTVIdTrans = new StringItem("Id Trans", "");
        }
        return viewDirecTVIdTrans;
    }
private StringItem viewDirecTVIdDirecTV;
    /**
     * Returns an initialized instance of viewDirecTVIdDirecTV component.
     * @return the initialized component instance
     */
    public StringItem getViewDirecTVIdDirecTV() {
        if (viewDirecTVIdDirecTV == null) {
            viewDirecTVIdDirecTV = new StringItem("Id DirecTV", "");
        }
        return viewDirecTVIdDirecTV;
    }
private StringItem viewDirecTVResultadoOperacion;
    /**
     * Returns an initialized instance of viewDirecTVResultadoOperacion component.
     * @return the initialized component instance
     */
    public StringItem getViewDirecTVResultadoOperacion() {
        if (viewDirecTVResultadoOperacion == null) {
            viewDirecTVResultadoOperacion = new StringItem("", "");
        }
        return viewDirecTVResultadoOperacion;
    }
private Command goToPrintForm;
    /**
     * Returns an initialized instance of goToPrintForm component.
     * @return the initialized component instance
     */
    public Command getGoToPrintForm() {
        if (goToPrintForm == null) {
            goToPrintForm = new Command("Imprimir", Command.OK, 0);
        }
        return goToPrintForm;
    }

    private Command printCmd;
    /**
     * Returns an initialized instance of printCmd component.
     * @return the initialized component instance
     */
    public Command getPrintCmd() {
        if (printCmd == null) {
            printCmd = new Command("Imprimir", "Imprimir", Command.OK, 0);
        }
        return printCmd;
    }

private Command backCommand1;
/**
     * Returns an initialized instance of backCommand1 component.
     * @return the initialized component instance
     */
    public Command getBackCommand1() {
        if (backCommand1 == null) {
            backCommand1 = new Command("Back", Command.BACK, 0);
        }
        return backCommand1;
    }

    private Command volverMenuPpal;
    /**
     * Returns an initialized instance of volverMenuPpal component.
     * @return the initialized component instance
     */
    public Command getVolverMenuPpal() {
        if (volverMenuPpal == null) {
            volverMenuPpal = new Command("Menu", "Menu", Command.CANCEL, 0);
        }
        return volverMenuPpal;
    }

    private StringItem ticketString;
    /**
     * Returns an initialized instance of ticketString component.
     * @return the initialized component instance
     */
    public StringItem getTicketString() {
        if (ticketString == null) {
            ticketString = new StringItem("Ticket", "");
            ticketString.setFont(getFontTicket());
            ticketString.setPreferredSize(-1, -1);
        }
        return ticketString;
    }

	private Font fontTicket;
	/**
	 * Returns an initialized instance of fontTicket component.
	 * @return the initialized component instance
	 */
	public Font getFontTicket() {
		if (fontTicket == null) {
			fontTicket = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		}
		return fontTicket;
	}

	private Command printPinCmd;
	/**
	 * Returns an initialized instance of printPinCmd component.
	 * @return the initialized component instance
	 */
	public Command getPrintPinCmd() {
		if (printPinCmd == null) {
			// Typed BACK, so devices may place printing on their back key.
			printPinCmd = new Command("Imprimir", "Imprimir", Command.BACK, 0);
		}
		return printPinCmd;
	}

        private Form viewOtrosForm;
    /**
     * Returns an initialized instance of viewOtrosForm component.
     * @return the initialized component instance
     */
    public Form getViewOtrosForm() {
        if (viewOtrosForm == null) {
            viewOtrosForm = new Form("Otros Servicios", new Item[]{
                getIdentificadorOtrosInput()});
            viewOtrosForm.addCommand(getBackCommand3());
            viewOtrosForm.addCommand(getOkOtrosServicios());
            viewOtrosForm.setCommandListener(this);
        }
        return viewOtrosForm;
    }

        private Command backCommand3;
    /**
     * Returns an initialized instance of backCommand3 component.
     * @return the initialized component instance
     */
    public Command getBackCommand3() {
        if (backCommand3 == null) {
            backCommand3 = new Command("Volver", Command.BACK, 0);
        }
        return backCommand3;
    }

    /**
     * Returns an initialized instance of identificadorOtrosInput component.
     * @return the initialized component instance
     */
    public TextField getIdentificadorOtrosInput() {
        if (identificadorOtrosInput == null) {
            identificadorOtrosInput = new TextField("Identificador", null, 32, TextField.NUMERIC);
        }
        return identificadorOtrosInput;
    }

        private Command okOtrosServicios;
    /**
     * Returns an initialized instance of okOtrosServicios component.
     * @return the initialized component instance
     */
    public Command getOkOtrosServicios() {
        if (okOtrosServicios == null) {
            okOtrosServicios = new Command("Ok", Command.OK, 0);
        }
        return okOtrosServicios;
    }
        private Form formVerConsultaOtros;
    /**
     * Returns an initialized instance of formVerConsultaOtros component.
     * @return the initialized component instance
     */
    public Form getFormVerConsultaOtros() {
        if (formVerConsultaOtros == null) {
            formVerConsultaOtros = new Form("Información", new Item[]{
                getIdOtrosServicios(), getClientName(), getImporteOtrosServicios()});
            formVerConsultaOtros.addCommand(getOkCommand());
            formVerConsultaOtros.addCommand(getBackCommand4());
            formVerConsultaOtros.setCommandListener(this);
        }
        return formVerConsultaOtros;
    }
    private Command okCommand;
    /**
     * Returns an initialized instance of okCommand component.
     * @return the initialized component instance
     */
    public Command getOkCommand() {
        if (okCommand == null) {
            okCommand = new Command("Ok", Command.OK, 0);
        }
        return okCommand;
    }
        private Command backCommand4;
    /**
     * Returns an initialized instance of backCommand4 component.
     * @return the initialized component instance
     */
    public Command getBackCommand4() {
        if (backCommand4 == null) {
            backCommand4 = new Command("Back", Command.BACK, 0);
        }
        return backCommand4;
    }

    private StringItem idOtrosServicios;
    /**
     * Returns an initialized instance of idOtrosServicios component.
     * @return the initialized component instance
     */
    public StringItem getIdOtrosServicios() {
        if (idOtrosServicios == null) {
            idOtrosServicios = new StringItem("ID", null);
        }
        return idOtrosServicios;
    }
	private StringItem clientName;
    /**
     * Returns an initialized instance of clientName component.
     * @return the initialized component instance
     */
    public StringItem getClientName() {
        if (clientName == null) {
            clientName = new StringItem("Cliente", null);
        }
        return clientName;
    }
        private Form viewOtrosServiciosFinalizada;
    /**
     * Returns an initialized instance of viewOtrosServiciosFinalizada component.
     * @return the initialized component instance
     */
    public Form getViewOtrosServiciosFinalizada() {
        if (viewOtrosServiciosFinalizada == null) {
            viewOtrosServiciosFinalizada = new Form("Resultado", new Item[]{
                getViewOtrosServiciosIdTrans()});
            viewOtrosServiciosFinalizada.addCommand(getVolverMenuPpal());
            viewOtrosServiciosFinalizada.addCommand(getPrintCmd());
            viewOtrosServiciosFinalizada.setCommandListener(this);
        }
        return viewOtrosServiciosFinalizada;
    }
    private StringItem viewOtrosServiciosIdTrans;
    /**
     * Returns an initialized instance of viewOtrosServiciosIdTrans component.
     * @return the initialized component instance
     */
    public StringItem getViewOtrosServiciosIdTrans() {
        if (viewOtrosServiciosIdTrans == null) {
            viewOtrosServiciosIdTrans = new StringItem("Id de Transacción", null);
        }
        return viewOtrosServiciosIdTrans;
    }

	/** Returns a display instance. */
	public Display getDisplay () {
		return Display.getDisplay(this);
	}

	/** Exits MIDlet. */
	public void exitMIDlet() {
		// Leaves no current screen before the MIDlet signals that it is destroyed.
		switchDisplayable (null, null);
		destroyApp (true);
		notifyDestroyed();
	}

	/**
     * Called when MIDlet is started. 
     * Checks whether the MIDlet have been already started and initialize/starts or resumes the MIDlet.
     */
    public void startApp() {
        // initialize() runs only on the first start. After pauseApp, startApp only resumes and
        // keeps existing screens.
        if (midletPaused){
            resumeMIDlet();
        } else {
            initialize();
            startMIDlet();
        }
        midletPaused = false;
	}

    /**
     * Switches a current displayable in a display. The display instance is taken from <code>getDisplay</code> method. This method is used by all actions in the design for switching displayable.
     * @param alert the Alert which is temporarily set to the display; if <code>null</code>, then <code>nextDisplayable</code> is set immediately
     * @param nextDisplayable the Displayable to be set
     */
    public void switchDisplayable(Alert alert, Displayable nextDisplayable) {
        Display display = getDisplay();
        if (alert == null) {
            display.setCurrent(nextDisplayable);
        } else {
            display.setCurrent(alert, nextDisplayable);
        }
    }

    /**
     * Initializes the application. 
     * It is called only once when the MIDlet is started. The method is called before the <code>startMIDlet</code> method.
     */
    private void initialize() {
        // Created eagerly because other code reads printForm, falloConexion,
        // importeOtrosServicios, tableVerTxn and viewTotales through their fields without a lazy
        // getter. tableVerTxn must exist before getFormVerTxn, and viewTotales before "Gestión de
        // Caja" is chosen.
        printForm = new Form("Imprimir", new Item[] {
            getTicketString()});
        printForm.addCommand(getPrintCmd());
        printForm.addCommand(getVolverMenuPpal());
        printForm.setCommandListener(this);

        falloConexion = new Alert("Error", getLasterror(), null, AlertType.ERROR);
        falloConexion.setTimeout(Alert.FOREVER);
		importeOtrosServicios = new TextField("Importe", null, 6, TextField.DECIMAL);
		
		tableVerTxn = new TableItem(getDisplay (), "");
		
		viewTotales = new Form("Totales de la fecha", new Item[] {
            getEtot_caja(), getEtot_turno()});
        viewTotales.addCommand(getBackCommand());
        viewTotales.setCommandListener(this);
	}

    /**
     * Performs an action to start the MIDlet. It switches on the first screen.
     */
    public void startMIDlet() {
		switchDisplayable(null, getFormLogin());
    }

    /**
     * Performs an action performed when MIDlet is resumed (possible after pausing the MIDlet).
     */
    public void resumeMIDlet() {
    }

	private Form printForm;

    /**
     * Called when MIDlet is paused.
     */
    public void pauseApp() {
        midletPaused = true;
    }

    /**
     * Called to signal the MIDlet to terminate.
     * @param unconditional if true, then the MIDlet is requested to unconditionally terminate. 
     * Active threads should be stopped, resources released, etc. 
     * If false, the MIDlet may throw MIDletStateChangeException to indicate it does not want to be destroyed at this time.
     */
    public void destroyApp(boolean unconditional) {
    }

	public void setLasterror(String lasterror) {
		// Keeps both error alerts showing the same message. falloConexion is only created in
		// initialize(), hence the null check. getAlert() creates its alert on demand.
		this.lasterror = lasterror;
		if (falloConexion != null)
			falloConexion.setString(lasterror);
		getAlert().setString(lasterror);
	}

	void setTotalesResult(double tot_caja, double tot_turno) {
		// Double.toString is used as is. 1234.5 shows as "1234.5", and values from 10^7 upwards
		// use exponent form, for example "1.0E7".
		etot_caja.setText(Double.toString(tot_caja));
		etot_turno.setText(Double.toString(tot_turno));
	}

	public String getLasterror() {
		return lasterror;
	}

	/**
	 * <p>Retrieve the table display instance in charge of showing information about a single transaction</p>
	 * @return TableItem - The instance used to show information about a single transaction
	 */
	public TableItem getTableVerTxn() { return tableVerTxn; }

	private TableItem tableVerTxn;

	public String getTxn() {
		return id_txn.getString();
	}
        
	public String getATxn() {
		return aid_txn.getString();
	}

	public String getMontoComision() {
		return montoComi.getString();
	}

	/**
	 * <p>Retrieve the Operator's current password</p>
	 */
	public String getClaveActual() {
		return m_clave_actual.getString();
	}

	/**
	 * <p>Retrieve the Operator's new password</p>
	 */
	public String getClaveNueva() {
		return m_clave_nueva.getString();
	}

	/**
	 * <p>Retrieve the Operator's new password repetition</p>
	 * <p>(used to validate that new password matches repetition)</p>
	 */
	public String getClaveRepet() {
		return m_clave_repeticion.getString();
	}

	/**
	 * <p>Retrieve the new password of a new operator being added</p>
	 */
	public String getNClave() {
		return n_clave.getString();
	}

	/**
	 * <p>Retrieve the new password repetition of a new operator being added</p>
	 * <p>(used to validate that new password matches repetition)</p>
	 */
	public String getNClaveRep() {
		return n_confirmar_clave.getString();
	}

	/**
	 * <p>Retrieve the Nombre de Usuario of a new operator being added</p>
	 */
	public String getNUsuario() {
		return n_usuario.getString();
	}

	/**
	 * <p>Retrieve the real name of a new operator being added</p>
	 */
	public String getNNombre() {
		return n_nombre.getString();
	}

	/**
	 * <p>Retrieve the operator id</p>
	 */
	public String getMUsuario() {
		return m_operador.getString();
	}

	/**
	 * <p>Retrieve the new operator's password</p>
	 */
	public String getMClaveNueva() {
		return m_nueva_clave.getString();
	}

	/**
	 * <p>Retrieve the new operator's password repetition</p>
	 * <p>(used to validate that new password matches repetition)</p>
	 */
	public String getMClaveRep() {
		return m_confirm_clave.getString();
	}

    void setCodigoAreaRecarga (String codArea) {
    	getRecargaCodArea ().setString (codArea);
    }
    
    String getCodigoAreaRecarga () {
    	String cod = getRecargaCodArea ().getString ();
    	// TextField text is guarded so that string concatenation in the confirmation never prints
    	// the word "null".
    	return (cod == null ? "" : cod);
    }

    void setTelefonoRecarga (String telefono) {
    	getRecargaNumero ().setString (telefono);
    }
    
    String getTelefonoRecarga () {
    	String tel = getRecargaNumero ().getString ();
    	return (tel == null ? "" : tel);
    }

    void setMontoRecarga (String monto) {
    	getRecargaMonto ().setString (monto);
    }
    
    String getMontoRecarga () {
    	String m = getRecargaMonto ().getString ();
    	return (m == null ? "" : m);
    }

	public String getEUsuario() {
		return e_usuario.getString();
	}

	/**
	 * <p>Helper method to create a new waiting screen</p>
	 * @param task SimpleCancellableTask - The task to be executed
	 * @param nextOnFail Displayable - the next screen to be shown if an exception is raised
	 * @param nextOnSuccess Displayable - the next screen to be shown after the task executes successfully
	 */
	public WaitScreenConnection getNewWaitScreen(SimpleCancellableTask task, Displayable nextOnFail,
		Displayable nextOnSuccess) {
		// Each wait screen replaces the field. commandAction compares against this field, so only
		// the most recently created wait screen has its success and failure commands routed.
		waitConnection = null;
		waitConnection = new WaitScreenConnection(getDisplay(), nextOnFail, nextOnSuccess);
		waitConnection.setTitle("Enviando mensaje");
		waitConnection.setText("Conectando...");
		waitConnection.setCommandListener(this);
		waitConnection.setTask(task);
		waitConnection.repaint();
		return waitConnection;
	}

	public void send(SimpleCancellableTask msg, Displayable nextOnFail, Displayable nextOnSuccess) {
		// The second argument is the screen shown on failure and the third the screen shown on
		// success. Many callers pass getAlertOk() as the success screen, which commandAction then
		// shows over the main menu.
		WaitScreenConnection wsc = getNewWaitScreen(msg, nextOnFail, nextOnSuccess);
		switchDisplayable(null, wsc);
	}

	public void printScreen() {
		// Shows the last ticket held by the printer without contacting the server.
		getTicketString().setText(printer.getTicket());
		switchDisplayable(null, printForm);
	}

	public void print() {
		// The error alert is built here but only shown if printing fails.
		final WaitScreenConnection wait = new WaitScreenConnection(getDisplay(),
				new Alert("Error Error", "Error: Imposible Imprimir", null, AlertType.ERROR), getMenuPrincipal());
		wait.setTitle("Imprimiendo");
		wait.setText("Por favor espere...");
		// This wait screen is not waitConnection, so it handles its own failure: the error alert
		// is shown over the ticket, from which printing can be tried again.
		wait.setCommandListener(new CommandListener() {
			public void commandAction(Command command, Displayable displayable) {
				if (command == WaitScreen.FAILURE_COMMAND)
					switchDisplayable((Alert) wait.getNextOnFail(), printForm);
			}
		});

		// On success the task itself switches to the main menu. The wait screen's failure screen
		// is the error alert built above.
		SimpleCancellableTask task = new SimpleCancellableTask(
			new org.netbeans.microedition.util.Executable() {
				public void execute() throws Exception {
					getPrinter().printTicket();
					switchDisplayable(null, getMenuPrincipal());
				}
		});

		wait.setTask(task);
		wait.repaint();
		switchDisplayable(null, wait);
	}

	private void cleanMenuPrincipal() {
		__menuPrincipal__ = null;
	}

	private void cleanMenuConsultas() {
		menuConsultas = null;
	}

	private void cleanMenuOtros() {
		menuOtros = null;
	}

	public List reconstruirMenuPrincipal() {
		cleanMenuPrincipal();
		return get__menuPrincipal__();
	}

	private List reconstruirMenuConsultas() {
		cleanMenuConsultas();
		return getMenuConsultas ();
	}

	private List reconstruirMenuOtros() {
		cleanMenuOtros();
		return getMenuOtros();
	}

	public List getMenuPrincipalControlado() {
		// Each menu is cleared and recreated before entries are inserted, so the supervisor
		// entries are added to a fresh list each time rather than repeated.
		List _menuPrincipal = reconstruirMenuPrincipal();
		// Requires a logged-in vendor. modoSupervisor dereferences getVendedor(), which is null
		// before login and after a failed login.
		if (modoSupervisor()){
			if (_menuPrincipal.size() == 4)
				_menuPrincipal.insert(1,"Vendedores", null);

			List _menuOtros = reconstruirMenuOtros();
			_menuOtros.insert(1, "Asignación de comisiones", null);

			List _menuConsultas = reconstruirMenuConsultas();
			// Inserts count positions in the list as it stands after the previous insert. From the
			// seven base entries, "Cuenta Corriente" at 4 lands between "Ventas" and "Ult. Trans.
			// NO Ok". That makes eight entries, so "Ganancias" at 7 lands between "Promos Hoy" and
			// "Promos Mañana". Swapping the two calls would put "Ganancias" one place earlier.
			_menuConsultas.insert(4, "Cuenta Corriente", null);
			_menuConsultas.insert(7, "Ganancias", null);
		}
		return _menuPrincipal;
	}
	
	private void seleccionMensajeVenta() {
		// Chooses the sale message by the selected product's service type. Failure returns to the
		// main menu, and success goes to a type-specific result screen.
		if (getProductoSeleccionado().getServicio().tipoPin()) {
			send(wsmsgfactory.getWsMessagePin(), getMenuPrincipal(), getPin());
		}
		else if (getProductoSeleccionado().getServicio().tipoGranDT()) {
			send(wsmsgfactory.getWsMessageGranDT(), getMenuPrincipal(), getViewRecargaFinalizada());
		}
		else if (getProductoSeleccionado().getServicio().tipoDirecTV()) {
			send(wsmsgfactory.getWsMessageRecargaDirecTV(), getMenuPrincipal(), getDirecTVRecargaFinalizada());
		}
		else {
			send(wsmsgfactory.getWsMessageRecargar(), getMenuPrincipal(), getViewRecargaFinalizada());
		}
	}

	private void fillModelViewConfirmacionRecargar() {
		String[][] lines = (String[][]) null;
        String linea = null;
        // Checks service type in the same order as seleccionMensajeVenta: pin, GranDT, DirecTV,
        // then plain recharge. Keep both chains in step so the data confirmed matches the message
        // sent.
        if (getProductoSeleccionado().getServicio().tipoPin()) {
			lines = new String[][]
				{
					{ getProductoSeleccionado().getServicio().getNombre() },
					{ getProductoSeleccionado().getNombre() }
			};
        }
        else if (getProductoSeleccionado().getServicio().tipoGranDT()) {
            String tipoDoc = getGranDTFormSeleccionTipoDocumento().getString(getGranDTFormSeleccionTipoDocumento().getSelectedIndex());
            String documento = getGranDTFormDocumento().getString();
            String monto = "$ " + getGranDTFormMonto().getString();
			lines = new String[][]
				{
					{ getProductoSeleccionado().getProveedor().getNombre() },
					{ tipoDoc },
					{ documento },
					{ monto }
			};
        }
        else if (getProductoSeleccionado().getServicio().tipoDirecTV()) {
            String idTarjeta = getViewRecargaDirecTVIdTarjeta().getString();
            // Amount fields are numeric, so ".00" is appended to show whole units. "50" becomes "$
            // 50.00". The GranDT amount gets no suffix.
            String monto = "$ " + getViewRecargaDirecTVMonto().getString() + ".00";
            // Formats the card id into groups of four. "123456789012" becomes "1234-5678-9012".
            // The field holds at most 12 digits, and fewer than 8 make substring throw
            // StringIndexOutOfBoundsException.
            idTarjeta = idTarjeta.substring(0, 4) + "-" + idTarjeta.substring(4, 8) + "-" + idTarjeta.substring(8);
            lines = new String[][]
                {
                    {getProductoSeleccionado().getProveedor().getNombre()},
                    {idTarjeta},
                    {monto}
            };
        }
		else {    
            linea = getCodigoAreaRecarga() + " " + getTelefonoRecarga();
			String monto = "$ " + getMontoRecarga() + ".00";
			lines = new String[][]
				{
					{ getProductoSeleccionado().getProveedor().getNombre() },
					{ linea },
					{ monto }
			};
		}
		// Replaces the rows of the shared model that the confirmation table already displays.
		// Depending on the service type it holds 2, 3 or 4 rows.
		getModelViewConfirmacionRecargar().setValues(lines);
	}

	public Displayable getViewConfirmacionRecarga() {
		// The form is fetched first so that its table and model exist before the model is filled.
		Displayable d = getViewConfirmacionRecargar();
		fillModelViewConfirmacionRecargar();
		return d;
	}

	public void mostrarConfirmacionRecarga() {
		try {
			new WSMessageRecargar(this).check();
			getDisplay().setCurrent(getViewConfirmacionRecarga());
		}
		catch (FieldValidationException ex) {
			alertFromException(ex);
		}
	}
	
	public Displayable getViewConfirmacionRecargaDirecTV() {
		Displayable d = getViewConfirmacionRecargar();
		fillModelViewConfirmacionRecargar();
		return d;
	}

	public void mostrarConfirmacionRecargaDTV() {
		try {
			new WSMessageRecargarDirecTV(this).check();
			getDisplay().setCurrent(getViewConfirmacionRecargaDirecTV());
		}
		catch (FieldValidationException ex) {
			alertFromException(ex);
		}
	}

	public Displayable getViewConfirmacionGranDT() {
		Displayable d = getViewConfirmacionRecargar();
		fillModelViewConfirmacionRecargar();
		return d;
	}

	public void mostrarConfirmacionGranDT() {
		try {
			new WSMessageGranDT(this).check();
			getDisplay().setCurrent(getViewConfirmacionGranDT());
		}
		catch (FieldValidationException ex) {
			alertFromException(ex);
		}
	}

	public void cargarChoicesProductosConsultaTransaccion() {
		// Fills the choice only while it is empty, so repeated visits do not duplicate entries.
		// Products from a later login are not added.
		if (getChoiceProductos().size() == 0) {
			for (int i = 0; i < productos.size(); i++) {
				Producto producto = (Producto) productos.elementAt(i);
				getChoiceProductos().append(producto.getNombre(), null);
			}
		}
	}

	/**
	 * <p>Obtiene el formulario de consulta Transacciones y carga el combo de los
	 * productos disponibles.
	 * @return Displayable - El formulario de consulta de transacciones
	 */
    public Displayable mostrarConsultaTransacciones() {
		Displayable d = getFormConsultaTxns();
		cargarChoicesProductosConsultaTransaccion();
		return d;
    }

	/**
	 * Positions match the entries of choiceEstado: Confirmadas maps to "OK", Pendientes to "PE",
	 * Anuladas to "RV". Adding an entry there requires adding its code here at the same position.
	 */
	private static final String [] estados = new String [] {"OK", "PE", "RV"};

	public String getEstadoSeleccionado() {
		// A popup ChoiceGroup always has one element selected. The all-false flags set in
		// getChoiceEstado leave the first one selected, so the default is "OK".
		return estados[getChoiceEstado().getSelectedIndex()];
	}

	/**
	 * The choice index is used directly as an index into productos, whose every product was
	 * appended to choiceProductos in the same order.
	 */
	public Producto getProductoSeleccionadoConsultaVentas() {
		return (Producto) productos.elementAt(choiceProductos.getSelectedIndex());
	}

    String app_version = null;

	public String getAppVersion() {
        if (app_version == null)
			app_version = getAppProperty("MIDlet-Version");
		return app_version;
	}

    String app_releasedate = null;

	public String getAppReleaseDate() {
        if (app_releasedate == null) {
			String desc = getAppProperty("MIDlet-Description");
			// Skips only the length of the prefix, not its text. MIDlet-Description must exist and
			// start with "Published on ". For example, "Published on X" gives "X". A missing
			// property throws NullPointerException, and a shorter text throws
			// StringIndexOutOfBoundsException.
			app_releasedate = desc.substring("Published on ".length());
		}
		return app_releasedate;
	}

    String app_customer = null;

	public String getAppCustomer() {
        if (app_customer == null)
			app_customer = getAppProperty("MIDlet-Customer");
		return app_customer;
	}

    String app_vendor_fantasy = null;

	public String getAppVendorFantasy() {
        if (app_vendor_fantasy == null)
			app_vendor_fantasy = getAppProperty("MIDlet-Vendor-Fantasy");
		return app_vendor_fantasy;
	}

	public boolean in_testing_mode() {
		return (get_current_execution_level() < 1);
	}

	int execution_mode = -99;

	/**
	 * <p>Retrieve the application's current execution level</p>
	 */
	public int get_current_execution_level() {
		// -99 marks "not read yet". A missing or non-numeric MIDlet-Execution-Mode falls back to
		// 0, which in_testing_mode treats as testing. A property that really equals -99 is parsed
		// again on every call.
		try {
			if (execution_mode == -99)
				execution_mode = Integer.parseInt(getAppProperty("MIDlet-Execution-Mode"));
		}
		catch (Exception ex) {
			execution_mode = 0;
		}
		return execution_mode;
	}

	int app_connection_retries = -1;

	/**
	 * <p>Retrieve the number of connection retries</p>
	 */
	public int getAppConnectionRetries() {
		// -1 marks "not read yet". A missing or non-numeric property gives 1 retry.
		if (app_connection_retries == -1) {
			try {
				app_connection_retries = Integer.parseInt(getAppProperty("App-Connection-Retries"));
			}
			catch (Exception ex) {
				app_connection_retries = 1;
			}
		}
		return app_connection_retries;
	}

	long app_connection_timeout = -1;

	/**
	 * <p>Retrieve the connection timeout in milliseconds</p>
	 */
	public long getAppConnectionTimeout() {
		// Milliseconds. A missing or non-numeric property gives 15000, and only a successfully
		// parsed value is printed.
		if (app_connection_timeout == -1) {
			try {
				app_connection_timeout = Long.parseLong(getAppProperty("App-Connection-Timeout"));
				System.out.println("getAppConnectionTimeout(): timeout=<"+
					(new Long(app_connection_timeout)).toString()+">.");
			}
			catch (Exception ex) {
				app_connection_timeout = 15000;
			}
		}
		return app_connection_timeout;
	}

	long app_connection_retries_delay = -1;

	/**
	 * <p>Retrieve the amount of time in milliseconds to delay between retries</p>
	 */
	public long getAppConnectionRetriesDelay() {
		// Milliseconds between retries. A missing or non-numeric property gives 5000.
		if (app_connection_retries_delay == -1) {
			try {
				app_connection_retries_delay = Long.parseLong(getAppProperty("App-Connection-Retries-Delay"));
			}
			catch (Exception ex) {
				app_connection_retries_delay = 5000;
			}
		}
		return app_connection_retries_delay;
	}

    public Alert showError(String title, String msg) {
        Alert _alert = new Alert("Error " + title);
        _alert.setString("Error: " + msg);
        _alert.setType(AlertType.ERROR);
        // The alert is displayed immediately over the current screen and also returned to the
        // caller.
        switchDisplayable(_alert, getDisplay().getCurrent());
        return _alert;
    }

	boolean _forzandoCambioClave = false;

	/** 
	 * <p>Retrieve a value which tells whether we're forcing the change password screen to be shown</p>
	 * @return boolean - If TRUE, then we're forcing the change password screen to be shown
	 */
	public boolean getForzandoCambioClave() {
		return _forzandoCambioClave;
	}

	/**
	 * <p>Helper method to set force to show the change password screen</p>
	 */
	private void setForzandoCambioClave() {
		_forzandoCambioClave = true;
	}

	/**
	 * <p>Si la clave es 123456 muestra el cambio obligatorio de clave, si no el menu principal</p>
	 */
	public void forzarCambioClave() {
		Displayable next = null;
		// Forces a password change when the typed password equals a fixed literal. The back
		// command is removed and the flag is set, so the change form cannot be left through its
		// own commands. Neither change is undone in this class.
		if (getPassword().getString().compareTo("123456") == 0) {
			next = getFormCambioClave();
			Form f = getFormCambioClave();
			f.removeCommand(getBackCommand());
			f.setTitle("Cambio Obligatorio de Clave");
			setForzandoCambioClave();
		}
		else
			next = getMenuPrincipal();
		switchDisplayable(null, next);
	}

	public static String GetIMEI() {
		String ret = null;
		// ret starts as null, so the first property is always read. Vendor-specific properties are
		// tried in a fixed order, the first non-empty value wins, and the result is "" when none
		// is set.
		if (ret == null || ret.length() == 0) {
			ret = System.getProperty("com.siemens.IMEI");
		}
		if (ret == null || ret.length() == 0) {
			ret = System.getProperty("com.samsung.imei");
		}
		if (ret == null || ret.length() == 0) {
			ret = System.getProperty("com.sonyericsson.imei");
		}
		if (ret == null || ret.length() == 0) {
			ret = System.getProperty("IMEI");
		}
		if (ret == null || ret.length() == 0) {
			ret = System.getProperty("com.motorola.IMEI");
		}
		if (ret == null || ret.length() == 0) {
			ret = System.getProperty("com.nokia.mid.imei");
		}
		return (ret == null ? "" : ret);
	}

	public Form getGenericForm() {
		return getViewTransacciones();
	}

	/**
	 * Reuses the "Ventas" form as a generic table view. tableRows must not be null, and the model
	 * always has four columns. A null title becomes empty, and a null table title falls back to
	 * the form title.
	 */
	public void makeGenericForm(String title, String tableTitle, String [] tableColumnTitles,
		String [][] tableRows, String totalText) {
		Form form = getGenericForm();
        TableItem table = getTableConsultaTxns ();
		if (title == null)
			title = "";
		SimpleTableModel stm = new SimpleTableModel(tableRows.length, 4);
		stm.setColumnNames(tableColumnTitles);
		stm.setValues(tableRows);
		form.setTitle(title);
		table.setTitle(tableTitle != null ? tableTitle : title);
		table.setModel(stm);
		// A null total hides both the label and the text of the total item.
		if (totalText == null) {
			getTotalVentas().setLabel(null);
			getTotalVentas().setText(null);
		}
		else {
			getTotalVentas().setText(totalText);
		}
	}

	private Displayable getViewConsultaPromociones() {
		return getFormConsultaPromociones();
	}

	/**
	 * The promotions form is reused, so earlier items are removed first. A spacer separates
	 * consecutive promotions, but none comes before the first. An empty vector yields a single "no
	 * promotions" item.
	 */
	public void buildFormPromociones(Vector promos, String title) {
		Form f = getFormConsultaPromociones();
		if (f == null)
			f = new Form(title);
		f.setTitle(title);
		f.deleteAll();
		StringItem si = null;
		if (promos.isEmpty()) {
			si = new StringItem("No Existen Promociones Disponibles.", "");
			f.append(si);
		}
		else {
			for (int i = 0; i < promos.size(); i++) {
				Promocion p = (Promocion) promos.elementAt(i);
				if (si != null) {
					f.append(new Spacer(1, 1));
				}
				
				si = new StringItem(p.getProveedor().getNombre(), p.getExtra());
				f.append(si);
			}
		}
		// Uses the backCommand field directly. It must already have been created by
		// getBackCommand, which building menuConsultas does. Adding a command that is already
		// present has no effect in MIDP.
		f.addCommand(backCommand);
		setFormConsultaPromociones(f);
		f.setCommandListener(this);
	}

	public void setPromosHoy(Vector promos) {
		promosHoy = promos;
	}

	public void setPromosManiana(Vector promos) {
		promosManiana = promos;
	}

	Form currentViewPromociones = null;

	void setFormConsultaPromociones(Form f) {
		currentViewPromociones = f;
	}

	/**
	 * Never returns null. An empty form is created when none is stored.
	 */
	Form getFormConsultaPromociones() {
		if (currentViewPromociones == null)
			currentViewPromociones = new Form("");
        return currentViewPromociones;
	}

	Hashtable menusProductos = new Hashtable();

	/**
	 * Caches one MenuServicio per service object in menusProductos. A failed construction is not
	 * cached, so it is attempted again on the next selection.
	 */
	List getMenuServicio() {
		int idx = get__menuPrincipal__().getSelectedIndex();
		List l = null;
		// The service is taken from the main menu selection, which is only meaningful while
		// services occupy the top positions.
		if (idx < servicios.size()) {
			Servicio s = (Servicio) servicios.elementAt(idx);
			l = (List) menusProductos.get(s);
			if (l == null) {
				try {
					l = new MenuServicio(this, s);
					menusProductos.put(s, l);
				}
				catch (Exception ex) {
					l = null;
				}
			}
		}
		return l;
	}

	/**
	 * Builds the main menu with one entry per service at the top, in the order of servicios,
	 * followed by the fixed entries. With two services A and B the list reads A, B, Consultas,
	 * Otros, Ultimo Ticket, Gestión de Caja. A selected index below servicios.size() therefore
	 * names a service, and both __menuPrincipal__Action and getMenuServicio depend on that.
	 */
	List getMenuPrincipal() {
		// Every call rebuilds the main menu, and in supervisor mode also the "Otros" and
		// "Consultas" menus. Services are therefore inserted once per build and never pile up. Any
		// reference kept to an earlier instance of those lists no longer matches the fields
		// compared in commandAction.
		List l = getMenuPrincipalControlado();
		Servicio s = null;
		int i = 0;
		for (i = 0; i < servicios.size(); i++) {
			s = (Servicio) servicios.elementAt(i);
			l.insert(i, s.toString(), null);
			// Runs once per service. With no services, no selection is set here.
			l.setSelectedIndex(0, true);
		}
		return l;
	}

	Alert __currentAlert = null;
	Displayable __currentAlertDisp = null;

	private void setCurrentAlertAndDisplayable(Alert a, Displayable disp) {
		__currentAlert = a;
		__currentAlertDisp = disp;
	}

	private Alert getCurrentAlert() {
		return __currentAlert;
	}

	private Displayable getCurrentAlertDisplayable() {
		return __currentAlertDisp;
	}

	public void cleanupFormNuevoOperador() {
		getNClave();
		getN_clave().setString ("");
		getN_confirmar_clave().setString ("");
		getN_nombre().setString ("");
		getN_usuario().setString ("");
	}

	public void cleanupFormCambioClave() {
		getM_clave_nueva().setString ("");
		getM_clave_repeticion().setString ("");
		getM_clave_actual().setString ("");
	}

	public void cleanupFormCambioClaveOperador() {
		getM_operador().setString ("");
		cleanupClavesFormCambioClaveOperador();
	}

	public void cleanupClavesFormCambioClaveOperador() {
		getM_confirm_clave().setString ("");
		getM_nueva_clave().setString ("");
	}

	public Printer getPrinter() {
		return printer;
	}

	public void printPinTicket() {
		// The ticket request takes a type and key@value parameters. Transaction id 123 gives
		// "txn@123".
		switchDisplayable(null, getNewWaitScreen(
			wsmsgfactory.getWsMessageTicket("pin", "txn@"+getPinTransaccionId().getText()),
				getMenuPrincipal(), printForm));
	}

	public void printRecargaTicket() {
		switchDisplayable(null, getNewWaitScreen(
			wsmsgfactory.getWsMessageTicket("txn", "txn@"+getViewRecargaFinalizadaIdTrans().getText()),
				getMenuPrincipal(), printForm));
	}
	
	public void printDirecTVTicket() {
		// Two pairs are joined with a comma, for example "txn@123,iddtv@456".
		switchDisplayable(null, getNewWaitScreen(wsmsgfactory.getWsMessageTicket("directv", "txn@" +
			getViewDirecTVIdTrans().getText() + ",iddtv@" + getViewDirecTVIdDirecTV().getText()), getMenuPrincipal(), printForm));
	}

	public void printOtosServiciosTicket() {
		switchDisplayable(null, getNewWaitScreen(
			wsmsgfactory.getWsMessageTicket("financial", "id@"+getViewOtrosServiciosIdTrans().getText()),
				getMenuPrincipal(), printForm));
	}
        
        public void callEarnings(){
        try {
            // obtengo la fecha inicial y final
            Date fechai = consultaGananciasFechaInicio.getDate();
            Date fechaf = consultaGananciasFechaFin.getDate();
            // Only the user whose name, upper-cased, equals the supervisor username literal may
            // query earnings. This check comes before any date checks.
            if (getVendedor().getUsuario().toUpperCase().compareTo(SUPERV) != 0)
                throw new FieldValidationException("Este usuario no tiene permisos para realizar la consulta requerida.", null);
            // A positive DateCmp is taken to mean the first date is later. Equal dates pass, so a
            // single-day range is accepted.
            if (DateTools.DateCmp(fechai, fechaf) > 0)
                throw new FieldValidationException("\"Fecha Hasta\" debe ser superior a \"Fecha Desde\"",
                    getConsultaGananciasFechaInicio());
            if (DateTools.DateCmp(fechai, new Date()) > 0)
                throw new FieldValidationException("\"Fecha Deste\" no puede estar en el Futuro",
                    getConsultaGananciasFechaInicio());
            if (DateTools.DateCmp(fechaf, new Date()) > 0)
                throw new FieldValidationException("\"Fecha Hasta\" no puede estar en el Futuro",
                    getConsultaGananciasFechaFin());
            // Parameters are comma-separated key@value pairs, the same form the ticket printing
            // methods use.
            String params =
                "fechai@" +
                    DateTools.FormatDateTime(fechai, false) +
                    ",fechaf@" +
                    DateTools.FormatDateTime(fechaf, false);
            // The result is shown on printForm, and failure returns to the queries menu.
            switchDisplayable(null, getNewWaitScreen(wsmsgfactory.getWsMessageTicket("earnings", params),
                    getMenuConsultas(), printForm));
        }
        catch (FieldValidationException ex) {
            alertFromException(ex);
        }
    }
        
	void alertFromException(FieldValidationException ex) {
		Alert _alert = new Alert("Error");
		_alert.setString("Error: " + ex.getMessage());
		_alert.setType(AlertType.ERROR);

		// Moves focus to the offending field first, then shows the error over the screen that is
		// current at that point.
		Item it = ex.getItem();
		if (it != null) {
			getDisplay().setCurrentItem(it);
		}

        switchDisplayable(_alert, getDisplay().getCurrent());
	}

	private TextField importeOtrosServicios;
	public TextField getImporteOtrosServicios() {
		return importeOtrosServicios;
	}

}
