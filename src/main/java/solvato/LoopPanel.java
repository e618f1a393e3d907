/*
 * Transparent panel that lays out a player's loop controls. Three controls share the first row of
 * a MigLayout, and two more sit side by side in a nested row panel that spans the second row. The
 * controls belong to the SoundPlayerPanel and supply their own constraints; updateUI applies the
 * loop panel skin element to the owner's loopPanel.
 */
package solvato;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdom.Element;

final class LoopPanel extends JPanel
{

    public LoopPanel(SoundPlayerPanel soundplayerpanel)
    {
        super();
        rowPanel = null;
        this.soundplayerpanel = soundplayerpanel;
        skinManager = SkinManager.getInstance();
        setOpaque(false);
        rowPanel = new JPanel(new MigLayout("insets 0 0 0 0", "[fill,grow][fill,grow]", "[]"));
        rowPanel.setOpaque(false);
        migLayout = new MigLayout("insets 18 6 4 6 ", "[]2::[fill,grow]2::[]", "[pref!]2::[pref!]");
        setLayout(migLayout);
        add(soundplayerpanel.loopLeftControl, soundplayerpanel.loopLeftControl.getComponentparams());
        add(soundplayerpanel.loopCenterControl, soundplayerpanel.loopCenterControl.getConstraints());
        add(soundplayerpanel.loopRightControl, soundplayerpanel.loopRightControl.getComponentparams());
        rowPanel.add(soundplayerpanel.loopBottomLeftControl, soundplayerpanel.loopBottomLeftControl.getComponentparams());
        rowPanel.add(soundplayerpanel.loopBottomRightControl, soundplayerpanel.loopBottomRightControl.getConstraints());
        // Spans the three columns and is placed in cell 0 1, the second row below the three top
        // controls.
        add(rowPanel, "span 3 0, grow, cell 0 1");
    }

    public final void updateUI()
    {
        // The JPanel constructor calls updateUI before skinManager is assigned, so this guard
        // skips skinning during construction.
        if(skinManager == null)
        {
            return;
        } else
        {
            Element element = skinManager.getSkinElement("dualsoundplayer/soundplayer/looppanel");
            WidgetBuilder.applySkin(element, soundplayerpanel.loopPanel);
            return;
        }
    }

    private JPanel rowPanel;
    private MigLayout migLayout;
    private SoundPlayerPanel soundplayerpanel;
    private SkinManager skinManager;
}
