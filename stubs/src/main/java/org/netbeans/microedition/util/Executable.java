/*
 * Stand-in for the NetBeans MIDP components library (not served by any registry),
 * written from its callers in this repository: the work a task runs.
 */
package org.netbeans.microedition.util;

public interface Executable {

    void execute() throws Exception;
}
