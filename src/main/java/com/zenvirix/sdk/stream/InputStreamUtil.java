/*
 * Reads a whole character stream into a trimmed String; each InputStream overload wraps the stream
 * in a BufferedReader using the platform default charset, and each overload passes through to the
 * reader-based method.
 */
package com.zenvirix.sdk.stream;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class InputStreamUtil {

    public static int DEFAULT_BUFFER_SIZE = 1024 * 8;

    public static String readString(InputStream is, int bufferSize) throws IOException { return InputStreamUtil.readString(new BufferedReader(new InputStreamReader(is)), bufferSize); }

    public static String readString(InputStream is) throws IOException { return InputStreamUtil.readString(is, DEFAULT_BUFFER_SIZE); }

    public static String readString(BufferedReader reader) throws IOException { return InputStreamUtil.readString(reader, DEFAULT_BUFFER_SIZE); }

    public static String readString(BufferedReader reader, int bufferSize) throws IOException {
        // Reads one char at a time until read returns -1, so an empty stream gives an empty
        // string.
        int ch = reader.read();
        StringBuilder buffer = new StringBuilder(DEFAULT_BUFFER_SIZE);
        while (ch != -1) {
            buffer.append((char)ch);
            ch = reader.read();
        }

        // trim removes leading and trailing whitespace, such as a final newline.
        return buffer.toString().trim();
    }
}
