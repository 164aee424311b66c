/*
 * Stand-in for the NetBeans MIDP components library (not served by any registry),
 * written from its callers in this repository: an item that draws its title, the
 * column names and the cells of its model in a grid.
 */
package org.netbeans.microedition.lcdui;

import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * This stub only draws and has no key or pointer handling, so no cell can be selected, unlike the
 * NetBeans TableItem, which keeps a cursor on one cell and reports its selected row and column.
 */
public class TableItem extends CustomItem {

    private static final int COLUMN_WIDTH = 60;

    private TableModel model;
    private String title;
    private Font valuesFont = Font.getDefaultFont();

    public TableItem(Display display, String label) {
        super(label);
    }

    public void setModel(TableModel model) {
        this.model = model;
        invalidate();
        repaint();
    }

    public void setTitle(String title) {
        this.title = title;
        invalidate();
        repaint();
    }

    public void setValuesFont(Font valuesFont) {
        this.valuesFont = valuesFont;
        invalidate();
        repaint();
    }

    private boolean hasHeaders() {
        for (int c = 0; model != null && c < model.getColumnCount(); c++) {
            if (model.getColumnName(c) != null) {
                return true;
            }
        }
        return false;
    }

    private int lines() {
        int rows = model == null ? 0 : model.getRowCount();
        return (title != null ? 1 : 0) + (hasHeaders() ? 1 : 0) + rows;
    }

    protected int getMinContentWidth() {
        return COLUMN_WIDTH;
    }

    protected int getMinContentHeight() {
        return valuesFont.getHeight();
    }

    protected int getPrefContentWidth(int height) {
        return COLUMN_WIDTH * Math.max(1, model == null ? 1 : model.getColumnCount());
    }

    protected int getPrefContentHeight(int width) {
        return Math.max(1, lines()) * (valuesFont.getHeight() + 1);
    }

    protected void paint(Graphics g, int w, int h) {
        int lineHeight = valuesFont.getHeight() + 1;
        int y = 0;
        g.setColor(0x000000);
        if (title != null) {
            g.drawString(title, 0, y, Graphics.TOP | Graphics.LEFT);
            y += lineHeight;
        }
        if (model == null) {
            return;
        }
        int cols = model.getColumnCount();
        int cellWidth = cols == 0 ? w : w / cols;
        g.setFont(valuesFont);
        if (hasHeaders()) {
            for (int c = 0; c < cols; c++) {
                String name = model.getColumnName(c);
                g.drawString(name == null ? "" : name, c * cellWidth + 1, y, Graphics.TOP | Graphics.LEFT);
            }
            y += lineHeight;
            g.drawLine(0, y - 1, w, y - 1);
        }
        for (int r = 0; r < model.getRowCount(); r++) {
            for (int c = 0; c < cols; c++) {
                Object v = model.getValue(c, r);
                g.drawString(v == null ? "" : v.toString(), c * cellWidth + 1, y, Graphics.TOP | Graphics.LEFT);
            }
            y += lineHeight;
        }
    }
}
