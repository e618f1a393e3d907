/*
 * The base class for the application's dialogs. It builds a root panel with a painted header and
 * background from bundled images, and offers helpers for bordered panels, an image-backed button
 * strip and an HTML information panel. Subclasses build their content and call showMainPanel,
 * which places the header, the content (optionally inside a DualScrollPane) and the buttons, packs
 * the dialog, and arranges for the default button to be set when the dialog is shown. The Window
 * constructor does not call createBasicGUI, so rootPanel and header stay null until something
 * calls it.
 */
package solvato;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXLabel;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.AbstractLayoutPainter;
import org.jdesktop.swingx.painter.CompoundPainter;
import org.jdesktop.swingx.painter.ImagePainter;

public abstract class MainDialog extends BaseDialog {
    protected Logger logger;
    protected JXPanel rootPanel;
    protected JXLabel header;
    /**
     * Read when createBasicGUI runs to decide whether the background is painted; the setter also
     * applies it to an already built GUI.
     */
    protected boolean showBackgroundImage = true;
    /**
     * Keeps the last DefaultButtonListener so a later showMainPanel call replaces it, instead of
     * adding listeners that would each set a default button.
     */
    protected ComponentAdapter oldComponentListener;

    public MainDialog() {
        logger = Logger.getLogger(this.getClass().getName());
        createBasicGUI();
    }

    public MainDialog(Window window) {
        super(window);
        logger = Logger.getLogger(this.getClass().getName());
    }

    public MainDialog(Frame parent) {
        super(parent);
        logger = Logger.getLogger(this.getClass().getName());
        createBasicGUI();
    }

    public void createBasicGUI() {
        // Setup root panel.
        rootPanel = new JXPanel();
        this.add(rootPanel);

        // Setup header label.
        header = new JXLabel();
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

            // The minimum size matches the header background image, so the header is never shrunk
            // below it.
            header.setMinimumSize(new Dimension(bg.getImage().getWidth(), bg.getImage().getHeight()));
            header.setBackgroundPainter(c);
        }

        // Setup layout.
        rootPanel.setLayout(new MigLayout("insets 20, flowy, hidemode 2  ", "[fill,grow]", "[fill,grow]"));

        // The constructors that build the GUI run this after the field initializer, so the flag is
        // true here unless a subclass overrides this method.
        if (showBackgroundImage) {
            rootPanel.setBackgroundPainter(createBackgroundPainter());
        }
    }

    public boolean isShowBackgroundImage() {
        return showBackgroundImage;
    }

    public void setShowBackgroundImage(boolean showBackgroundImage) {
        this.showBackgroundImage = showBackgroundImage;
        // Before the GUI exists, only the flag is stored for createBasicGUI to read. Passing false
        // removes the painter by setting it to null.
        if (rootPanel != null) {
            rootPanel.setBackgroundPainter(showBackgroundImage ? createBackgroundPainter() : null);
        }
    }

    private ImagePainter createBackgroundPainter() {
        // Every call loads the image again and creates a new painter anchored at bottom centre.
        ImagePainter bg = new ImagePainter(IconLoader.loadImage(getClass().getResource("/res/pics/main/dialog_bg.png")));
        bg.setVerticalAlignment(AbstractLayoutPainter.VerticalAlignment.BOTTOM);
        bg.setHorizontalAlignment(AbstractLayoutPainter.HorizontalAlignment.CENTER);
        return bg;
    }

    protected JXPanel createBorderPanel() {
        JXPanel panel = new JXPanel();
        panel.setBorder(PanelBorders.createBorder(" ", panel));
        // Not opaque, so the root panel's background image shows through the bordered area.
        panel.setOpaque(false);
        return panel;
    }

    protected JXPanel createEmptyButtonPanel() {
        JXPanel panel = new JXPanel();

        // The footer image is stretched in both directions, so it fills the strip whatever size
        // the buttons give it.
        ImagePainter bg = new ImagePainter(IconLoader.loadImage(getClass().getResource("/res/pics/main/dialog_footer_bg.png")));
        bg.setFillHorizontal(true);
        bg.setFillVertical(true);
        panel.setBackgroundPainter(bg);

        return panel;
    }

    protected void showMainPanel(JComponent mainPanel, JComponent buttonPanel, JButton defaultButton) {
        showMainPanel(mainPanel, buttonPanel, defaultButton, false);
    }

    protected void showMainPanel(JComponent mainPanel, JComponent buttonPanel, JButton defaultButton,
                                 boolean usesScollPane) {
        // Clearing the panel lets repeated calls swap the content while keeping a single header,
        // content area and button strip.
        rootPanel.removeAll();

        rootPanel.add(header, "grow, dock north");

        // The scroll pane, its viewport and its border are made transparent or removed, so the
        // root background still shows behind scrolled content.
        if (usesScollPane) {
            DualScrollPane sp = new DualScrollPane(mainPanel);
            sp.setOpaque(false);
            sp.getViewport().setOpaque(false);
            sp.setBorder(null);
            rootPanel.add(sp, "grow");
        } else {
            rootPanel.add(mainPanel, "grow");
        }

        if (buttonPanel != null) rootPanel.add(buttonPanel, "grow,dock south");
        pack();

        // Sets the default button once the dialog is shown.
        if (defaultButton != null) {
            // Example: if a dialog calls showMainPanel twice with different default buttons, the
            // first listener is removed, so only the second button becomes the default when the
            // dialog is shown.
            if (oldComponentListener != null) removeComponentListener(oldComponentListener);
            ComponentAdapter ca = new DefaultButtonListener(this, defaultButton);
            addComponentListener(ca);
            oldComponentListener = ca;
        }
    }

    /**
     * Both editors render read-only HTML with transparent backgrounds. Only the lower job
     * description panel opens hyperlinks, through MainDialogHyperlinkOpener.
     */
    public JPanel createMainPanel(String informText, String jobDescription) {
        JEditorPane jep1 = new JEditorPane();
        jep1.setEditable(false);
        jep1.setOpaque(false);
        jep1.setContentType("text/html");
        jep1.setText(informText);

        JEditorPane jep2 = new JEditorPane();
        jep2.setEditable(false);
        jep2.setOpaque(false);
        jep2.setContentType("text/html");
        jep2.setText(jobDescription);
        jep2.addHyperlinkListener(new MainDialogHyperlinkOpener(this));

        JPanel jop2 = new JPanel(new MigLayout("", "[]", "[]"));
        jop2.setOpaque(false);
        jop2.setBorder(PanelBorders.createBorder(jop2));
        jop2.add(jep2);

        JPanel jpi = new JPanel();
        // "[][][]push" sends spare vertical space below the rows. The description box keeps a
        // width of at least 250 and sits 20 below the information text.
        jpi.setLayout((new MigLayout("flowy,fill", "[grow,fill]", "[][][]push")));
        jpi.add(jep1, "");
        jpi.add(jop2, " wmin 250px, grow, gaptop 20");
        return jpi;
    }


}
