/*
 * Label that shows the current time, redrawn each second by a Swing timer using the pattern of the
 * chosen clock style; the first style comes from the system preferences.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.Timer;

/**
 * The current time in the chosen clock style, updated every second.
 */
public final class ClockDisplay extends JLabel
{
    private SimpleDateFormat format;

    public ClockDisplay()
    {
        setHorizontalAlignment(SwingConstants.CENTER);
        setFont(getFont().deriveFont(Font.BOLD, 24f));
        setStyle(SystemPreferences.getInstance().getGeneralClocktype());
        new Timer(1000, e -> tick()).start();
    }

    /** Null takes the first style. */
    public void setStyle(ClockType type)
    {
        format = new SimpleDateFormat((type == null ? ClockType.getAll()[0] : type).pattern);
        // Redraws at once instead of waiting up to a second for the next tick.
        tick();
    }

    private void tick()
    {
        setText(format.format(new Date()));
    }
}
