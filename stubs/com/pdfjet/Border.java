// Stand-in for the pdfjet library's Border: which sides of a table cell are drawn (Table draws them through PDFBox).
package com.pdfjet;

public class Border {
    /** Top. */
    public boolean a = true;
    /** Bottom. */
    public boolean b = true;
    /** Left. */
    public boolean c = true;
    /** Right. */
    public boolean d = true;
}
