/*
 * Carries one row of a transaction listing: id, state, amount, time, product name and phone, all
 * set and read through accessors.
 */
package ar.com.fendemex.ws.response;

import java.util.Date;

/**
 * Una transaccion de las listadas por getTxns / consultaVentas
 */
public class Transaction {
    private int id;
    /**
     * Holds the state code as it is received; the tests show codes such as PE and RV on screen.
     */
    private String state;
    private double monto;
    private Date time;
    private String producto;
    private String telefono;

    public int getId() { return this.id; }

    public void setId(int id) { this.id = id; }

    public String getState() { return this.state; }

    public void setState(String state) { this.state = state; }

    public double getMonto() { return this.monto; }

    public void setMonto(double monto) { this.monto = monto; }

    public void setTime(Date time) { this.time = time; }

    public String getProducto() { return this.producto; }

    public void setProducto(String producto) { this.producto = producto; }

    public String getTelefono() { return this.telefono; }

    public void setTelefono(String telefono) { this.telefono = telefono; }
}
