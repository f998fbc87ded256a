// Stand-in for the pdfjet library's CoreFont: the core fonts the callers name, as PDFBox Standard 14 fonts.
package com.pdfjet;

import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

public enum CoreFont {
    /** Helvetica. */
    HELVETICA(Standard14Fonts.FontName.HELVETICA),
    /** Helvetica bold. */
    HELVETICA_BOLD(Standard14Fonts.FontName.HELVETICA_BOLD);

    final Standard14Fonts.FontName name;

    CoreFont(Standard14Fonts.FontName name) {
        this.name = name;
    }
}
