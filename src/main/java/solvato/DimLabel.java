package solvato;

import java.awt.Color;

/**
 * Small label whose look is fixed in code, not read from the skin. The panel argument is not used.
 */
final class DimLabel
        extends WrappingLabel {

    /**
     * Create TextLabel instance with specified text.
     *
     * @param labelText The label's text.
     */
    DimLabel(TempoSettings panel,
             String labelText) {

        super(labelText);
    }

    //**************************************************************************
    // Overriding javax.swing.JComponent
    //**************************************************************************

    /**
     * This methods has been overridden in order to apply this class's
     * Appearance settings.
     */
    @Override
    public final void updateUI() {
        super.updateUI();

        // 10 pt, derived from the current font, with a fixed foreground of 0x444444.
        this.setFont(this.getFont().deriveFont(10f));
        this.setForeground(new Color(0x444444));
    }
}
