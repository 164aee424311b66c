/*
 * Stand-in for the NetBeans MIDP components library (not served by any registry),
 * written from its callers in this repository: a table of strings held in memory,
 * with optional column names.
 */
package org.netbeans.microedition.lcdui;

public class SimpleTableModel implements TableModel {

    private Object[][] values;
    private String[] columnNames;

    public SimpleTableModel(String[][] values, String[] columnNames) {
        this.values = values;
        this.columnNames = columnNames;
    }

    public SimpleTableModel(int rows, int cols) {
        values = new Object[rows][cols];
    }

    public void setValues(Object[][] values) {
        this.values = values;
    }

    public void setColumnNames(String[] columnNames) {
        this.columnNames = columnNames;
    }

    public void setValue(int col, int row, Object value) {
        values[row][col] = value;
    }

    public Object getValue(int col, int row) {
        Object[] r = values[row];
        return col < r.length ? r[col] : null;
    }

    public int getRowCount() {
        return values == null ? 0 : values.length;
    }

    public int getColumnCount() {
        int cols = columnNames == null ? 0 : columnNames.length;
        for (int i = 0; i < getRowCount(); i++) {
            if (values[i] != null && values[i].length > cols) {
                cols = values[i].length;
            }
        }
        return cols;
    }

    public String getColumnName(int col) {
        return columnNames != null && col < columnNames.length ? columnNames[col] : null;
    }
}
