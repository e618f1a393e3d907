/*
 * Transparent panel placing the play button, the play display and a right-hand control in one
 * MigLayout row. The display is wrapped in a JXLayer whose UI is a new CountdownLayerUI, and that
 * UI is stored on the owning panel so the owner can reach it.
 */
package solvato;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.jxlayer.JXLayer;
import org.jdom.Element;

final class PlayPanel extends JPanel
{

    public PlayPanel(SoundPlayerPanel soundplayerpanel)
    {
        xmlSource = SkinManager.getInstance();
        setOpaque(false);
        migLayout = new MigLayout("insets 0 0 0 0", "[fill,grow][fill,grow][]", "[]");
        setLayout(migLayout);
        JXLayer jxlayer = new JXLayer(soundplayerpanel.playDisplay);
        soundplayerpanel.countdownLayerUI = new CountdownLayerUI();
        jxlayer.setUI(soundplayerpanel.countdownLayerUI);
        add(soundplayerpanel.playButton, soundplayerpanel.playButton.getComponentparams());
        add(jxlayer, soundplayerpanel.playDisplay.getComponentparams());
        add(soundplayerpanel.playRightControl, soundplayerpanel.playRightControl.getConstraints());
    }

    public final void updateUI()
    {
        // Null while the JPanel constructor calls updateUI, which happens before this field is
        // set.
        if(xmlSource == null)
        {
            return;
        } else
        {
            org.jdom.Element element = xmlSource.getSkinElement("dualsoundplayer/soundplayer/playpanel");
            WidgetBuilder.applySkin(element, this);
            return;
        }
    }

    private SkinManager xmlSource;
    private MigLayout migLayout;
}
