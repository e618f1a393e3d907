/*
 * Frames the playlist's scroll pane and button strip with the border described by the skin's
 * playlist element, and reapplies it whenever the look and feel is refreshed.
 */
package solvato;

import javax.swing.JPanel;

import org.jdom.Element;

final class BorderedPanel extends JPanel {

    private PlaylistPanel playlist;

    BorderedPanel(PlaylistPanel playlistPanel) {
        this.playlist = playlistPanel;
        updateUI();
    }

    @Override
    public final void updateUI() {
        super.updateUI();
        // The super constructor calls this before playlist is set; the constructor calls it again.
        if (this.playlist == null) {
            return;
        }
        Element element;
        // The borderpanel child is read into a fresh SkinAttributes, which is then applied to this
        // panel.
        if ((element = this.playlist.skinManager.getElement("dualsoundplayer/soundplayer/playlist")) != null) {
            SkinAttributes attributes = new SkinAttributes();
            ButtonConfigurer.configure(element.getChild("borderpanel"), attributes);
            ButtonConfigurer.configure(this, attributes);
        }
    }
}
