/*
 * Stand-in for the NetBeans MIDP components library (not served by any registry),
 * written from its callers in this repository: the cells and column names a
 * TableItem draws.
 */
package org.netbeans.microedition.lcdui;

public interface TableModel {

    int getRowCount();

    int getColumnCount();

    Object getValue(int col, int row);

    String getColumnName(int col);
}
