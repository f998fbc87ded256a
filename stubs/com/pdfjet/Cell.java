// Stand-in for the pdfjet library's Cell: a table cell of text (Table draws it through PDFBox).
package com.pdfjet;

public class Cell {
    final Font font;
    final String text;
    Border border = new Border();
    int colSpan = 1;

    public Cell(Font font) {
        this(font, "");
    }

    public Cell(Font font, String text) {
        this.font = font;
        this.text = text == null ? "" : text;
    }

    /** Sets the sides drawn. */
    public void a(Border border) {
        this.border = border;
    }

    /** Lets the cell span this many columns; the row's following cells are covered. */
    public void setColSpan(int colSpan) {
        this.colSpan = colSpan;
    }
}
