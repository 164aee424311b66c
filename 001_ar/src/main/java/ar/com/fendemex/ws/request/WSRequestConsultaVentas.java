/*
 * Builds a filtered query request. The body sends operador_id, fechai, fechaf, producto and
 * estado, and adds vendedor only when it is set. The date values arrive as already-formatted
 * strings; this class does no formatting of them.
 */
package ar.com.fendemex.ws.request;

public class WSRequestConsultaVentas extends WSRequest {
    private String fechai, fechaf, producto, estado, operador_id, vendedor;
    
    protected String buildMessage() {
        // vendedor is the only optional tag: when it is null the tag is omitted entirely, while
        // the other unset fields print as null. Its value is trimmed, so " 12 " is sent as 12.
        return "<operador_id>" + getOperador_id() + "</operador_id>" +
        "<fechai>" + getFechai() + "</fechai>" +
        "<fechaf>" + getFechaf() + "</fechaf>" +
        "<producto>" + getProducto() + "</producto>" +
        "<estado>" + getEstado() + "</estado>" +
        ((getVendedor() != null) ? ("<vendedor>" + getVendedor().trim() + "</vendedor>") : "");
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getFechaf() {
        return fechaf;
    }

    public void setFechaf(String fechaf) {
        this.fechaf = fechaf;
    }

    public String getFechai() {
        return fechai;
    }

    public void setFechai(String fechai) {
        this.fechai = fechai;
    }

    public String getProducto() {
        return producto;
    }

    public void setProducto(String producto) {
        this.producto = producto;
    }
    
    public String getOperador_id() {
        return operador_id;
    }
    
    public void setOperador_id(String operador_id) {
        this.operador_id = operador_id;
    }

    public String getVendedor() {
        return vendedor;
    }

    public void setVendedor(String vendedor) {
        this.vendedor = vendedor;
    }
}
