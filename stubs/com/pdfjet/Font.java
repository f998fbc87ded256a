// Stand-in for the pdfjet library's Font: a PDFBox Standard 14 font and a size.
package com.pdfjet;

import java.io.IOException;

import org.apache.pdfbox.pdmodel.font.PDType1Font;

public class Font {
    final PDType1Font font;
    double size = 12.0;

    public Font(PDF pdf, CoreFont coreFont) {
        font = new PDType1Font(coreFont.name);
    }

    /** Sets the size in points. */
    public void setSize(double size) {
        this.size = size;
    }

    double ascent() {
        return size * font.getFontDescriptor().getAscent() / 1000.0;
    }

    double height() {
        return size * (font.getFontDescriptor().getAscent() - font.getFontDescriptor().getDescent()) / 1000.0;
    }

    double width(String text) throws IOException {
        return size * font.getStringWidth(text) / 1000.0;
    }

    /** The text with control characters as spaces and characters the font lacks as '?'. */
    String printable(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            try {
                font.encode(String.valueOf(ch));
            } catch (Exception e) {
                ch = ch < ' ' ? ' ' : '?';
            }
            sb.append(ch);
        }
        return sb.toString();
    }
}
