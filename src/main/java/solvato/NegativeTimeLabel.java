package solvato;

import org.jdom.Element;

/**
 * Label for "-time", styled from the skin's "-time" LCD element.
 */
final class NegativeTimeLabel
        extends WrappingLabel {

    /** Reference to encompassing TempoSettings. */
    private TempoSettings panel;

    /**
     * Create TextLabel instance with specified text.
     *
     * @param labelText The label's text.
     */
    NegativeTimeLabel(TempoSettings parent,
                      String labelText) {

        super(labelText);

        this.panel = parent;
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
        // JLabel's constructor calls this before the panel is set.
        if (panel == null) {
            return;
        }

        Element e =
                panel.skin
                        .getElement("dualsoundplayer,soundplayer,lcd,label", "-time");
        // Replaced on every UI update and shared through the panel's minusTimeStyle.
        panel.minusTimeStyle = new LcdStyle(panel);
        panel.applyStyle(panel.minusTimeStyle, e);

        panel.applyLabelStyle(this, panel.minusTimeStyle);
    }

    /** Does nothing. */
    @Override
    public final void revalidate() {
    }

}
