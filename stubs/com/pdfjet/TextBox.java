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
    private int color;
    private boolean wrap;
    private boolean borders = true;

    public TextBox(Font font, String text, double width, double height) {
        this.font = font;
        this.text = text;
        this.width = width;
        this.height = height;
    }

    /** Wraps the text at word breaks to fit the width. */
    public void a() {
        wrap = true;
    }

    /** Leaves the box without borders. */
    public void b() {
        borders = false;
    }

    /** Sets the width. */
    public void a(double width) {
        this.width = width;
    }

    /** Sets the position of the top left corner. */
    public void a(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /** Sets the text colour (0xRRGGBB). */
    public void a(int color) {
        this.color = color;
    }

    /** Draws the box; it grows downwards when the text needs more room. */
    public void a(Page page) throws IOException {
        page.cs.setNonStrokingColor((color >> 16 & 255) / 255f, (color >> 8 & 255) / 255f, (color & 255) / 255f);
        double baseline = y + MARGIN + font.ascent();
        for (String paragraph : text.split("\n")) {
            String line = "";
            for (String word : paragraph.split(" ")) {
                String longer = line.isEmpty() ? word : line + " " + word;
                if (wrap && !line.isEmpty() && font.width(font.printable(longer)) > width - 2 * MARGIN) {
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
        page.cs.setNonStrokingColor(0f, 0f, 0f);
        if (borders) {
            double bottom = Math.max(y + height, baseline - font.ascent() + MARGIN);
            page.line(x, y, x + width, y, 1.0);
            page.line(x + width, y, x + width, bottom, 1.0);
            page.line(x + width, bottom, x, bottom, 1.0);
            page.line(x, bottom, x, y, 1.0);
        }
    }
}
