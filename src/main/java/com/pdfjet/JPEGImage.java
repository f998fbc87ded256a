package com.pdfjet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 *  Used for simple extraction of information from JPEG images.
 *  Used internally.
 *
 */
class JPEGImage {
    
    int width;
    int height;
    int components;
    
    ByteArrayInputStream inputStream;
    byte[] data;
    
    /**
     * Reads the whole stream into memory, then scans that copy for the first start-of-frame
     * segment to fill in width, height and components. Any read or format failure is rethrown
     * unchecked.
     */
    public JPEGImage(InputStream stream) {

        width = 0;
        height = 0;
        components = 0;
        inputStream = null;

        ByteArrayOutputStream outputstream = new ByteArrayOutputStream();
        byte[] buffer = new byte[2048];
        int bytesRead;
        try {
            while ((bytesRead = stream.read(buffer, 0, buffer.length)) != -1) {
                outputstream.write(buffer, 0, bytesRead);
            }
            // Every later read goes to this in-memory copy, so getData returns the full file even
            // though parsing stops at the first frame header.
            data = outputstream.toByteArray();
            inputStream = new ByteArrayInputStream(data);

        } catch (Exception e) {
            throw sneakyThrow(e);
        }

        char ch1;
        char ch2;
        try {
            ch1 = (char) inputStream.read();
            ch2 = (char) inputStream.read();
            // The file must open with the FF D8 start-of-image marker. Empty input reads -1, which
            // casts to 0xFFFF and fails this check.
            if (ch1 != 0xFF || ch2 != 0xD8) {
                throw new Exception();
            }
            boolean found = false;
            while (!found) {
                switch (readMarker(stream)) {
                // C4, C8 and CC lie in the same range but are not frame headers, so they fall
                // through to skipSegment.
                case 0xC0:   // SOF0  (Start Of Frame 0) marker
                case 0xC1:   // SOF1  (Start Of Frame 1) marker
                case 0xC2:   // SOF2  (Start Of Frame 2) marker
                case 0xC3:   // SOF3  (Start Of Frame 3) marker
                case 0xC5:   // SOF5  (Start Of Frame 5) marker
                case 0xC6:   // SOF6  (Start Of Frame 6) marker
                case 0xC7:   // SOF7  (Start Of Frame 7) marker
                case 0xC9:   // SOF9  (Start Of Frame 9) marker
                case 0xCA:   // SOF10 (Start Of Frame 10) marker
                case 0xCB:   // SOF11 (Start Of Frame 11) marker
                case 0xCD:   // SOF13 (Start Of Frame 13) marker
                case 0xCE:   // SOF14 (Start Of Frame 14) marker
                case 0xCF: { // SOF15 (Start Of Frame 15) marker
                    inputStream.read();              // length msb
                    inputStream.read();              // length lsb
                    inputStream.read();              // data precision
                    // Height comes before width in the frame header, so swapping these two reads
                    // would swap the dimensions.
                    height = readUnsignedShort(stream);  // image height
                    width = readUnsignedShort(stream);   // image width
                    components = inputStream.read();    // number of components
                    found = true;
                    break;
                }
                default:
                    skipSegment(stream);
                }
            }
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getComponents() {
        return components;
    }

    public byte[] getData() {
        return data;
    }

    // Returns an unsigned 16-bit integer (uint16)
    private int readUnsignedShort(InputStream stream) {
        int ch1;
        int ch2;
        // Big-endian: bytes 0x01 and 0xE0 give 480. Past the end of data both reads return -1, and
        // the result is -1.
        ch1 = inputStream.read() << 8;    // msb
        ch2 = inputStream.read();         // lsb
        return (ch1 | ch2);
    }

    /**
     * Returns the byte after a run of one or more FF bytes. It throws if any other byte came
     * before that run, or if the data ends before it.
     */
    private char readMarker(InputStream stream) {
        char ch;
        int skipped = 0;
        try {
            ch = (char) inputStream.read();
            while (ch != 0xFF) {
                if (ch == 0xFFFF) {    // end of data: no marker follows
                    throw new Exception();
                }
                skipped++;
                ch = (char) inputStream.read();
            }
            // pad byte is like 0xFF
            while (true) {
                ch = (char) inputStream.read();    // Markers can be padded with FFs
                if (ch != 0xFF) {
                    break;
                }
            }
            if (skipped != 0) {
                throw new Exception();
            }
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
        return ch;
    }

    private void skipSegment(InputStream stream) {
        try {
            // At the end of data this is -1, which the check below rejects.
            int length = readUnsignedShort(stream);
            if (length < 2) {
                throw new Exception();
            }
            // A stored length of 16 leaves 14 payload bytes to skip.
            length -= 2; // length includes itself
            while (length > 0) {
                inputStream.read();
                length--;
            }
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows any exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets checked exceptions escape without a throws clause. The method
        // never returns normally; the return type only lets callers write throw.
        throw (T) thrown;
    }

}   // End of JPEGImage.java
