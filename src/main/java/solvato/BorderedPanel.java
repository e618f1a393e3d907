package solvato;

import javax.swing.JPanel;

import org.jdom.Element;

final class BorderedPanel extends JPanel {

    private PlaylistPanel playlist;

    BorderedPanel(PlaylistPanel playlistPanel) {
        this.playlist = playlistPanel;
    }

    @Override
    public final void updateUI() {
        super.updateUI();
        Element element;
        if ((element = this.playlist.skinManager.getElement("dualsoundplayer/soundplayer/playlist")) != null) {
            SkinAttributes attributes = new SkinAttributes();
            ButtonConfigurer.configure(element.getChild("borderpanel"), attributes);
            ButtonConfigurer.configure(this, attributes);
        }
    }
}
