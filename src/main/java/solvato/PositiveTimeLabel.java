package solvato;

import org.jdom.Element;

/**
 * Label for "+time", styled from the skin's "+time" LCD element.
 */
final class PositiveTimeLabel
        extends WrappingLabel {

    /** Reference to encompassing TempoSettings. */
    private TempoSettings panel;

    /**
     * Create TextLabel instance with specified text.
     *
     * @param labelText The label's text.
     */
    PositiveTimeLabel(TempoSettings panel,
                      String labelText) {

        super(labelText);

        this.panel = panel;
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
                        .getElement("dualsoundplayer,soundplayer,lcd,label", "+time");
        // A fresh style replaces the panel's plusTimeStyle on every UI update, so look-and-feel
        // changes re-read the skin.
        panel.plusTimeStyle = new LcdStyle(panel);
        panel.applyStyle(panel.plusTimeStyle, e);

        this.setFont(panel.plusTimeStyle.font);
        this.setForeground(panel.plusTimeStyle.foreground);
    }

    /** Does nothing. */
    @Override
    public final void revalidate() {
    }

}
