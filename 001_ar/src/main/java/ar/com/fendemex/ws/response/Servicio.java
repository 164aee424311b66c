/*
 * Holds one service's code, name and balance text, plus a static registry that maps service codes
 * to the products registered under them. RegistrarProducto fills the registry, and GetProductos or
 * getProductos read it back as an array. addProducto instead links the product to this service and
 * appends it to the instance's own productos vector, which the registry lookups never read. The
 * type checks compare the code with constants from Constants.
 */
package ar.com.fendemex.ws.response;

import ar.com.fendemex.ws.Constants;

import java.util.Hashtable;
import java.util.Vector;

public class Servicio implements Constants {
	private int codigo;
	private String nombre;
	private String saldo;

	public int getCodigo() {
		return codigo;
	}
	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}
	public String getNombre() {
		return nombre;
	}
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	public String getSaldo() {
		return saldo;
	}
	public void setSaldo(String saldo) {
		this.saldo = saldo;
	}
	
	public String toString(){
		return nombre;
	}		
	
	public void addProducto(Producto p){
		p.setServicio(this);
		productos.addElement(p);
	}
	/**
	 * Keys are the service code as a decimal string, so 7 becomes "7", and each value is a Vector
	 * of Producto. Because the table is static, entries outlive any single parsed response.
	 */
	static Hashtable Registro=new Hashtable();
	
    /**
     * A product whose code is already listed under that service is skipped, so the first object
     * registered for a code is kept.
     */
    public static void RegistrarProducto(int servicio_id,Producto p){
    	Vector plist=null;
    	Producto temp=null;
    	String servicioIdStr=Integer.toString(servicio_id);
    	if(!Registro.containsKey(servicioIdStr))
    		Registro.put(servicioIdStr,new Vector());
    	plist=(Vector)Registro.get(servicioIdStr);
    	for(int i=0;i<plist.size();i++){
    		temp=(Producto)plist.elementAt(i);
    		if(temp.getCodigo()==p.getCodigo()) return;
    	}
    	plist.addElement(p);
    }
    
    public void RegistrarProducto(Producto p){
    	RegistrarProducto(this.getCodigo(), p);
    }
    
    /**
     * Returns null rather than an empty array when nothing was registered for the id; otherwise
     * copies the Vector into a new array.
     */
    public static Producto[] GetProductos(int servicio_id){
    	String servicioIdStr=null;
    	Vector vplist=null;
    	Producto[] plist=null;
    	servicioIdStr=Integer.toString(servicio_id);
    	vplist=(Vector)Registro.get(servicioIdStr);
    	if(vplist!=null){
    		int len=vplist.size();
    		plist=new Producto[len];
    		for(int i=0;i<len;i++)
    			plist[i]=(Producto)vplist.elementAt(i);
    	}
    	return plist;
    }
	
	Vector productos=new Vector();
	
	public Producto[] getProductos(){
		return GetProductos(this.getCodigo());
	}
	
	/**
	 * montoFijo, numLineaFijo and tipoPin all run the same test.
	 */
	public boolean montoFijo(){		
		return getCodigo()==ID_SERVICIO_PIN;
	}
	
	public boolean numLineaFijo(){		
		return getCodigo()==ID_SERVICIO_PIN;
	}
	
	public boolean tipoPin(){		
		return getCodigo()==ID_SERVICIO_PIN;
	}
	
	public boolean tipoGranDT() {
		return getCodigo()==ID_SERVICIO_GRANDT;
	}
	public boolean tipoDirecTV() {
		return getCodigo()==ID_SERVICIO_DIRECTV;
	}
	
	public boolean isTipoOtros() {
		return getCodigo()==ID_SERVICIO_OTROS;
	}
	
}
