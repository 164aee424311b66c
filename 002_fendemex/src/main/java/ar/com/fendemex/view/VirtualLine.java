package ar.com.fendemex.view;

import ar.com.fendemex.Constants;
import ar.com.fendemex.SHA;
import ar.com.fendemex.Vendor;
import ar.com.fendemex.ws.request.WSRequest;
import ar.com.fendemex.ws.request.WSRequestGetComercios;
import ar.com.fendemex.ws.request.WSRequestLogin;
import ar.com.fendemex.ws.response.Comercio;
import ar.com.fendemex.ws.response.TerminalInfo;
import ar.com.fendemex.ws.response.WSResponseGetComercios;
import ar.com.fendemex.ws.response.WSResponseLogin;
import ar.com.fendemex.wsproxyclient.WSResellerSOAPProxyClient;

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
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import org.netbeans.microedition.lcdui.SimpleTableModel;
import org.netbeans.microedition.lcdui.TableItem;
import org.netbeans.microedition.lcdui.WaitScreen;
import org.netbeans.microedition.util.Executable;
import org.netbeans.microedition.util.SimpleCancellableTask;

/**
 * This is the MIDlet entry point and the single CommandListener for every screen. Screens and
 * commands are created lazily by their getters and cached in fields. Command handlers compare
 * against those fields, so each component must be obtained through its getter before it can
 * receive events.
 */
public class VirtualLine  extends MIDlet
    implements CommandListener, Constants {

    /**
   * Are we currently paused?
   */
  private boolean midletPaused = false;

  /**
   * WebService Proxy Client
   */
  private WSResellerSOAPProxyClient ws = null;
  private String lasterror;
  private Vendor vendor;
  private WSMessageFactory wsmsgfactory;
  private WaitScreen waitLogin;
  private Alert alert;
  private List menuConsultas;
  private Form viewAsignacionFinalizada;
  private StringItem viewAsignacionFinalizadaResultOper;
  private StringItem viewAsignacionFinalizadaSaldo;
  private StringItem viewAsignacionFinalizadaComisiones;
  private Form formCobroComisiones;
  private TextField montoCobroComisiones;
  private Alert falloConexion;
  private Form viewTerminalInfo;
  private TableItem tableTerminalInfo;
  private Form viewAsignaciones;
  private TableItem tableConsultaUltTxnsNoOk;
  private Form formConsultaVentas;
  private DateField formConsultaVentasFechaHasta;
  private DateField formConsultaVentasFechaDesde;
  private Form viewSaldo;
  private StringItem ecomision;
  private StringItem esaldo;
  private StringItem saldoViewComercio;
  private Form form;
  private TextField textField;
  private Form viewConfirmacionAsignar;
  private TableItem tableItem;
  private StringItem stringItem;
  private Alert alertFinAsignar;
  private Form formLogin;
  private TextField username;
  private TextField password;
  private Alert confirmaSalir;
  private List menuOtros;
  private Form formCambioClave;
  private TextField m_clave_repeticion;
  private TextField m_clave_nueva;
  private TextField m_clave_actual;
  private Form viewConsultaGeneric;
  private StringItem viewConsultaGenericFooter;
  private TableItem viewConsultaGenericTable;
  private Form formConsultaCompras;
  private DateField formConsultaComprasFechaDesde;
  private DateField formConsultaComprasFechaHasta;
  private Form formAsignar;
  private TextField formAsignarMonto;
  private ChoiceGroup formAsignarComboIdAsignasion;
  private Alert alertOk;
  private List menuPrincipal;
  private Command ok;
  private Command formAsignarComandoAtras;
  private Command formAsignarComandoAsignar;
  private Command backCommand;
  private Command exitCommand;
  private Command Asignar;
  private Command LoginCommand;
  private Command backCommand2;
  private Command okCommand;
  private Command viewGenericCommand;
  private Command cancelCommand;
  private Command exitCommand1;
  private Command back;
  private Command exitCommand2;
  private org.netbeans.microedition.util.SimpleCancellableTask loginTask;
  private org.netbeans.microedition.lcdui.SimpleTableModel modelViewConfirmacionAsignar;
  private org.netbeans.microedition.lcdui.SimpleTableModel genericModel;
  /**
   * This initializer runs before the constructor body and builds a placeholder wait screen with no
   * task. Every send replaces it, and commandAction routes wait-screen events only from the screen
   * currently held here.
   */
  public WaitScreenConnection waitConnection = getNewWaitScreen(null,null,null);
  /**
   * WebService Proxy Client
   */
  WSResellerSOAPProxyClient dis_ws;
  String app_version = null;
  String app_releasedate = null;
  String app_customer = null;
  String app_vendor_fantasy = null;
  /**
   * -99 marks "not yet read". A missing or non-numeric MIDlet-Execution-Mode becomes 0, which
   * counts as testing.
   */
  int execution_mode = -99;
  /**
   * -1 marks "not yet read". A JAD value of exactly -1 is therefore read again on every call.
   */
  int app_connection_retries = -1;
  long app_connection_retries_delay = -1;
  boolean _forzandoCambioClave = false;
  TerminalInfo tinf = TerminalInfo.LoadFromStore();
  Vector comercios = null;
  
  /**
   * The VirtualLine constructor.
   */
  public VirtualLine () {
      // Field initializers, including the -99 and -1 sentinels, run before this body, so the lazy
      // property getters called here read the JAD values and cache them before the proxy is built.
      dis_ws = new WSResellerSOAPProxyClient(this.get_current_execution_level(),
                                             this.getAppConnectionRetries(),
                                             this.getAppConnectionRetriesDelay() );
      ws = null;
      wsmsgfactory = new WSMessageFactory(this);
  }

  private String getTestingUsername() {
      return "";
  }

  private String getTestingPassword() {
      return "";
  }

  /**
   * This flag is appended right after the version in the login title. A version "1.0" in testing
   * shows as "v1.0t".
   */
  public String GetStatusFlag() {
      if(this.in_testing_mode()) {
          return "t";
      } else {
          return "p";
      }
  }
  
  private String getTitle() {
      // Missing JAD properties show up as the text "null" through string concatenation.
      return getAppCustomer() + " v" + getAppVersion() + GetStatusFlag() + " by " + getAppVendorFantasy();
  }

  public void cleanup() {
  }
  
  public void cleanupFormRecarga() {
    try {
        // On an empty POPUP combo, setSelectedIndex throws IndexOutOfBoundsException. That is
        // ignored so the amount field is still cleared.
        getFormAsignarComboIdAsignasion().setSelectedIndex(0,true);
    } catch(Exception init) {}
    getFormAsignarMonto().setString("");
  }

  
  /**
   * Returns an initiliazed instance of WS component.
   * @return the initialized component instance
   */
  public WSResellerSOAPProxyClient getWS() {
    return ws;
  }
  
  public WSResellerSOAPProxyClient getDisWS() {
    return dis_ws;
  }

  /**
   * Initilializes the application.
   * It is called only once when the MIDlet is started. The method is called before the <code>startMIDlet</code> method.
   */
  private void initialize() {
  // These two screens are built eagerly rather than through lazy getters. menuConsultasAction
  // passes the viewSaldo field directly as a success target, and setSaldoResult writes to esaldo
  // and ecomision directly, so all of them must exist before any query runs.
  this.tableTerminalInfo = new TableItem(this.getDisplay(),"");
  this.viewTerminalInfo = new Form("Información de la terminal",new Item[] {this.tableTerminalInfo});
  this.viewTerminalInfo.addCommand(this.getBackCommand());
  this.viewTerminalInfo.setCommandListener(this);
  this.viewSaldo = new Form("Saldo",new Item[] {this.getSaldoViewComercio(),this.getEsaldo(),this.getEcomision()});
  this.viewSaldo.addCommand(this.getBackCommand());
  this.viewSaldo.setCommandListener(this);
  }

/**
   * Starts the MIDlet showing the login form.
   */
  public void startMIDlet() {
    switchDisplayable(null, getFormLogin());
  }

  
  /**
   * Called when the MIDlet is resumed.
   */
  public void resumeMIDlet() {
  }
  
  /**
   * Switches the current displayable, showing the alert first if one is given.
   * @param alert the Alert to show first, or null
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
   * Responds to the commands issued on the screens of the application.
   * @param command the command object that has been activated
   * @param displayable the Displayable where the event has occurred
   */
  public void commandAction(Command command, Displayable displayable) {
  // Events are dispatched first by the identity of the screen, then by the command. Screens that
  // were never created are null fields and never match.
  if (displayable == confirmaSalir) {
    if (command == cancelCommand) {
      switchDisplayable(null, getMenuPrincipal());
    } else if (command == exitCommand1) {
      exitMIDlet();
    }
  } else if (displayable == form) {
    if (command == back) {
    }
    else if (command == ok) {
    }
  } else if (displayable == formAsignar) {
    if (command == formAsignarComandoAsignar) {
    try
    {
      // The confirmation screen appears only if check returns normally. Any exception's message is
      // shown in an error alert over the still-current form.
      WSMessageAsignar msg = new WSMessageAsignar(this);
          msg.check();
      mostrarConfirmacionAsignar();
      } catch (Exception ex) {
      this.showError("Error",ex.getMessage());
      }
    } else if (command == formAsignarComandoAtras) {
      switchDisplayable(null, getMenuPrincipal());
    }
  } else if (displayable == formCambioClave) {
    if (command == backCommand) {
      switchDisplayable(null, getMenuOtros());
    } else if (command == ok) {
      // This chooses where a failed password change returns. During a forced change, failure goes
      // back to the change form, so the user cannot reach the menus without a successful change.
      // Success still shows alertOk over the main menu.
      Displayable back = null;
      if(!this.getForzandoCambioClave())
          back = this.getMenuOtros();
      else
          back = this.getFormCambioClave();
          
      this.send(this.wsmsgfactory.getWsMessageCambioClave(),back,getAlertOk());
    }
  } else if (displayable == formCobroComisiones) {
    if (command == back) {
      switchDisplayable(null, getMenuOtros());
    } else if (command == ok) {
        this.send(this.wsmsgfactory.getWsMessagePagoComisiones(),
                  getMenuOtros(),
                  getAlertOk());
    }
  } else if (displayable == formConsultaCompras) {
    if (command == back) {
      switchDisplayable(null, getMenuConsultas());
    } else if (command == ok) {
        // Failure returns to the main menu. Success shows the shared generic view titled for
        // purchases.
        this.send(this.wsmsgfactory.getWsMessageGetCompras(),getMenuPrincipal(),getViewConsultaCompras());
    }
  } else if (displayable == formConsultaVentas) {
    if (command == back) {
      switchDisplayable(null, getMenuConsultas());
    } else if (command == ok) {
        // This is the same flow as Mis Asignaciones, but the shared generic view gets the
        // Asignaciones title.
        this.send(this.wsmsgfactory.getWsMessageGetVentas(),getMenuPrincipal(),getViewConsultaVentas());
    }
  } else if (displayable == formLogin) {
    if (command == LoginCommand) {
        // Showing the login wait screen runs its login task. SUCCESS_COMMAND or FAILURE_COMMAND
        // comes back to this method under waitLogin.
        switchDisplayable(null, getWaitLogin());
    }
  } else if (displayable == menuConsultas) {
    if (command == List.SELECT_COMMAND) {
      menuConsultasAction();
    } else if (command == backCommand) {
      switchDisplayable(null, getMenuPrincipal());
    }
  } else if (displayable == menuOtros) {
    if (command == List.SELECT_COMMAND) {
      menuOtrosAction();
    } else if (command == back) {
      switchDisplayable(null, getMenuPrincipal());
    }
  } else if (displayable == menuPrincipal) {
    if (command == List.SELECT_COMMAND) {
      menuPrincipalAction();
    } else if (command == exitCommand2) {
      switchDisplayable(null, getConfirmaSalir());
    }
  } else if (displayable == viewAsignacionFinalizada) {
    if (command == ok) {
      switchDisplayable(null,this.getMenuPrincipal());
    }
  } else if (displayable == viewAsignaciones) {
    if (command == back) {
      switchDisplayable(null, getMenuConsultas());
    }
  } else if (displayable == viewConfirmacionAsignar) {
    if (command == back) {
        switchDisplayable(null,this.getFormAsignar());
    } else if (command == ok) {
        this.send(this.wsmsgfactory.getWsMessageAsignar(),getMenuPrincipal(),getViewAsignacionFinalizada());
    }
  } else if (displayable == viewConsultaGeneric) {
    if (command == viewGenericCommand) {
      switchDisplayable(null, getMenuConsultas());
    }
  } else if (displayable == viewSaldo) {
    if (command == backCommand) {
      switchDisplayable(null, getMenuConsultas());
    }
  } else if (displayable == viewTerminalInfo) {
    if (command == backCommand) {
      switchDisplayable(null, getMenuConsultas());
    }
  } else if (displayable == waitLogin) {
    if (command == org.netbeans.microedition.lcdui.WaitScreen.FAILURE_COMMAND) {
      switchDisplayable(getAlert(), getFormLogin());
      // The error alert is shown over the login form so the user can retry with the same field
      // contents.
      loginTask = null;
    } else if (command == WaitScreen.SUCCESS_COMMAND) {
        forzarCambioClave();
    }
  } else if (displayable == waitConnection) {
    if (command == WaitScreen.FAILURE_COMMAND) {
      // The failure alert shows lasterror, which setLasterror keeps in sync, before moving to the
      // screen chosen when send was called.
      switchDisplayable(getFalloConexion(), this.waitConnection.getNextOnFail());
    } else if (command == WaitScreen.SUCCESS_COMMAND) {
      // When the success target is an Alert, it is shown over the main menu, so dismissing it
      // lands on the menu rather than on the form that started the operation.
      Displayable nextOnSuccess = this.waitConnection.getNextOnSuccess();
      // Si es un alert (ok) le mando el menu principal para que salga
      // limpio de la operacion
      if(nextOnSuccess instanceof Alert) {
        this.switchDisplayable((Alert)nextOnSuccess,this.getMenuPrincipal());
      } else {
        this.switchDisplayable(null, this.waitConnection.getNextOnSuccess());
      }
    }
  }

  }
  
  
  
  /**
  * Returns an initiliazed instance of ok component.
  * @return the initialized component instance
  */
  public Command getOk() {
    if (ok == null) {
      ok = new Command("Ok", Command.OK, 0);
    }
    return ok;
  }

  
    /**
     * Returns an initiliazed instance of waitLogin component.
     * @return the initialized component instance
     */
    public WaitScreen getWaitLogin() {
        // The wait screen and its task are bound once, when the screen is first created. Later
        // logins reuse the same screen.
        if (waitLogin == null) {
            loginTask = null;
            waitLogin = new WaitScreen(getDisplay());
            waitLogin.setTitle("Ingresando al sistema");
            waitLogin.setCommandListener(this);
            waitLogin.setTask(getLoginTask());
        }
        return waitLogin;
    }

    /**
     * Returns an initiliazed instance of alert component.
     * @return the initialized component instance
     */
    public Alert getAlert() {
        if (alert == null) {
            alert = new Alert("Error", getLasterror(), null, AlertType.ERROR);
            alert.setTimeout(Alert.FOREVER);
        }
        return alert;
    }
    protected Vendor getVendedor() {
        return vendor;
    }
    /**
     * Supervisor mode means profile "1". This requires a vendor, which is null after a failed
     * login.
     */
    protected boolean modoSupervisor() {
        return (getVendedor().getPerfil().compareTo(PROF_SUPERV) == 0);
    }
    protected Vendor initVendor() {
        vendor = new Vendor();
        vendor.setUsuario(username.getString());
        try {
            // The digest returned by SHA.getEncoded is upper-cased. If it throws, the vendor keeps
            // no clave.
            vendor.setClave(SHA.getEncoded(password.getString()).toUpperCase());
        } catch (Exception e) {
        }
        // The terminal is always "1" here.
        vendor.setTerminal("1");
        return vendor;
    }
    protected WSRequest fillWSRequest(WSRequest req) {
        return req;
    }

/**
     * Returns an initiliazed instance of loginTask component.
     * @return the initialized component instance
     */
    public SimpleCancellableTask getLoginTask() {
        if (loginTask == null) {
            loginTask = new SimpleCancellableTask();
            loginTask.setExecutable(new Executable() {

                public void execute() throws Exception {
                    try {
                        // The request carries the text of the username and password fields as
                        // typed. initVendor is not used on this path.
                        WSRequestLogin request = new WSRequestLogin(getUsername().getString(), getPassword().getString());
                        WSResellerSOAPProxyClient disWS = getDisWS();
                        WSResponseLogin response = new WSResponseLogin();
                        waitLogin.setText("Conectando...");
                        waitLogin.repaint();
                        response.parse(disWS.login(request.build()));
                        waitLogin.setText("Analizando respuesta... ");
                        // Any nonzero return code is a failure. The message takes the form "[rc]
                        // detail": rc 3 with detail "x" gives "[3] x".
                        if (response.getRc() != 0) {
                            throw new Exception("[" + response.getRc() + "] " + response.getDetail());
                        }
                        waitLogin.setText("Obteniendo Comercios... ");
                        // obtenerComercios catches its own exceptions. If fetching fails on the
                        // first login, comercios stays null and fillComboComercios throws, so the
                        // login fails through the catch below.
                        obtenerComercios();
                        fillComboComercios();
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println("Error:" + e.getMessage());
                        // On any failure the vendor is cleared and lasterror is recorded before
                        // rethrowing. The rethrow makes the WaitScreen fire FAILURE_COMMAND.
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
     * Returns an initiliazed instance of menuConsultas component.
     * @return the initialized component instance
     */
    public List getMenuConsultas() {
        if (menuConsultas == null) {
            menuConsultas = new List("Consultas", Choice.IMPLICIT);
            menuConsultas.append("Saldo", null);
            menuConsultas.append("Asignaciones", null);
            menuConsultas.append("Mis Asignaciones", null);
            menuConsultas.addCommand(getBackCommand());
            menuConsultas.setCommandListener(this);
            // The flags array must have one entry per appended item. MIDP rejects a shorter array,
            // so adding a menu item means extending it.
            menuConsultas.setSelectedFlags(new boolean[] { false, false, false });
        }
        return menuConsultas;
    }
    public void menuConsultasAction() {
        // Items are matched by their exact label text, so these strings must stay identical to the
        // appended ones.
        String label = getMenuConsultas().getString(getMenuConsultas().getSelectedIndex());
        if (label != null) {
            if (label.equals("Saldo")) {
                // Saldo has no input form, so the query starts right away. Failure returns to this
                // menu and success shows viewSaldo.
                this.switchDisplayable(null,this.getNewWaitScreen(this.wsmsgfactory.getWsMessageGetSaldo(),getMenuConsultas(),viewSaldo));
            } else if (label.equals("Asignaciones")) {
                switchDisplayable(null, getFormConsultaVentas());
            } else if (label.equals("Mis Asignaciones")) {
                switchDisplayable(null, getFormConsultaCompras());
            }
        }
    }
    /**
     * Returns an initiliazed instance of falloConexion component.
     * @return the initialized component instance
     */
    public Alert getFalloConexion() {
        if (falloConexion == null) {
            // This alert is created with the error text current at that moment. Afterwards
            // setLasterror keeps its text up to date.
            falloConexion = new Alert("Error", getLasterror(), null, AlertType.ERROR);
            falloConexion.setTimeout(Alert.FOREVER);
        }
        return falloConexion;
    }
    /**
     * Returns an initiliazed instance of backCommand component.
     * @return the initialized component instance
     */
    public Command getBackCommand() {
        if (backCommand == null) {
            backCommand = new Command("Volver", javax.microedition.lcdui.Command.BACK, 0);
        }
        return backCommand;
    }
    /**
     * Returns an initiliazed instance of esaldo component.
     * @return the initialized component instance
     */
    public StringItem getEsaldo() {
        if (esaldo == null) {
            esaldo = new StringItem("Saldo: $", "", Item.PLAIN);
        }
        return esaldo;
    }
    /**
     * Returns an initiliazed instance of ecomision component.
     * @return the initialized component instance
     */
    public StringItem getEcomision() {
        if (ecomision == null) {
            ecomision = new StringItem("Comisiones Pendientes: $", "");
        }
        return ecomision;
    }

    public void menuServiciosAction2() {
    }

    public void menuProveedoresAction2() {
    }
    public void menuProductosAction2() {
    }

    /**
     * Returns an initiliazed instance of Asignar component.
     * @return the initialized component instance
     */
    public Command getAsignar() {
        if (Asignar == null) {
            Asignar = new Command("Ok", Command.OK, 0);
        }
        return Asignar;
    }


        /**
     * Returns an initiliazed instance of formLogin component.
     * @return the initialized component instance
     */
    public Form getFormLogin() {
        if (formLogin == null) {
            // The title is computed only when the form is first created, so later property changes
            // do not reach it.
            formLogin = new Form(getTitle() , new Item[] { getUsername(), getPassword() });
            formLogin.addCommand(getLoginCommand());
            formLogin.setCommandListener(this);
        }
        return formLogin;
    }
    /**
     * Returns an initiliazed instance of username component.
     * @return the initialized component instance
     */
    public TextField getUsername() {
        if (username == null) {
            // Input is limited to 32 characters, and the initial text comes from
            // getTestingUsername.
            username = new TextField("Usuario", getTestingUsername(), 32, TextField.ANY);
        }
        return username;
    }
    /**
     * Returns an initiliazed instance of password component.
     * @return the initialized component instance
     */
    public TextField getPassword() {
        if (password == null) {
            password = new TextField("Clave", getTestingPassword(), 32, TextField.ANY | TextField.PASSWORD);
        }
        return password;
    }

/**
     * Returns an initiliazed instance of loginCommand component.
     * @return the initialized component instance
     */
    public Command getLoginCommand() {
        if (LoginCommand == null) {
            LoginCommand = new Command("Ingresar", Command.OK, 0);
        }
        return LoginCommand;
    }

    /**
     * Returns an initiliazed instance of alertFinAsignar component.
     * @return the initialized component instance
     */
    public Alert getAlertFinAsignar() {
        if (alertFinAsignar == null) {
            alertFinAsignar = new Alert("Asignación", "Asignación exitosa", null, AlertType.INFO);
            alertFinAsignar.setTimeout(Alert.FOREVER);
        }
return alertFinAsignar;
    }
    /**
     * Returns an initiliazed instance of backCommand2 component.
     * @return the initialized component instance
     */
    public Command getBackCommand2() {
        if (backCommand2 == null) {
            backCommand2 = new Command("Back", Command.BACK, 0);
        }
        return backCommand2;
    }
    /**
     * Returns an initiliazed instance of menuOtros component.
     * @return the initialized component instance
     */
    public List getMenuOtros() {
        if (menuOtros == null) {
            menuOtros = new List("Otras Operaciones", Choice.IMPLICIT);
            menuOtros.append("Cobro de Comisiones", null);
            menuOtros.addCommand(getBack());
            menuOtros.setCommandListener(this);
            // There is one flag because the list has one item. Extend it together with the
            // appended items.
            menuOtros.setSelectedFlags(new boolean[] { false });
        }
        return menuOtros;
    }
    public void menuOtrosAction() {
        String label = getMenuOtros().getString(getMenuOtros().getSelectedIndex());
        if (label != null && label.equals("Cobro de Comisiones")) {
            switchDisplayable(null, getFormCobroComisiones());
        }
    }
    /**
     * Returns an initiliazed instance of formCambioClave component.
     * @return the initialized component instance
     */
    public Form getFormCambioClave() {
        if (formCambioClave == null) {
            formCambioClave = new Form("Cambio de Clave", new Item[] { getM_clave_actual(), getM_clave_nueva(), getM_clave_repeticion() });
            formCambioClave.addCommand(getBackCommand());
            formCambioClave.addCommand(getOk());
            formCambioClave.setCommandListener(this);
        }
        return formCambioClave;
    }
    /**
     * Returns an initiliazed instance of alertOk component.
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
     * Returns an initiliazed instance of m_clave_actual component.
     * @return the initialized component instance
     */
    public TextField getM_clave_actual() {
        if (m_clave_actual == null) {
            // The field takes at most 6 digits and masks them. The same limits apply to the new
            // and repeated key fields.
            m_clave_actual = new TextField("Clave Actual", "", 6, TextField.PASSWORD | TextField.NUMERIC);
            m_clave_actual.setPreferredSize(32, -1);
        }
        return m_clave_actual;
    }
    /**
     * Returns an initiliazed instance of m_clave_nueva component.
     * @return the initialized component instance
     */
    public TextField getM_clave_nueva() {
        if (m_clave_nueva == null) {
            m_clave_nueva = new TextField("Clave Nueva", "", 6, TextField.PASSWORD | TextField.NUMERIC);
            m_clave_nueva.setPreferredSize(32, -1);
        }
        return m_clave_nueva;
    }
    /**
     * Returns an initiliazed instance of m_clave_repeticion component.
     * @return the initialized component instance
     */
    public TextField getM_clave_repeticion() {
        if (m_clave_repeticion == null) {
            m_clave_repeticion = new TextField("Repetir Clave Nueva", "", 6, TextField.PASSWORD | TextField.NUMERIC);
            m_clave_repeticion.setPreferredSize(32, -1);
        }
        return m_clave_repeticion;
    }
    /**
     * Returns an initiliazed instance of back component.
     * @return the initialized component instance
     */
    public Command getBack() {
        if (back == null) {
            back = new Command("Volver", javax.microedition.lcdui.Command.BACK, 0);
        }
        return back;
    }

    /**
     * Returns an initiliazed instance of formCobroComisiones component.
     * @return the initialized component instance
     */
    public Form getFormCobroComisiones() {
        if (formCobroComisiones == null) {
            formCobroComisiones = new Form("Cobro de Comisiones", new Item[] { getMontoCobroComisiones() });
            formCobroComisiones.addCommand(getOk());
            formCobroComisiones.addCommand(getBack());
            formCobroComisiones.setCommandListener(this);
        }
        return formCobroComisiones;
    }
    /**
     * Returns an initiliazed instance of montoCobroComisiones component.
     * @return the initialized component instance
     */
    public TextField getMontoCobroComisiones() {
        if (montoCobroComisiones == null) {
            montoCobroComisiones = new TextField("Monto:", "", 32, TextField.NUMERIC);
        }
        return montoCobroComisiones;
    }
    /**
     * Returns an initiliazed instance of exitCommand component.
     * @return the initialized component instance
     */
    public Command getExitCommand() {
        if (exitCommand == null) {
            exitCommand = new Command("Exit", Command.EXIT, 0);
        }
        return exitCommand;
    }
    /**
     * Returns an initiliazed instance of form component.
     * @return the initialized component instance
     */
    public Form getForm() {
        if (form == null) {
            form = new Form("form", new Item[] { getTextField() });
            form.addCommand(getOk());
            form.addCommand(getBack());
            form.setCommandListener(this);
        }
        return form;
    }
    /**
     * Returns an initiliazed instance of textField component.
     * @return the initialized component instance
     */
    public TextField getTextField() {
        if (textField == null) {
            textField = new TextField("ID de Transacción", null, 32, TextField.NUMERIC );
        }
        return textField;
    }

    /**
     * Returns an initiliazed instance of viewAsignaciones component.
     * @return the initialized component instance
     */
    public Form getViewAsignaciones() {
        if (viewAsignaciones == null) {
            viewAsignaciones = new Form("Asignaciones de Saldo", new Item[] { getTableConsultaUltTxnsNoOk() });
            viewAsignaciones.addCommand(getBack());
            viewAsignaciones.setCommandListener(this);
        }
        return viewAsignaciones;
    }
/**
     * Returns an initiliazed instance of tableConsultaUltTxnsNoOk component.
     * @return the initialized component instance
     */
    public TableItem getTableConsultaUltTxnsNoOk() {
        if (tableConsultaUltTxnsNoOk == null) {
            tableConsultaUltTxnsNoOk = new TableItem(getDisplay(), "Listado:");
        }
        return tableConsultaUltTxnsNoOk;
    }
    /**
     * Returns an initiliazed instance of formConsultaVentas component.
     * @return the initialized component instance
     */
    public Form getFormConsultaVentas() {
        if (formConsultaVentas == null) {
            formConsultaVentas = new Form("Asignaciones", new Item[] { getFormConsultaVentasFechaDesde(), getFormConsultaVentasFechaHasta() });
            formConsultaVentas.addCommand(getOk());
            formConsultaVentas.addCommand(getBack());
            formConsultaVentas.setCommandListener(this);
        }
        return formConsultaVentas;
    }
    
    /**
     * Returns an initiliazed instance of modelViewConfirmacionAsignar component.
     * @return the initialized component instance
     */
    public SimpleTableModel getModelViewConfirmacionAsignar() {
        if (modelViewConfirmacionAsignar == null) {
            // These three empty rows are placeholders. fillModelViewConfirmacionAsignar replaces
            // them with two rows before the screen is shown.
            modelViewConfirmacionAsignar = new SimpleTableModel(new String[][] { { "" }, { "" }, { "" } },null);
        }
        return modelViewConfirmacionAsignar;
    }
    /**
     * Returns an initiliazed instance of viewConfirmacionAsignar component.
     * @return the initialized component instance
     */
    public Form getViewConfirmacionAsignar() {
        if (viewConfirmacionAsignar == null) {
            viewConfirmacionAsignar = new Form("Confirmacion", new Item[] { getStringItem(), getTableItem() });
            viewConfirmacionAsignar.addCommand(getOk());
            viewConfirmacionAsignar.addCommand(getBack());
            viewConfirmacionAsignar.setCommandListener(this);
        }
        return viewConfirmacionAsignar;
    }
    /**
     * Returns an initiliazed instance of tableItem component.
     * @return the initialized component instance
     */
    public TableItem getTableItem() {
        if (tableItem == null) {
            tableItem = new TableItem(getDisplay(), null);
            tableItem.setModel(getModelViewConfirmacionAsignar());
        }
        return tableItem;
    }
    /**
     * Returns an initiliazed instance of stringItem component.
     * @return the initialized component instance
     */
    public StringItem getStringItem() {
        if (stringItem == null) {
            stringItem = new StringItem("Se va a realizar la siguiente asignación. Está completamente seguro que los datos son correctos?", null);
        }
        return stringItem;
    }
    /**
     * Returns an initiliazed instance of genericModel component.
     * @return the initialized component instance
     */
    public SimpleTableModel getGenericModel() {
        if (genericModel == null) {
            genericModel = new SimpleTableModel(new String[][] { { "" } },null);
        }
        return genericModel;
    }
    /**
     * Returns an initiliazed instance of okCommand component.
     * @return the initialized component instance
     */
    public Command getOkCommand() {
        if (okCommand == null) {
            okCommand = new Command("Ok2", Command.OK, 0);
        }
        return okCommand;
    }
/**
     * Returns an initiliazed instance of confirmaSalir component.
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
    
    /**
     * Returns an initiliazed instance of exitCommand1 component.
     * @return the initialized component instance
     */
    public Command getExitCommand1() {
        if (exitCommand1 == null) {
            exitCommand1 = new Command("Si", "Si", Command.EXIT, 0);
        }
        return exitCommand1;
    }
    /**
     * Returns an initiliazed instance of cancelCommand component.
     * @return the initialized component instance
     */
    public Command getCancelCommand() {
        if (cancelCommand == null) {
            cancelCommand = new Command("No", "No", Command.CANCEL, 0);
        }
        return cancelCommand;
    }

    /**
     * Returns an initiliazed instance of saldoViewComercio component.
     * @return the initialized component instance
     */
    public StringItem getSaldoViewComercio() {
        if (saldoViewComercio == null) {
            saldoViewComercio = new StringItem("Comercio: ","");
        }
        return saldoViewComercio;
    }
    /**
     * Returns an initiliazed instance of formConsultaVentasFechaDesde component.
     * @return the initialized component instance
     */
    public DateField getFormConsultaVentasFechaDesde() {
        if (formConsultaVentasFechaDesde == null) {
            formConsultaVentasFechaDesde = new DateField("Fecha Desde", DateField.DATE);
            formConsultaVentasFechaDesde.setDate(new java.util.Date(System.currentTimeMillis()));
        }
        return formConsultaVentasFechaDesde;
    }
    /**
     * Returns an initiliazed instance of formConsultaVentasFechaHasta component.
     * @return the initialized component instance
     */
    public DateField getFormConsultaVentasFechaHasta() {
        if (formConsultaVentasFechaHasta == null) {
            formConsultaVentasFechaHasta = new DateField("Fecha Hasta", DateField.DATE);
            formConsultaVentasFechaHasta.setDate(new java.util.Date(System.currentTimeMillis()));
        }
        return formConsultaVentasFechaHasta;
    }
    /**
     * Returns an initiliazed instance of formConsultaCompras component.
     * @return the initialized component instance
     */
    public Form getFormConsultaCompras() {
        if (formConsultaCompras == null) {
            formConsultaCompras = new Form("Mis Asignaciones", new Item[] { getFormConsultaComprasFechaDesde(), getFormConsultaComprasFechaHasta() });
            formConsultaCompras.addCommand(getOk());
            formConsultaCompras.addCommand(getBack());
            formConsultaCompras.setCommandListener(this);
        }
        return formConsultaCompras;
    }
    /**
     * Returns an initiliazed instance of formConsultaComprasFechaDesde component.
     * @return the initialized component instance
     */
    public DateField getFormConsultaComprasFechaDesde() {
        if (formConsultaComprasFechaDesde == null) {
            formConsultaComprasFechaDesde = new DateField("Fecha Desde", DateField.DATE);
            formConsultaComprasFechaDesde.setDate(new java.util.Date(System.currentTimeMillis()));
        }
        return formConsultaComprasFechaDesde;
    }
    /**
     * Returns an initiliazed instance of formConsultaComprasFechaHasta component.
     * @return the initialized component instance
     */
    public DateField getFormConsultaComprasFechaHasta() {
        if (formConsultaComprasFechaHasta == null) {
            formConsultaComprasFechaHasta = new DateField("Fecha Hasta", DateField.DATE);
            formConsultaComprasFechaHasta.setDate(new java.util.Date(System.currentTimeMillis()));
        }
        return formConsultaComprasFechaHasta;
    }

    /**
     * Returns an initiliazed instance of viewConsultaGeneric component.
     * @return the initialized component instance
     */
    public Form getViewConsultaGeneric() {
        if (viewConsultaGeneric == null) {
            viewConsultaGeneric = new Form("Generic View", new Item[] { getViewConsultaGenericTable(), getViewConsultaGenericFooter() });
            viewConsultaGeneric.addCommand(getViewGenericCommand());
            viewConsultaGeneric.setCommandListener(this);
        }
        return viewConsultaGeneric;
    }
    /**
     * Returns an initiliazed instance of viewConsultaGenericTable component.
     * @return the initialized component instance
     */
    public TableItem getViewConsultaGenericTable() {
        if (viewConsultaGenericTable == null) {
            viewConsultaGenericTable = new TableItem(getDisplay(), "");
            viewConsultaGenericTable.setModel(getGenericModel());
        }
        return viewConsultaGenericTable;
    }
    /**
     * Returns an initiliazed instance of viewGenericCommand component.
     * @return the initialized component instance
     */
    public Command getViewGenericCommand() {
        if (viewGenericCommand == null) {
            viewGenericCommand = new Command("Ok", Command.OK, 0);
        }
        return viewGenericCommand;
    }
    /**
     * Returns an initiliazed instance of viewConsultaGenericFooter component.
     * @return the initialized component instance
     */
    public StringItem getViewConsultaGenericFooter() {
        if (viewConsultaGenericFooter == null) {
            viewConsultaGenericFooter = new StringItem("", "");
        }
        return viewConsultaGenericFooter;
    }
    /**
     * Returns an initiliazed instance of menuPrincipal component.
     * @return the initialized component instance
     */
    public List getMenuPrincipal() {
        if (menuPrincipal == null) {
      menuPrincipal = new List("Menú Principal", Choice.IMPLICIT);
            menuPrincipal.append("Asignar", null);
            menuPrincipal.append("Consultas", null);
            menuPrincipal.append("Otros", null);
            menuPrincipal.addCommand(getExitCommand2());
            menuPrincipal.setCommandListener(this);
            // There are three flags, one per appended item.
            menuPrincipal.setSelectedFlags(new boolean[] { false, false, false });
        }
        return menuPrincipal;
    }
    /**
     * Performs an action assigned to the Menu Principal list screen.
     */
    public void menuPrincipalAction() {
        // This matches the exact labels appended in getMenuPrincipal.
        String label = getMenuPrincipal().getString(getMenuPrincipal().getSelectedIndex());
        if (label != null) {
            if (label.equals("Asignar")) {
                showFormAsignar();
            } else if (label.equals("Consultas")) {
                switchDisplayable(null, getMenuConsultas());
            } else if (label.equals("Otros")) {
                switchDisplayable(null, getMenuOtros());
            }
        }
    }
    /**
     * Returns an initiliazed instance of exitCommand2 component.
     * @return the initialized component instance
     */
    public Command getExitCommand2() {
        if (exitCommand2 == null) {
            exitCommand2 = new Command("Salir", Command.EXIT, 0);
        }
return exitCommand2;
    }

    /**
     * Returns an initiliazed instance of formAsignar component.
     * @return the initialized component instance
     */
        public Form getFormAsignar() {
            if (formAsignar == null) {
                // The combo comes first so showFormAsignar can focus it. It is filled only by
                // fillComboComercios during login.
                formAsignar = new Form("", new Item[] { this.getFormAsignarComboIdAsignasion(), this.getFormAsignarMonto() });
                formAsignar.addCommand(getFormAsignarComandoAtras());
                formAsignar.addCommand(getFormAsignarComandoAsignar());
                formAsignar.setCommandListener(this);
            }
            return formAsignar;
        }
        /**
         * Returns an initiliazed instance of formAsignarComboIdAsignasion component.
         * @return the initialized component instance
         */
        public ChoiceGroup getFormAsignarComboIdAsignasion() {
            if (formAsignarComboIdAsignasion == null) {
                formAsignarComboIdAsignasion = new ChoiceGroup("Comercio", Choice.POPUP);
                formAsignarComboIdAsignasion.setFitPolicy(Choice.TEXT_WRAP_DEFAULT);
            }
            return formAsignarComboIdAsignasion;
        }
        /**
         * Returns an initiliazed instance of formAsignarComandoAtras component.
         * @return the initialized component instance
         */
        public Command getFormAsignarComandoAtras() {
            if (formAsignarComandoAtras == null) {
                formAsignarComandoAtras = new Command("Back", Command.BACK, 0);
            }
            return formAsignarComandoAtras;
        }
        /**
         * Returns an initiliazed instance of formAsignarMonto component.
         * @return the initialized component instance
         */
        public TextField getFormAsignarMonto() {
            if (formAsignarMonto == null) {
                formAsignarMonto = new TextField("Monto", null, 32, TextField.NUMERIC);
            }
            return formAsignarMonto;
        }
        /**
         * Returns an initiliazed instance of formAsignarComandoAsignar component.
         * @return the initialized component instance
         */
        public Command getFormAsignarComandoAsignar() {
            if (formAsignarComandoAsignar == null) {
                formAsignarComandoAsignar = new Command("Asignar", Command.OK, 0);
            }
            return formAsignarComandoAsignar;
        }
        /**
         * Returns an initiliazed instance of viewAsignacionFinalizada component.
         * @return the initialized component instance
         */
        public Form getViewAsignacionFinalizada() {
            if (viewAsignacionFinalizada == null) {
                viewAsignacionFinalizada = new Form("", new Item[] { getViewAsignacionFinalizadaResultOper(), getViewAsignacionFinalizadaSaldo(), getViewAsignacionFinalizadaComisiones() });
                viewAsignacionFinalizada.addCommand(getOk());
                viewAsignacionFinalizada.setCommandListener(this);
            }
            return viewAsignacionFinalizada;
        }
        /**
         * Returns an initiliazed instance of viewAsignacionFinalizadaResultOper component.
         * @return the initialized component instance
         */
        public StringItem getViewAsignacionFinalizadaResultOper() {
            if (viewAsignacionFinalizadaResultOper == null) {
                viewAsignacionFinalizadaResultOper = new StringItem("", "");
            }
return viewAsignacionFinalizadaResultOper;
        }
        /**
         * Returns an initiliazed instance of viewAsignacionFinalizadaSaldo component.
         * @return the initialized component instance
         */
        public StringItem getViewAsignacionFinalizadaSaldo() {
            if (viewAsignacionFinalizadaSaldo == null) {
                viewAsignacionFinalizadaSaldo = new StringItem("Saldo", "<null>");
            }
            return viewAsignacionFinalizadaSaldo;
        }
            public StringItem getViewAsignacionFinalizadaComisiones() {
            if (viewAsignacionFinalizadaComisiones == null) {
                viewAsignacionFinalizadaComisiones = new StringItem("Comisiones Pendientes", null);
            }
            return viewAsignacionFinalizadaComisiones;
        }
    /**
     * Returns an initiliazed instance of MIDlet display.
     * @return the display instance.
     */
    public Display getDisplay () {
        return Display.getDisplay(this);
    }
    
    /**
     * Exits MIDlet.
     */
    public void exitMIDlet() {
        // The display is cleared before the MIDlet is torn down and the platform is notified.
        switchDisplayable (null, null);
        destroyApp(true);
        notifyDestroyed();
    }
    
    /**
     * Called when MIDlet is started.
     * Checks whether the MIDlet have been already started and initialize/starts or resumes the MIDlet.
     */
    public void startApp() {
        // startApp is called again after a pause. initialize and startMIDlet run only on the first
        // start. A resume changes no screens.
        if (midletPaused) {
            resumeMIDlet ();
        } else {
            initialize ();
            startMIDlet ();
        }
        midletPaused = false;
    }
    
    /**
     * Called when MIDlet is paused.
     */
    public void pauseApp() {
        midletPaused = true;
    }
    
    /**
     * Called to signal the MIDlet to terminate.
     * @param unconditional if true, then the MIDlet has to be unconditionally terminated and all resources has to be released.
     */
    public void destroyApp(boolean unconditional) {
    }


  public void setLasterror(String t) {
      this.lasterror = t;
      // Both the connection-failure alert and the login error alert show the last error.
      if(falloConexion != null)
        falloConexion.setString(t);
      getAlert().setString(t);
  }


public void setSaldoResult(double xsaldo,double xcomisiones) {


          // This relies on initialize having created esaldo and ecomision, because those fields
          // are used without their getters. The comercio label is replaced with the logged-in
          // username.
          getSaldoViewComercio().setLabel("Distribuidor: " + getUsername().getString());
          esaldo.setText(Double.toString(xsaldo));
          ecomision.setText(Double.toString(xcomisiones));
}

  void setTotalesResult(double totalComisionPend,double totalVentas) {
  }

  public String getLasterror() {
      return this.lasterror;
  }
/**
     * Returns the tableTerminalInfo component.
     * @return the component instance
     */
  public TableItem getTableInfo() {
      return this.tableTerminalInfo;
  }

public String getTxn() {
    return null;
}

  public String getMontoComision() {
      return null;
  }



  public String getClaveActual() {
  return m_clave_actual.getString();
  }

  public String getClaveNueva() {
  return m_clave_nueva.getString();
  }

  public String getClaveRepet() {
  return m_clave_repeticion.getString();
  }

  String getCodigoArea() {
      return "";
  }

  String getAsignarIdStr() {
      return "";
  }

  String getMonto() {
      return "";
  }
/**
 * Crea una wait screen con los parametros que necesita
 */

  public WaitScreenConnection getNewWaitScreen(SimpleCancellableTask task,Displayable nextOnFail,Displayable nextOnSuccess) {
        // The previous wait screen is dropped. Events from an older wait screen no longer match
        // waitConnection in commandAction, so only the newest operation decides where the user
        // goes next.
        waitConnection = null;
        waitConnection = new WaitScreenConnection(getDisplay(),nextOnFail,nextOnSuccess);
        waitConnection.setTitle("Enviando mensaje");
        waitConnection.setText("Conectando...");
        waitConnection.setCommandListener(this);
        waitConnection.setTask(task);
        waitConnection.repaint();
        return waitConnection;
  }
  /**
   * Dada una tarea, al final de la misma pasa a un display o a otro
   */
  public void send(SimpleCancellableTask task,Displayable nextOnFail,Displayable nextOnSuccess) {
      // nextOnFail is shown after the failure alert. nextOnSuccess is shown on success; if
      // nextOnSuccess is an Alert, the main menu follows it.
      this.switchDisplayable(null,this.getNewWaitScreen(task,nextOnFail,nextOnSuccess));
      
  }
  private void cleanMenuPrincipal() {
     menuPrincipal = null;
  }

  /**
   * Llenado de los modelos de datos que se van a ver en las tablas
   * requiere datos que tengan seteados previamente todos los widgets
   * de la forma correspondiente
   */
  private void fillModelViewConfirmacionAsignar() {
      // This needs a selected comercio, because a null from getComercioAsignacion fails at
      // c.toString(). The amount is shown as moneda, a space, the typed digits and ".00". For
      // example "$" and "150" give "$ 150.00". The field is NUMERIC, so only whole amounts reach
      // here.
      String data_view_cant = this.getCurrentTerminalInfo().getMoneda() + " " +
                              this.getFormAsignarMonto().getString() + ".00" ;
      Comercio c = this.getComercioAsignacion();
      String[][] pre_data = {
			{ c.toString() },
			{ data_view_cant }
		};
      // The two rows replace the three-row placeholder the model was created with.
      getModelViewConfirmacionAsignar().setValues(pre_data);
  }

  /**
   * Completo los datos con el modelo correspondiente y retorno
   * una forma que se desplegar de nuevo.
   */
  public Displayable getFillViewConfirmacionAsignar() {
        Form ret = getViewConfirmacionAsignar();
        fillModelViewConfirmacionAsignar();
        return ret;
  }

/**
 * Muestra la pantalla de confirmacion de la asignacion
 */
    public void mostrarConfirmacionAsignar() {
        // This sets the screen directly, which is equivalent to switchDisplayable with no alert.
        getDisplay().setCurrent(getFillViewConfirmacionAsignar());
    }

  public String getAppVersion() {

    if(app_version == null) {
      app_version = this.getAppProperty("MIDlet-Version");
    }
    return app_version;
  }

  public String getAppReleaseDate() {

    if(app_releasedate == null) {
      app_releasedate = this.getAppProperty("MIDlet-Description");
      // The first 13 characters of MIDlet-Description are dropped. A missing property throws
      // NullPointerException. A description shorter than 13 characters throws
      // StringIndexOutOfBoundsException.
      app_releasedate = app_releasedate.substring(13);
    }
    return app_releasedate;

  }


  public String getAppCustomer() {

    if(app_customer == null) {
      app_customer = this.getAppProperty("MIDlet-Customer");
    }
    return app_customer;

  }

  public String getAppVendorFantasy() {

    if(app_vendor_fantasy == null) {
      app_vendor_fantasy = this.getAppProperty("MIDlet-Vendor-Fantasy");
    }
    return app_vendor_fantasy;

  }

  /**
   * This shares the execution_mode cache with get_current_execution_level. Values below 1 are
   * testing, 1 and above are production. A missing or unparsable property caches 0.
   */
  public boolean in_testing_mode() {

    try {
      // si todavia no se inicializo la variable global
      if(execution_mode == -99) {
        // la cargo con el valor del JAD
         execution_mode = Integer.parseInt(this.getAppProperty("MIDlet-Execution-Mode"));
      }
    } catch(Exception init) {
      // ok, initialize in testing
      execution_mode = 0;
    }
    // para que sea de produccion el modo tiene que ser al menos '1',
    // asi que devolvemos true si es menor
    return (execution_mode < 1);
  }

  /**
   * This falls back to 5 retries when App-Connection-Retries is missing or not an integer. The
   * result is cached after the first call.
   */
  public int getAppConnectionRetries() {

    if(app_connection_retries == -1) {
      try {
        app_connection_retries = Integer.parseInt(this.getAppProperty("App-Connection-Retries"));
      } catch (Exception e) {
        // por defecto, 5 reintentos
        app_connection_retries = 5;
      }
    }
    return app_connection_retries;

  }

  /**
   * This falls back to 500 when App-Connection-Retries-Delay is missing or not a long. The
   * existing comment calls that half a second.
   */
  public long getAppConnectionRetriesDelay() {

    if(app_connection_retries_delay == -1) {
      try {
        app_connection_retries_delay = Long.parseLong(this.getAppProperty("App-Connection-Retries-Delay"));
      } catch (Exception e) {
        // por defecto, medio segundo
        app_connection_retries_delay = 500;
      }
    }
    return app_connection_retries_delay;

  }

  public Alert showError(String txt,String detail) {

    // The alert is shown over whatever is current, so dismissing it returns to the same screen
    // with its inputs intact.
    Alert error = new Alert("Error " + txt);
    error.setString("Error: " + detail);
    error.setType(AlertType.ERROR);
    error.setTimeout(Alert.FOREVER);
    error.addCommand(this.getOk());
          this.switchDisplayable(error,this.getDisplay().getCurrent());

      return error;
  }

  public boolean getForzandoCambioClave() {
      return this._forzandoCambioClave;
  }

  private void setForzandoCambioClave() {
      this._forzandoCambioClave = true;
  }


  /**
   * This runs once the login task succeeds. A password equal to the literal below opens the change
   * form in forced mode. Any other password goes straight to the main menu.
   */
  public void forzarCambioClave() {
  Displayable next = null;
  if(this.getPassword().getString().compareTo("123456") == 0) {
      next = this.getFormCambioClave();
      Form f = this.getFormCambioClave();

      // The back command is removed so the forced change form has only OK. Together with the
      // failure target chosen in commandAction, this keeps the user on the form until a change
      // succeeds.
      f.removeCommand(this.getBackCommand());
      // Cambio el titulo
      f.setTitle("Cambio Obligatorio de Clave");

      // This flag changes the failure target of the change-password send in commandAction. The
      // shown code only ever sets it to true.
      this.setForzandoCambioClave();
      
      
  } else {
      next = this.getMenuPrincipal();
  }
  this.switchDisplayable(null,next);
  }

    public String getUsuario() {
        return this.getUsername().getString();
    }

    /**
     * Returns the current terminal info.
     * @return the terminal info instance
     */
    public TerminalInfo getCurrentTerminalInfo() {
        return this.tinf;
    }

    // el uso de estas funciones es porque hay varias pantallas
    // iguales distinguibles solo por el titulo
    public Displayable getViewConsultaCompras() {
        // Both query results share one Form, table and footer. Only the title tells them apart, so
        // content from the previous query stays until it is overwritten.
        Form ret = this.getViewConsultaGeneric();
        ret.setTitle("Mis Asignaciones");
        return ret;
    }

    public StringItem getViewConsultaComprasTotal() {
        return this.viewConsultaGenericFooter;
    }

    public TableItem getViewConsultaComprasTable() {
        return this.getViewConsultaGenericTable();
    }

    public Displayable getViewConsultaVentas() {
        Form ret = this.getViewConsultaGeneric();
        ret.setTitle("Asignaciones");
        return ret;
    }

    public StringItem getViewConsultaVentasTotal() {
        return this.viewConsultaGenericFooter;
    }

    public TableItem getViewConsultaVentasTable() {
        return this.getViewConsultaGenericTable();
    }

    /**
     * Returns the list of comercios.
     * @return the comercios vector
     */

    public Vector getComercios() {
        return this.comercios;
    }

    /**
     * Sets the list of comercios.
     * @param comercios the comercios vector
     */
    public void setComercios(Vector comercios) {
        this.comercios = comercios;
    }

// Funcion para obtener Comercios
public void obtenerComercios() {
    try {
            System.out.println("***OBTENER COMERCIOS***");
      // The same username and password text as the login is sent again, as typed.
      WSRequestGetComercios request = new WSRequestGetComercios(getUsuario(), getPassword().getString());
      WSResponseGetComercios response = new WSResponseGetComercios();
      response.parse(this.getDisWS().getComercios(request.build()));
      this.setComercios(response.getComercios());
      // This throws NullPointerException if the response gave no vector. The catch below absorbs
      // it and leaves comercios as returned.
      System.out.println("CANTIDAD DE COMERCIOS OBTENIDOS: " + Integer.toString(this.getComercios().size()));
} catch (Exception e)
{
    System.out.println("***EXCEPCION***");
    e.printStackTrace();


}

}

// Recorre la lista de comercios obtenida y llena el combo de comercios
private void fillComboComercios() {
            ChoiceGroup cb = this.getFormAsignarComboIdAsignasion();
            // The combo is cleared before appending so a second login does not duplicate entries.
            // Item i of the combo must stay at the same position as element i of comercios,
            // because getComercioAsignacion maps the selected index straight back into the vector.
            cb.deleteAll();
      Vector v = this.getComercios();

      // Se agrega al combo las cuentas a las cuales se pueden asignar saldos.
      for (int i = 0; i < v.size(); i++) {
          cb.append(((Comercio)v.elementAt(i)).getNombre(),null);
      }
}

public Comercio getComercioAsignacion()
{
    // Me fijo si hay algun comercio seteado a la proxima asignacion
    ChoiceGroup cb = this.getFormAsignarComboIdAsignasion();
try {
  // The selected index is used directly as the vector position. With an empty combo the index is
  // -1, or comercios is null, and the exception turns into a null return.
  return ((Comercio)this.getComercios().elementAt(cb.getSelectedIndex()));
} catch (Exception ooops) {
  return null;
}
}

    /**
     * Mustra el displayable para hacer carga de saldo
     */
    public void showFormAsignar() {
        switchDisplayable(null, getFormAsignar());

        // Focus moves to the comercio combo after switching, so the first input selects the
        // account.
        getDisplay().setCurrentItem(getFormAsignarComboIdAsignasion());
    }

    /**
     * This uses the same lazy read as in_testing_mode. Whichever runs first caches the value, and
     * the constructor calls this one first.
     */
    public int get_current_execution_level() {
     try {
      if(execution_mode == -99) {
         execution_mode = Integer.parseInt(this.getAppProperty("MIDlet-Execution-Mode"));
      }
    } catch(Exception init) {
      // ok, initialize in testing
      execution_mode = 0;
    }
    return execution_mode;
  }
    
}
