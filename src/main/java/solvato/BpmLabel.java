package solvato;

import org.jdom.Element;

/**
 * Label for the bpm display, styled from the skin's "bpm" LCD element.
 */
final class BpmLabel
        extends WrappingLabel {

    /** Reference to encompassing TempoSettings. */
    private TempoSettings panel;

    /**
     * Create TextLabel instance with specified text.
     *
     * @param labelText The label's text.
     */
    BpmLabel(TempoSettings parent,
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
                        .getElement("dualsoundplayer,soundplayer,lcd,label", "bpm");
        // Replaced on every UI update and shared through the panel's bpmStyle.
        panel.bpmStyle = new LcdStyle(panel);
        panel.applyStyle(panel.bpmStyle, e);

        panel.applyLabelStyle(this, panel.bpmStyle);
    }

    /** Does nothing. */
    @Override
    public final void revalidate() {
    }

}
