/*
 * Paints the playlist's button strip with a skin background image that repeats horizontally. The
 * image is looked up through the playlist panel's skin manager each time the look and feel is
 * refreshed, so the painter follows skin changes.
 */
package solvato;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.ImagePainter;
import org.jdom.Element;

final class BackgroundPanel extends JXPanel {

    private PlaylistPanel playlist;

    BackgroundPanel(PlaylistPanel playlistPanel) {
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
        Element element = null;
        // If the skin has no footer images element or no background attribute, no painter is set
        // and any earlier painter stays.
        if ((element = this.playlist.skinManager.getElement("general/widgetchooser/footer/images")) != null) {
            String background = element.getAttributeValue("background");
            if (background != null) {
                ImagePainter painter;
                (painter = new ImagePainter(ImageLoader.loadImage(this.playlist.skinManager.getImageFile(background)))).setHorizontalRepeat(true);
                setBackgroundPainter(painter);
            }
        }
    }
}
