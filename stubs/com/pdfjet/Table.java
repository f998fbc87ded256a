// Stand-in for the pdfjet library's Table: rows of text cells with borders, drawn through PDFBox,
// continued on further pages while rows remain.
package com.pdfjet;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class Table {
    /** Numbers of header rows, repeated on each page the table continues on. */
    public static final int DATA_HAS_1_HEADER_ROWS = 1;
    public static final int DATA_HAS_2_HEADER_ROWS = 2;

    private static final double PADDING = 2.0;

    private List<? extends List<?>> rows;
    private int headerRows;
    private double[] widths;
    private int[] center;
    private double x;
    private double y;
    private double lineWidth = 0.2;
    private double bottomMargin = 30.0;
    private int next;

    /** Sets the rows (lists of Cell) and how many of them are header rows. */
    public void setData(List<? extends List<?>> rows, int headerRows) {
        this.rows = rows;
        this.headerRows = headerRows;
        int columns = rows.get(0).size();
        widths = new double[columns];
        center = new int[columns];
    }

    /** Fits each column to its widest text. */
    public void autoAdjustColumnWidths() throws IOException {
        Arrays.fill(widths, 0.0);
        for (List<?> row : rows) {
            for (int i = 0; i < row.size() && i < widths.length; i++) {
                Cell cell = (Cell) row.get(i);
                if (cell.colSpan == 1) {
                    for (String line : cell.text.split("\n")) {
                        widths[i] = Math.max(widths[i], cell.font.width(cell.font.printable(line)) + 2 * PADDING);
                    }
                }
            }
        }
    }

    /** Sets the width of the cell borders. */
    public void a(double lineWidth) {
        this.lineWidth = lineWidth;
    }

    /** Sets the text alignment of a column: 1 centres, 0 aligns left. */
    public void b(int column, int alignment) {
        center[column] = alignment;
    }

    /** Removes the lines between rows from and to. */
    public void removeLineBetweenRows(int from, int to) {
        for (int r = from; r < to; r++) {
            for (Object cell : rows.get(r)) {
                ((Cell) cell).border.b = false;
            }
            for (Object cell : rows.get(r + 1)) {
                ((Cell) cell).border.a = false;
            }
        }
    }

    /** Sets the position of the top left corner. */
    public void setPosition(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /** Sets the space left free below the table on a page. */
    public void setBottomMargin(double bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    /** Draws the rows that fit on the page; on later pages the header rows come first. */
    public void drawOn(Page page) throws IOException {
        double top = y;
        if (next > 0) {
            for (int r = 0; r < headerRows; r++) {
                top = drawRow(page, r, top);
            }
        }
        boolean first = true;
        while (next < rows.size() && (first || top + rowHeight(next) <= page.height - bottomMargin)) {
            top = drawRow(page, next++, top);
            first = false;
        }
    }

    /** Whether rows remain to be drawn on another page. */
    public boolean hasMoreData() {
        return next < rows.size();
    }

    private double rowHeight(int r) {
        double height = 0.0;
        for (Object o : rows.get(r)) {
            Cell cell = (Cell) o;
            height = Math.max(height, cell.text.split("\n").length * cell.font.height() + 2 * PADDING);
        }
        return height;
    }

    private double drawRow(Page page, int r, double top) throws IOException {
        List<?> row = rows.get(r);
        double height = rowHeight(r);
        double bottom = top + height;
        double left = x;
        for (int i = 0; i < row.size() && i < widths.length; ) {
            Cell cell = (Cell) row.get(i);
            double width = 0.0;
            for (int j = i; j < i + cell.colSpan && j < widths.length; j++) {
                width += widths[j];
            }
            double right = left + width;
            double baseline = top + PADDING + cell.font.ascent();
            for (String line : cell.text.split("\n")) {
                double shift = center[i] == 1 ? (width - cell.font.width(cell.font.printable(line))) / 2 : PADDING;
                page.text(cell.font, line, left + shift, baseline);
                baseline += cell.font.height();
            }
            Border border = cell.border;
            if (border.a) page.line(left, top, right, top, lineWidth);
            if (border.b) page.line(left, bottom, right, bottom, lineWidth);
            if (border.c) page.line(left, top, left, bottom, lineWidth);
            if (border.d) page.line(right, top, right, bottom, lineWidth);
            left = right;
            i += Math.max(cell.colSpan, 1);
        }
        return bottom;
    }
}
