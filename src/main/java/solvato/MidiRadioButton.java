/*
 * Radio button for the MIDI panels that never takes keyboard focus, uses a 5-pixel icon-text gap
 * and paints with the shared UiColors rendering hints when SystemPreferences has antialiasing on.
 * Its ShortcutAware methods do nothing or return null or an empty string; a subclass that returns
 * a shortcut gets it added to the tooltip.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JRadioButton;

public class MidiRadioButton extends JRadioButton implements ShortcutAware {

    public MidiRadioButton() {
        super();
        initButton();
    }

    private void initButton() {
        setFocusable(false);
        setIconTextGap(5);
    }

    public MidiRadioButton(String text) {
        super(text);
        initButton();
    }

    public MidiRadioButton(String text, boolean selected) {
        super(text, selected);
        initButton();
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2d = (java.awt.Graphics2D) g;

        if (SystemPreferences.getInstance().isAntialiased()) {
            g2d.addRenderingHints(UiColors.getInstance().renderingHints);
        }

        super.paintComponent(g2d);
    }

    @Override
    public String getShortcutString() {
        return null;
    }

    @Override
    public void saveState() {
    }

    @Override
    public void readState() {
    }

    @Override
    public String getToolTipText() {
        // A null tooltip stays null. Otherwise the shortcut is appended in parentheses with no
        // space, so tooltip Pitch with shortcut P becomes Pitch(P).
        String base = super.getToolTipText();
        if (base == null) {
            return null;
        }
        StringBuilder modified = new StringBuilder();
        modified.append(base);

        String shortcut = getShortcutString();
        if (shortcut != null) {
            modified.append("(").append(shortcut).append(")");
        }

        return modified.toString();
    }

    @Override
    public String getValueString() {
        return "";
    }
}
