/*
 * Shared configuration and string constants live in an interface, so a class that implements it,
 * like the proxy client choosing its server URL, reads them without qualification.
 */
package ar.com.fendemex;

public interface Constants {

	/**
	 * Interface fields are implicitly public static final, and these primitive and String
	 * constants are inlined into the classes that read them, so changing a value means recompiling
	 * those classes too.
	 */
	public final static boolean PRODUCTION = false;
	public final static String PRODUCTION_SERVER_PATH = "http://api.reseller.example:8080/channel/httpchannel.x";
	public final static String PRODUCTION_SERVER_PATH_IP = "http://203.0.113.10:8080/channel/httpchannel.x";
	/**
	 * WSResellerSOAPProxyClient.GetProxyUrl returns this path when its testing flag is true and
	 * PRODUCTION_SERVER_PATH otherwise.
	 */
	public final static String ANGRAS_TESTING_SERVER_PATH = "http://test.reseller.example:8090/channel/httpchannel.x";
	public final static String LOCALHOST_TESTING_SERVER_PATH = "http://localhost:8080/virtualline/httpchannel.x";
	public final static String PRODUCTION_TESTING_SERVER_PATH = "";
	public final static boolean APP_TESTING = false;
	public final static String APP_TESTING_DEFAULT_USERNAME = "SUPERV";
	public final static String APP_TESTING_DEFAULT_MERCHANT = "40001";
	public final static String APP_TESTING_DEFAULT_PASSWORD = "PLACEHOLDER_PASSWORD";
	public final static String SUCCESS = "success";
	public final static String FAILURE = "failure";
	public final static String UNAUTHORIZED = "unauthorized";
	public final static String VENDOR = "vendor";
	public final static String MENU = "menu";
	public final static String CP = "cp";
	public final static String RESULT = "resultado";
	public final static String TERMINAL_INFO = "terminalinfo";
	public final static String SUPERV = "SUPERV";
	public final static String PROF_SUPERV = "1";
	public final static String PROF_VENDOR = "2";
	public static final String WEB_TERMINAL = "00000001";
	public static final String SERVICES = "services";
	public static final String PRODUCTS = "products";
	public static final String PROVIDERS = "providers";
	public static final String DEFAULT_COD_AREA = "0223";
	public static final String ULT_TRANS_QTY = "9";
	/**
	 * The accented letters are written as Unicode escapes so the source stays plain ASCII whatever
	 * encoding the file is read with.
	 */
	public static final String TITULO_VIEW_CONFIRMAR_ASIGNAR = "Se va a realizar la siguiente asignaci\u00f3n. Est\u00e1 completamente seguro que los datos son correctos?";
}
