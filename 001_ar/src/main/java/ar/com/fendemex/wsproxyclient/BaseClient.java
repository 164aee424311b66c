/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package ar.com.fendemex.wsproxyclient;

public class BaseClient {

}
