package solvato;

import net.miginfocom.swing.MigLayout;

/**
 * Test widget (setting test.widgets.effects) that holds the VST master effect panel.
 */
public final class EffectsWidget extends AbstractWidget {

    public EffectsWidget() {
        super();
        setOpaque(false);
        setLayout(new MigLayout("ins 0", "[fill,grow]", "[fill,grow]"));
        add(new PluginPanel(), "grow");
    }

    @Override
    public final String getName() {
        return "Effects";
    }
}
