/*
 * Holds the application's shared constant values: build flags, server endpoints, testing defaults,
 * result and view keys, response element names, profile codes and the Spanish message texts. Every
 * field of an interface is implicitly public, static and final, so the repeated modifiers change
 * nothing, and any class can read these values as Constants.NAME. This is a different type from
 * the Constants interface in the ws package. WSRequest implements that other interface, so the
 * request classes do not see these names unqualified.
 */
package ar.com.fendemex;

public interface Constants {
    
    /**
     * This is a compile-time constant, so its value is inlined into every class that reads it.
     * Changing it therefore means recompiling all of those classes, not just this one.
     */
    public static final boolean PRODUCTION = false;
    
    public static final String DEVICE = "SAG";
    
    /**
     * Simbolo de moneda a utilizar en la aplicación
     */    
    public static final String MONEDA = "$";
    
    /**
     * The two production entries lead to the same path on the same port; the second names the host
     * by numeric address. The testing entries that follow all end in the same gateway path on
     * other hosts and ports.
     */
    public static final String PRODUCTION_SERVER_PATH = "http://services.payments.example:290/gateway/httpchannel.x";
    
    public static final String PRODUCTION_SERVER_PATH_IP = "http://203.0.113.18:290/gateway/httpchannel.x";
    
    public static final String ANGRAS_TESTING_SERVER_PATH = "http://remote.devhost.example:8090/gateway/httpchannel.x";
    
    public static final String ANGRAS_INTRANET_TESTING_SERVER_PATH = "http://192.168.0.70:8080/gateway/httpchannel.x";
    
    public static final String LOCALHOST_TESTING_SERVER_PATH = "http://192.168.0.127:8080/gateway/httpchannel.x";
    
    public static final String LOCALHOST_TESTING_SERVER_PATH_EXT = "http://remote.devhost.example:8091/gateway/httpchannel.x";

    
    /**
     * Configuración default: duración timeout
     */    
    public static final long APP_DEFAULT_CONNECTION_TIMEOUT = 15000;
    
    /**
     * Configuración default: cantidad de reintentos
     */    
    public static final int APP_DEFAULT_CONNECTION_RETRIES = 1;
    
    /**
     * Configuración default: intervalo entre reintentos
     */    
    public static final long APP_DEFAULT_CONNECTION_DELAY = 5000;
    
    /**
     * This is a compile-time flag and is inlined into the classes that read it, just like
     * PRODUCTION.
     */
    public static final boolean APP_TESTING = false;
    
    /**
     * These are testing defaults. The username is the same text as SUPERV below.
     */
    public static final String APP_TESTING_DEFAULT_USERNAME = "SUPERV";
    public static final String APP_TESTING_DEFAULT_MERCHANT = "40001";
    public static final String APP_TESTING_DEFAULT_PASSWORD = "123456";
    
    /**
     * These are plain strings, so compare them with equals; == on strings tests identity, not
     * content.
     */
    public static final String SUCCESS = "success";
    public static final String FAILURE = "failure";
    public static final String UNAUTHORIZED = "unauthorized";
    
    public static final String VENDOR = "vendor";
    public static final String MENU = "menu";
    public static final String CP = "cp";
    
    /**
     *  Elementos de la respuesta del servidor
     */
    public static final String RESULT = "resultado";
    public static final String TERMINAL_INFO = "terminalinfo";
    
    
    /**
     * Profile
     */
    
    public static final String SUPERV = "SUPERV";
    /**
     * Profile codes are held as the strings 1 and 2 rather than as ints, so they must be compared
     * as text.
     */
    public static final String PROF_SUPERV = "1";
    public static final String PROF_VENDOR = "2";
    
    /**
     * IDs de terminales especiales
     */      
    public static final String WEB_TERMINAL = "00000001";
    
    public static final String SERVICES = "services";
    public static final String PRODUCTS = "products";
    
    public static final String PROVIDERS = "providers";
    
    
    /**
     * The area code is kept as a string so that its leading zero survives; as an int it would
     * become 223.
     */
    public static final String DEFAULT_COD_AREA = "0223";
    
   public static final String LAST_TRANSACTION_GET_ID = "0";
    
    /**
     * Tabla compartida: parche para no desfasar las filas
     */
   public static final int PARCHE_TABLA_COMPARTIDA_CANTIDAD_COLUMNAS = 4;
    
   /**
    * This is kept as text, the same type as the String txn_qty and cant request fields, so it can
    * be passed to them without conversion.
    */
   public static final String ULT_TRANS_NO_OK_QTY = "9";
    
   /**
    * The accented characters in these texts print correctly only if the source file is compiled
    * with the encoding it was saved in.
    */
   public static final String TITULO_VIEW_CONFIRMAR_RECARGAR = "Está seguro que los datos son correctos?";
    
    
   public static final String MSG_NO_PRODUCTOS = "No hay productos disponibles.";
   
   public static final String NOMBRE_MENU_VENDEDORES = "Vendedores";
   public static final String NOMBRE_ASIGNACION_COMISIONES = "Asignación de comisiones";
   public static final String NOMBRE_CUENTA_CORRIENTE = "Cuenta Corriente";
   public static final String NOMBRE_TOTALES_CAJA = "Totales de Caja";
   public static final String NOMBRE_GANANCIAS = "Ganancias";
   
   public static final String MENSAJE_NO_PUEDE_VER_CONSULTA = "Este usuario no tiene permisos para realizar la consulta requerida.";
   
   /**
    * <b>Mensajes de Validación (formularios)</b>
    */
   // DTV
   public static final String ERR_DTV_TARJETA_LONGITUD = "\"Id. Tarjeta\" debe ser 12 dígitos.";
   public static final String ERR_MONTO_NO_BLANCO = "\"Monto\" no puede ser blanco.";
   public static final String ERR_MONTO_NO_CERO = "\"Monto\" no puede ser cero.";
   public static final String ERR_TIPO_DOC_NO_BLANCO = "\"Tipo Documento\" no puede ser blanco.";
   public static final String ERR_DOC_NO_BLANCO = "\"Documento\" no puede ser blanco.";
   public static final String ERR_TELEFONO_NO_BLANCO = "\"Número\" no puede ser blanco.";
   public static final String ERR_CODAREA_NO_BLANCO = "\"Código de Área\" no puede ser blanco.";
   /**
    * The message states a combined length of 10 digits. With the four-character DEFAULT_COD_AREA,
    * that leaves six digits for the number.
    */
   public static final String ERR_TELEFONO_COMPLETO_10_DIGITOS = "\"Cod. Area\" y \"Número\" deben ser 10 dígitos.";
   
    
}
