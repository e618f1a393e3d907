/*
 * Builds the logo preferences page: a show checkbox, an image chooser for the logo file, sliders
 * for size, transparency and margin, and four grouped toggle buttons for corner placement. Each
 * control gets a listener that writes straight into the shared VideoMixPreferences singleton, and
 * those listeners read back into this panel's package-private fields. setupUI must run before
 * refresh, since refresh uses the checkbox and chooser created there. In restricted or trial
 * editions the checkbox is disabled, a note is shown, the chooser displays the default logo, and a
 * chosen file is reverted after a delay.
 */
package solvato;

import com.solvato.widgets.video.VideoMixPreferences;

import java.awt.Font;
import java.util.Hashtable;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.filechooser.FileNameExtensionFilter;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FileUtils;
import org.jdesktop.swingx.JXLabel;

/**
 *
 * LogoPanel
 *
 */
public final class LogoPanel extends BaseGuiPanel {

    /**
     * Shared with every listener through owner.preferences; each control change is written here at
     * once, with no separate apply step.
     */
    final VideoMixPreferences preferences = VideoMixPreferences.getInstance();
    /**
     * Fixed when the panel is created. It drives the disabled checkbox, the note label, the
     * default logo shown by refresh and the timed reset in LogoFileListener.
     */
    final boolean restricted = FeatureFlags.isRestrictedEdition() || FeatureFlags.isTrialEdition();
    /**
     * Package-private, like the three buttons below, because the listeners read their selection
     * state directly.
     */
    CheckBox showLogoBox;
    IconToggleButton topLeftButton;
    IconToggleButton topRightButton;
    IconToggleButton bottomLeftButton;
    private IconToggleButton bottomRightButton;
    private ImageSelectorPanel logoFileChooser;

    @Override
    protected final void setupUI() {
        showLogoBox = new CheckBox(PreferencesDialog.translate("logo/show"));
        showLogoBox.setEnabled(!restricted);
        showLogoBox.setFocusable(restricted);
        showLogoBox.addItemListener(new LogoShowListener(this));
        // Created only when restricted and otherwise left null, which the add near the end of
        // setupUI checks for.
        final JXLabel noteLabel = restricted ? new JXLabel(PreferencesDialog.translate("logo/note")) : null;
        if (restricted) {
            noteLabel.setFocusable(false);
            noteLabel.setLineWrap(true);
            // deriveFont keeps the family and size and changes only the style to plain.
            noteLabel.setFont(noteLabel.getFont().deriveFont(Font.PLAIN));
        }
        // One listener serves all four buttons; it checks which button is selected rather than
        // which one fired.
        LogoAlignmentListener alignmentListener = new LogoAlignmentListener(this);
        // The initial selection comes from the stored code; if it matches none of 8, 2, 6 or 4, no
        // button starts selected.
        topLeftButton = new IconToggleButton("", preferences.getLogoAlignment() == 8);
        topLeftButton.setIcon(new ImageIcon(getClass().getResource("/res/pics/widgets/video/" + "align-top-left.png")));
        // These client properties draw the four buttons as one segmented control on the macOS Aqua
        // look-and-feel; other look-and-feels ignore them.
        topLeftButton.putClientProperty("JButton.buttonType", "segmentedRoundRect");
        topLeftButton.putClientProperty("JButton.segmentPosition", "first");
        topLeftButton.addActionListener(alignmentListener);

        topRightButton = new IconToggleButton("", preferences.getLogoAlignment() == 2);
        topRightButton.setIcon(new ImageIcon(getClass().getResource("/res/pics/widgets/video/" + "align-top-right.png")));
        topRightButton.putClientProperty("JButton.buttonType", "segmentedRoundRect");
        topRightButton.putClientProperty("JButton.segmentPosition", "middle");
        topRightButton.addActionListener(alignmentListener);
        bottomLeftButton = new IconToggleButton("", preferences.getLogoAlignment() == 6);
        bottomLeftButton.setIcon(new ImageIcon(getClass().getResource("/res/pics/widgets/video/" + "align-bottom-left.png")));
        bottomLeftButton.putClientProperty("JButton.buttonType", "segmentedRoundRect");
        bottomLeftButton.putClientProperty("JButton.segmentPosition", "middle");
        bottomLeftButton.addActionListener(alignmentListener);

        bottomRightButton = new IconToggleButton("", preferences.getLogoAlignment() == 4);
        bottomRightButton.setIcon(new ImageIcon(getClass().getResource("/res/pics/widgets/video/" + "align-bottom-right.png")));
        bottomRightButton.putClientProperty("JButton.buttonType", "segmentedRoundRect");
        bottomRightButton.putClientProperty("JButton.segmentPosition", "last");
        bottomRightButton.addActionListener(alignmentListener);
        // The group keeps at most one button selected, so the alignment listener's if-chain sees a
        // single choice.
        ButtonGroup group = new ButtonGroup();
        group.add(topLeftButton);
        group.add(topRightButton);
        group.add(bottomLeftButton);
        group.add(bottomRightButton);
        JSlider spaceSlider = new JSlider(0, 100);
        spaceSlider.setFocusable(true);
        spaceSlider.setOpaque(false);
        spaceSlider.setMajorTickSpacing(10);
        spaceSlider.setPaintTicks(true);
        spaceSlider.setPaintLabels(true);
        // A raw Hashtable, because JSlider takes a Dictionary keyed by boxed slider values; only
        // the two ends get labels.
        Hashtable spaceLabels = new Hashtable();
        spaceLabels.put(spaceSlider.getMinimum(), new JLabel(PreferencesDialog.translate("logo/small")));
        spaceLabels.put(spaceSlider.getMaximum(), new JLabel(PreferencesDialog.translate("logo/large")));
        spaceSlider.setLabelTable(spaceLabels);
        spaceSlider.addChangeListener(new LogoSizeListener(this, spaceSlider));
        // The listener is added first, so setValue writes back through it. A stored 0.374 gives
        // 37.9, truncated to 37, and if that differs from the default of 50 the listener stores
        // 0.37. A value equal to the default fires no change.
        spaceSlider.setValue((int) (0.5f + preferences.getLogoSize() * spaceSlider.getMaximum()));
        JSlider transSlider = new JSlider(0, 100);
        transSlider.setFocusable(true);
        transSlider.setOpaque(false);
        transSlider.setMajorTickSpacing(10);
        transSlider.setPaintTicks(true);
        transSlider.setPaintLabels(true);
        Hashtable transLabels = new Hashtable();
        transLabels.put(transSlider.getMinimum(), new JLabel(PreferencesDialog.translate("logo/transparent")));
        transLabels.put(transSlider.getMaximum(), new JLabel(PreferencesDialog.translate("logo/opaque")));

        transSlider.setLabelTable(transLabels);
        transSlider.addChangeListener(new LogoTransparencyListener(this, transSlider));
        // Rounds the stored fraction to the nearest slider step in the same way, and writes the
        // rounded value back on change.
        transSlider.setValue((int) (0.5f + preferences.getLogoTransparency() * transSlider.getMaximum()));
        // Single column, so the size and transparency sliders stack vertically.
        JPanel sliderPanel = new JPanel(new MigLayout("insets 0, wrap 1", "[fill, grow]", "[]"));
        sliderPanel.setBorder(PanelBorders.createTitledBorder(PreferencesDialog.translate("logo/size"), sliderPanel));
        sliderPanel.setOpaque(false);
        sliderPanel.add(spaceSlider);
        sliderPanel.add(transSlider);
        JSlider alignSlider = new JSlider(0, 100);
        alignSlider.setFocusable(true);
        alignSlider.setOpaque(false);
        alignSlider.setMajorTickSpacing(10);
        alignSlider.setPaintTicks(true);
        alignSlider.setPaintLabels(true);
        Hashtable labelTable = new Hashtable();
        labelTable.put(alignSlider.getMinimum(), new JLabel(PreferencesDialog.translate("logo/out")));
        labelTable.put(alignSlider.getMaximum(), new JLabel(PreferencesDialog.translate("logo/in")));
        alignSlider.setLabelTable(labelTable);
        alignSlider.addChangeListener(new LogoMarginListener(this, alignSlider));
        // Same nearest-step rounding and write-back as the other two sliders.
        alignSlider.setValue((int) (0.5f + preferences.getLogoMargin() * alignSlider.getMaximum()));
        // Four equal columns hold the corner buttons; the margin slider spans all four on the next
        // row.
        JPanel alignPanel = new JPanel(new MigLayout("insets 0, gap 0", "[fill,grow][fill,grow][fill,grow][fill,grow]", "[]"));
        alignPanel.setBorder(PanelBorders.createTitledBorder(PreferencesDialog.translate("logo/align"), alignPanel));
        alignPanel.setOpaque(false);
        alignPanel.add(topLeftButton, "");
        alignPanel.add(topRightButton, "");
        alignPanel.add(bottomLeftButton, "");
        alignPanel.add(bottomRightButton, "");
        alignPanel.add(alignSlider, "grow, span 4,newline");
        // Two columns: the left holds the checkbox, chooser and note, and the right holds the
        // slider and alignment panels in rows 1 and 2.
        setLayout(new MigLayout("fillx, insets 0 0 0 0, wrap 1", "[fill,grow][fill,grow]", "[][fill,grow][fill,grow][]"));
        add(showLogoBox, "grow 0, cell 0 0");
        // FileUtils.toFile returns null for a null or non-file URL, so the chooser then starts
        // without a file.
        FileChooserDialog chooser = new FileChooserDialog(DialogFrameHelper.getParentFrame(), FileUtils.toFile(preferences.getLogoFile()), false, false);
        chooser.setTitle("");
        chooser.setFileFilters(new FileNameExtensionFilter[]{ImageFileFilter.IMAGE_FILTER});
        this.logoFileChooser = new ImageSelectorPanel();
        this.logoFileChooser.fileChooser = chooser;
        // Picking an image routes to LogoFileListener, which stores the file and, when restricted,
        // starts the reset timer.
        logoFileChooser.listeners.add(new LogoFileListener(this));
        // The chooser spans rows 1 and 2, beside the two titled panels.
        add(logoFileChooser, "cell 0 1, spany 2, gaptop 24, gapbottom 8");
        if (noteLabel != null) {
            // wmin 0 and w 0 let the wrapped note take its width from the column instead of its
            // one-line preferred width.
            add(noteLabel, "wmin 0, w 0, cell 0 3");
        }
        add(sliderPanel, "cell 1 1");
        add(alignPanel, "cell 1 2");
    }

    /**
     * Reloads the checkbox and chooser from preferences; changing the checkbox selection fires
     * LogoShowListener, which writes the same value back.
     */
    public final void refresh() {
        showLogoBox.setSelected(preferences.isShowLogo());
        logoFileChooser.setImageData(new ImageData(null, null, 1.0, restricted ? preferences.getDefaultLogoFile() : preferences.getLogoFile()));
    }
}
