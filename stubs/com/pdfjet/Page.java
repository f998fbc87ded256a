// Stand-in for the pdfjet library's Page: a PDFBox page of the given size. pdfjet measures y from
// the top of the page, PDFBox from the bottom; this class converts.
package com.pdfjet;

import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

public class Page {
    final PDPage page;
    final PDPageContentStream cs;
    final double height;

    public Page(PDF pdf, double[] size) throws IOException {
        page = new PDPage(new PDRectangle((float) size[0], (float) size[1]));
        height = size[1];
        pdf.doc.addPage(page);
        cs = new PDPageContentStream(pdf.doc, page);
        pdf.pages.add(this);
    }

    /** Draws a line from (x1, y1) to (x2, y2). */
    public void drawLine(double x1, double y1, double x2, double y2) throws IOException {
        line(x1, y1, x2, y2, 1.0);
    }

    void line(double x1, double y1, double x2, double y2, double width) throws IOException {
        cs.setLineWidth((float) width);
        cs.moveTo((float) x1, (float) (height - y1));
        cs.lineTo((float) x2, (float) (height - y2));
        cs.stroke();
    }

    /** Draws text with its baseline at y. */
    void text(Font font, String text, double x, double y) throws IOException {
        cs.beginText();
        cs.setFont(font.font, (float) font.size);
        cs.newLineAtOffset((float) x, (float) (height - y));
        cs.showText(font.printable(text));
        cs.endText();
    }
}
