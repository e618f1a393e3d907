/*
 * Transparent panel holding the owner's sync control in a single centered MigLayout column fixed
 * at 50 pixels high, and applying the sync panel skin on UI updates.
 */
package solvato;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdom.Element;

final class SyncPanel extends JPanel
{

    public SyncPanel(SoundPlayerPanel soundplayerpanel)
    {
        skinManager = SkinManager.getInstance();
        migLayout = new MigLayout("insets 0 0 0 0,align center, h 50!", "[fill,grow]", "[]");
        setLayout(migLayout);
        setOpaque(false);
        add(soundplayerpanel.syncControl, soundplayerpanel.syncControl.getComponentparams());
    }

    public final void updateUI()
    {
        super.updateUI();
        // Null while the JPanel constructor calls updateUI, so only the look-and-feel update
        // happens then.
        if(skinManager == null)
        {
            return;
        } else
        {
            Element element = skinManager.getSkinElement("dualsoundplayer/soundplayer/syncpanel");
            WidgetBuilder.applySkin(element, this);
            return;
        }
    }

    private MigLayout migLayout;
    private SkinManager skinManager;
}
