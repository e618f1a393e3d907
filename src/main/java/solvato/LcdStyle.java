/*
 * Mutable holder for an LCD label's text colour and font; the constructor ignores its argument.
 */
package solvato;

import java.awt.Color;
import java.awt.Font;

public final class LcdStyle {

    /** Foreground color (text). */
    public Color foreground;

    /** Font. */
    public Font font;

    public LcdStyle(TempoSettings panel) {
    }
}
