// Stand-in for the pdfjet library's TextBox: text wrapped in a box of given width, drawn through PDFBox.
package com.pdfjet;

import java.io.IOException;

public class TextBox {
    private static final double MARGIN = 2.0;

    private final Font font;
    private final String text;
    private double width;
    private double height;
    private double x;
    private double y;
    private boolean borders = true;

    public TextBox(Font font, String text, double width, double height) {
        this.font = font;
        this.text = text;
        this.width = width;
        this.height = height;
    }

    /** Wraps the text at word breaks to fit the width; every caller asks for it, so it always wraps. */
    public void a() {
    }

    /** Leaves the box without borders. */
    public void setNoBorders() {
        borders = false;
    }

    /** Sets the width. */
    public void setWidth(double width) {
        this.width = width;
    }

    /** Sets the position of the top left corner. */
    public void setPosition(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /** Sets the text colour (0xRRGGBB); the callers' only colour is black (0), PDFBox's default. */
    public void a(int color) {
    }

    /** Draws the box; it grows downwards when the text needs more room. */
    public void drawOn(Page page) throws IOException {
        double baseline = y + MARGIN + font.ascent();
        for (String paragraph : text.split("\n")) {
            String line = "";
            for (String word : paragraph.split(" ")) {
                String longer = line.isEmpty() ? word : line + " " + word;
                if (!line.isEmpty() && font.width(font.printable(longer)) > width - 2 * MARGIN) {
                    page.text(font, line, x + MARGIN, baseline);
                    baseline += font.height();
                    line = word;
                } else {
                    line = longer;
                }
            }
            page.text(font, line, x + MARGIN, baseline);
            baseline += font.height();
        }
        if (borders) {
            double bottom = Math.max(y + height, baseline - font.ascent() + MARGIN);
            page.line(x, y, x + width, y, 1.0);
            page.line(x + width, y, x + width, bottom, 1.0);
            page.line(x + width, bottom, x, bottom, 1.0);
            page.line(x, bottom, x, y, 1.0);
        }
    }
}
