// Stand-in for the pdfjet library's PDF: a document written through Apache PDFBox.
package com.pdfjet;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;

public class PDF {
    final PDDocument doc = new PDDocument();
    final List<Page> pages = new ArrayList<Page>();
    private final OutputStream out;

    public PDF(OutputStream out) {
        this.out = out;
    }

    /** Finishes the pages and writes the document to the stream. */
    public void flush() throws IOException {
        for (Page page : pages) {
            page.cs.close();
        }
        doc.save(out);
        doc.close();
    }
}
