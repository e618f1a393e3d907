/*
 * White bold label for the table header breadcrumb; on each look-and-feel update it re-derives its
 * font at 10 points when PlatformCheck.isPro is true and 11 otherwise.
 */
package solvato;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;

final class HeaderLabel extends JLabel
{
    HeaderLabel(FileArchiveTablePanel panel, String text)
    {
        super(text);
    }

    @Override
    public final void updateUI()
    {
        super.updateUI();
        if (PlatformCheck.isPro())
        {
            setFont(getFont().deriveFont(Font.BOLD, 10.0F));
        }
        else
        {
            setFont(getFont().deriveFont(Font.BOLD, 11.0F));
        }
        setForeground(Color.white);
    }
}
