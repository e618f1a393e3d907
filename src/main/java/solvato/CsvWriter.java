package solvato;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;

/**
 * Writes rows as separator-joined fields. Each field is wrapped in quoteChar, and quote and escape
 * characters inside it are prefixed with escapeChar.
 */
public final class CsvWriter {

    private Writer out;
    private PrintWriter printer;
    private char separator;
    private char quoteChar;
    private char escapeChar;
    private String lineEnd;

    /**
     * Date formats; not used by this writer.
     */
    private static final SimpleDateFormat F_TIME = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
    private static final SimpleDateFormat F_DATE = new SimpleDateFormat("dd-MMM-yyyy");

    /**
     * Constructs CSVWriter using a comma for the separator.
     *
     * @param writer the writer to an underlying CSV source.
     */
    public CsvWriter(Writer writer) {
        // This is the only public constructor. It uses a comma separator, a double quote as both
        // quote and escape, and newline line endings.
        this(writer, ',');
    }

    /**
     * Constructs CSVWriter with supplied separator.
     *
     * @param writer    the writer to an underlying CSV source.
     * @param separator the delimiter to use for separating entries.
     */
    private CsvWriter(Writer writer, char separator) {
        this(writer, separator, '\"');
    }

    /**
     * Constructs CSVWriter with supplied separator and quote char.
     *
     * @param writer    the writer to an underlying CSV source.
     * @param separator the delimiter to use for separating entries
     * @param quotechar the character to use for quoted elements
     */
    private CsvWriter(Writer writer, char separator, char quotechar) {
        this(writer, separator, quotechar, '\"');
    }

    /**
     * Constructs CSVWriter with supplied separator, quote char and quote escape
     * char.
     *
     * @param writer     the writer to an underlying CSV source.
     * @param separator  the delimiter to use for separating entries
     * @param quotechar  the character to use for quoted elements
     * @param escapechar the character to use for escaping quotechars or
     *                   escapechars
     */
    private CsvWriter(Writer writer, char separator, char quotechar,
                      char escapechar) {
        this(writer, separator, quotechar, escapechar, "\n");
    }

    /**
     * Constructs CSVWriter with supplied separator and quote char.
     *
     * @param writer     the writer to an underlying CSV source.
     * @param separator  the delimiter to use for separating entries
     * @param quotechar  the character to use for quoted elements
     * @param lineEnd    the line feed terminator to use
     * @param escapechar the character to use for escaping quotechars or
     *                   escapechars
     */
    private CsvWriter(Writer writer, char separator, char quotechar,
                      char escapechar, String lineEnd) {
        this.out = writer;
        this.printer = new PrintWriter(writer);
        this.separator = separator;
        this.quoteChar = quotechar;
        this.escapeChar = escapechar;
        this.lineEnd = lineEnd;
    }

    /**
     * Writes the next line to the file.
     *
     * @param nextLine a string array with each comma-separated element as a
     *                 separate entry.
     */
    public final void writeNext(String[] nextLine) {

        // A null row writes nothing, not even a line end. An empty array writes only lineEnd.
        if (nextLine == null) {
            return;
        }

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < nextLine.length; i++) {

            if (i != 0) {
                sb.append(separator);
            }

            String nextElement = nextLine[i];
            // A null field becomes an empty, unquoted slot. For example, ["a", null] gives "a",
            // followed by the line end, while an empty string gives "".
            if (nextElement == null) {
                continue;
            }
            if (quoteChar != '\0') {
                sb.append(quoteChar);
            }

            for (int j = 0; j < nextElement.length(); j++) {
                char nextChar = nextElement.charAt(j);
                // With the defaults, the field a"b is written as "a""b". A '\0' escape turns
                // escaping off, and a '\0' quote drops the surrounding quotes.
                if (escapeChar != '\0' && nextChar == quoteChar) {
                    sb.append(escapeChar).append(nextChar);
                } else if (escapeChar != '\0' && nextChar == escapeChar) {
                    sb.append(escapeChar).append(nextChar);
                } else {
                    sb.append(nextChar);
                }
            }

            if (quoteChar != '\0') {
                sb.append(quoteChar);
            }
        }

        sb.append(lineEnd);
        // PrintWriter never throws on a failed write. It only sets its error flag, which
        // checkError reports.
        printer.write(sb.toString());
    }

    /**
     * Close the underlying stream.
     *
     * @throws IOException if the stream cannot be closed.
     */
    public final void close() throws IOException {
        // printer.close() also closes out, so out is closed twice.
        printer.flush();
        printer.close();
        out.close();
    }
}
