/*
 * A frame-based dialog base that fills its window with one root panel. That panel shows a header
 * label painted from a tiled background image with a right-aligned picture on top, and the panel's
 * own background image sits at bottom centre. Subclasses pass their content to showMainPanel. It
 * rebuilds the panel with the header on top, the content in the middle and an optional button
 * panel docked at the bottom, then packs the window. The layout and images match MainDialog, but
 * this class builds on BaseFrame.
 */
package solvato;

import java.awt.Dimension;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.JComponent;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXLabel;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.AbstractLayoutPainter;
import org.jdesktop.swingx.painter.CompoundPainter;
import org.jdesktop.swingx.painter.ImagePainter;

/** Offers methods for drawing the default header image in dialogs. */
public class HeaderDialog extends BaseFrame {

    private JXPanel rootPanel;
    private String insets = "20";

    public boolean showBackgroundImage = true;

    private JXLabel headerLabel;

    public HeaderDialog() {
        Logger logger = Logger.getLogger(this.getClass().getName());

        // Setup root panel.
        rootPanel = new JXPanel();
        this.add(rootPanel);

        // Setup header label.
        headerLabel = new JXLabel();
        URL headerBackground = getClass().getResource("/res/pics/main/dialog_header_bg.png");
        URL headerPic = getClass().getResource("/res/pics/main/dialog_header.png");

        // If either header image resource is missing, the header gets no painter and no minimum
        // size.
        if (headerBackground != null && headerPic != null) {
            ImagePainter bg = new ImagePainter(IconLoader.loadImage(headerBackground));
            bg.setFillHorizontal(true);

            ImagePainter fg = new ImagePainter(IconLoader.loadImage(headerPic));
            fg.setHorizontalAlignment(AbstractLayoutPainter.HorizontalAlignment.RIGHT);

            CompoundPainter c = new CompoundPainter(bg, fg);

            // The minimum size equals the background image size, so the layout cannot squeeze the
            // header below the image.
            headerLabel.setMinimumSize(new Dimension(bg.getImage().getWidth(), bg.getImage().getHeight()));
            headerLabel.setBackgroundPainter(c);
        }

        // Setup layout.
        rootPanel.setLayout(
            new MigLayout(String.format("insets %s, flowy, hidemode 2  ", insets), "[fill,grow]", "[fill,grow]"));

        // The root background image is anchored at bottom centre. The layout set above uses the
        // 20-pixel insets field, and "hidemode 2" there collapses hidden components.
        ImagePainter bg = new ImagePainter(IconLoader.loadImage(getClass().getResource("/res/pics/main/dialog_bg.png")));
        bg.setVerticalAlignment(AbstractLayoutPainter.VerticalAlignment.BOTTOM);
        bg.setHorizontalAlignment(AbstractLayoutPainter.HorizontalAlignment.CENTER);

        // The field is read only here, at construction time.
        if (showBackgroundImage) {
            rootPanel.setBackgroundPainter(bg);
        }
    }

    protected final void showMainPanel(JComponent mainPanel, JComponent buttonPanel) {
        // Clearing first lets showMainPanel be called again to swap in new content without adding
        // a second header.
        rootPanel.removeAll();

        rootPanel.add(headerLabel, "grow, dock north");
        rootPanel.add(mainPanel, "grow");

        if (buttonPanel != null) rootPanel.add(buttonPanel, "grow,dock south");
        // pack sizes the window to the preferred sizes of the header, the content and the buttons.
        pack();
    }
}
