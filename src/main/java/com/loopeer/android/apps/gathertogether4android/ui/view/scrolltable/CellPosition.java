/*
 * Holds a table cell's column and row, with the constructor taking column first. Equality compares
 * both fields, and toKey gives "column:row", the key the table view uses for its slot map.
 */
package com.loopeer.android.apps.gathertogether4android.ui.view.scrolltable;

public class CellPosition {
    public int row;
    public int column;

    public String toKey() {
        return Integer.toString(column) + ":" + Integer.toString(row);
    }

    public CellPosition(int column, int row) {
        this.row = row;
        this.column = column;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof CellPosition) {
            return ((this.row == ((CellPosition) object).row) && (this.column == ((CellPosition) object).column));
        }
        return false;
    }

}
