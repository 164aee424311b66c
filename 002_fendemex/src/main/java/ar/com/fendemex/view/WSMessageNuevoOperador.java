/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package ar.com.fendemex.view;

public class WSMessageNuevoOperador {
}
