// Stand-in for the pdfjet library's Image: a PNG or JPEG image read from a stream, drawn through PDFBox.
package com.pdfjet;

import java.io.IOException;
import java.io.InputStream;

import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

public class Image {
    private final PDImageXObject image;
    private double width;
    private double height;
    private double x;
    private double y;

    /** Reads the image; its kind is taken from its bytes, so the type argument is not needed. */
    public Image(PDF pdf, InputStream in, int type) throws IOException {
        image = PDImageXObject.createFromByteArray(pdf.doc, in.readAllBytes(), null);
        width = image.getWidth();
        height = image.getHeight();
    }

    /** The width in points. */
    public double getWidth() {
        return width;
    }

    /** Scales width and height by the factor. */
    public void scaleBy(double factor) {
        width *= factor;
        height *= factor;
    }

    /** Sets the position of the top left corner. */
    public void setPosition(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /** Draws the image on the page. */
    public void drawOn(Page page) throws IOException {
        page.cs.drawImage(image, (float) x, (float) (page.height - y - height), (float) width, (float) height);
    }
}
