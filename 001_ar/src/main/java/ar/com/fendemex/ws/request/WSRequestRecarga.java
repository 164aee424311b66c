/*
 * Builds a request whose body carries monto, producto, area, numero and id_operador tags; the area
 * and numero tags take cod_area and telefono. Every value is a string inserted as given. The
 * caller must therefore format the amount and keep any leading zero of the area code, as in
 * DEFAULT_COD_AREA.
 */
package ar.com.fendemex.ws.request;

public class WSRequestRecarga extends WSRequest {
    
    private String monto, producto, cod_area, telefono, id_operador;
    
    protected String buildMessage() {
        // Nothing here checks the fields, so an unset value appears as null inside its tag.
        String r = "<monto>" + monto +"</monto>" +
        "<producto>" + producto + "</producto>" +
        "<area>" + cod_area + "</area>" +
        "<numero>" + telefono +"</numero>" +
        "<id_operador>" + id_operador + "</id_operador>";
        
        return r;
    }

    public String getId_operador() {
        return id_operador;
    }

    public void setId_operador(String id_operador) {
        this.id_operador = id_operador;
    }
    
    public String getCod_area() {
        return cod_area;
    }

    public void setCod_area(String cod_area) {
        this.cod_area = cod_area;
    }

    public String getMonto() {
        return monto;
    }
    
    public void setMonto(String monto) {
        this.monto = monto;
    }
    
    public String getProducto() {
        return producto;
    }
    
    public void setProducto(String producto) {
        this.producto = producto;
    }
    
    public String getTelefono() {
        return telefono;
    }
    
    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }
    
}
