// Stand-in for the pdfjet library's TextLine: one line of text, written through PDFBox.
package com.pdfjet;

import java.io.IOException;

import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDBorderStyleDictionary;

public class TextLine {
    private final Font font;
    private String text = "";
    private String uri;
    private double x;
    private double y;

    public TextLine(Font font) {
        this.font = font;
    }

    /** Sets the text. */
    public void setText(String text) {
        this.text = text;
    }

    /** Sets the position of the start of the baseline. */
    public void setPosition(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /** Sets the address that a click on the text opens. */
    public void setURIAction(String uri) {
        this.uri = uri;
    }

    /** Draws the text on the page. */
    public void drawOn(Page page) throws IOException {
        page.text(font, text, x, y);
        if (uri != null) {
            PDActionURI action = new PDActionURI();
            action.setURI(uri);
            PDAnnotationLink link = new PDAnnotationLink();
            link.setAction(action);
            PDBorderStyleDictionary border = new PDBorderStyleDictionary();
            border.setWidth(0);
            link.setBorderStyle(border);
            link.setRectangle(new PDRectangle((float) x, (float) (page.height - y - (font.height() - font.ascent())),
                    (float) font.width(font.printable(text)), (float) font.height()));
            page.page.getAnnotations().add(link);
        }
    }
}
