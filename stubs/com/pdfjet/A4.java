// Stand-in for the pdfjet library's A4 page size, in points (used by Page, which writes through PDFBox).
package com.pdfjet;

public class A4 {
    /** Portrait: width, height. */
    public static final double[] PORTRAIT = {595.0, 842.0};
}
