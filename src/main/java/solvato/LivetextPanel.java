/*
 * Builds the live text editor: a show check box, a tool row, and a wrapped text area inside a
 * scroll pane. setupUI creates every component and wires one small listener class per control.
 * Those listeners, together with an uppercase document filter, read this panel's package-private
 * fields. Preferences are read once to set the initial states; afterwards the listeners write each
 * change back. Edits reach the mixer's status text only while the show box is selected.
 * getTextArea and clearText let callers reach the text area from outside.
 */
package solvato;

import com.solvato.widgets.video.VideoMixPreferences;

import java.awt.Dimension;
import java.awt.Insets;
import java.net.URL;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.text.AbstractDocument;

import net.miginfocom.swing.MigLayout;

/**
 * Panel for editing the live text shown on the video output.
 */
public final class LivetextPanel extends BaseGuiPanel
{
    // Instance variables
    final VideoMixPreferences preferences = VideoMixPreferences.getInstance();
    /**
     * These fields are package-private so the listeners and the document filter in this package
     * can read them. setupUI assigns all three, so it must run before any of those callbacks fire.
     */
    IconToggleButton          uppercaseButton;
    FlexTextArea              textArea;
    CheckBox                  showCheckBox;

    @Override
	protected final void setupUI()
    {
        // The show box starts from the stored preference; its state later decides whether edits
        // reach the mixer's status text.
        showCheckBox = new CheckBox(PreferencesDialog.translate("livetext/show"), preferences.getShowLivetext());
        Button b1 = new Button(PreferencesDialog.translate("livetext/delete"));
        b1.setFocusable(true);
        Button b2 = new Button(PreferencesDialog.translate("livetext/font"));
        b2.setFocusable(true);

        ImageIcon icon = null;
        // Toggle button for uppercase conversion
        URL imgURL = getClass().getResource("/res/pics/widgets/video/b_video_uppercase.png");
        // Each icon button falls back to a text label when its image resource is missing, so the
        // panel still builds without the icon files.
        if (imgURL == null)
        {
            this.uppercaseButton = new IconToggleButton(PreferencesDialog.translate("livetext/tt_uppercase"), preferences
                    .getLivetextUppercase());
        }
        else
        {
            icon = new ImageIcon(imgURL);
            this.uppercaseButton = new IconToggleButton(icon, preferences.getLivetextUppercase());
            this.uppercaseButton.setMargin(new Insets(3, 3, 3, 3));
        }
        this.uppercaseButton.setFocusable(true);
        this.uppercaseButton.setToolTipText(PreferencesDialog.translate("livetext/tt_uppercase"));
        // Button for color chooser
        Button b4;
        imgURL = getClass().getResource("/res/pics/widgets/video/b_video_color.png");
        // Only the icon variant becomes a ColorIconButton that paints the color strip; the text
        // fallback is a plain Button.
        if (imgURL == null)
        {
            b4 = new Button(PreferencesDialog.translate("livetext/tt_color"));
        }
        else
        {
            icon = new ImageIcon(imgURL);
            b4 = new ColorIconButton(this, icon);
            b4.setMargin(new Insets(3, 3, 3, 3));
        }
        b4.setFocusable(true);
        b4.setToolTipText(PreferencesDialog.translate("livetext/tt_color"));
        b4.addActionListener(new ColorChooserListener(this, b4));
        // Create toggle buttons for alignment
        ButtonGroup group = new ButtonGroup();
        // The alignment buttons are preselected from the stored alignment: 1 selects top, 0
        // selects middle and 3 selects bottom. Any other stored value leaves all three unselected.
        IconToggleButton tb2 = null;
        imgURL = getClass().getResource("/res/pics/widgets/video/b_video_align_top.png");
        if (imgURL != null)
        {
            icon = new ImageIcon(imgURL);
            tb2 = new IconToggleButton(icon, preferences.getLivetextAlignment().intValue() == 1);
            tb2.setMargin(new Insets(3, 3, 3, 3));
        }
        else
        {
            tb2 = new IconToggleButton("Top", preferences.getLivetextAlignment().intValue() == 1);
        }
        tb2.setFocusable(true);
        tb2.setToolTipText(PreferencesDialog.translate("livetext/tt_top"));

        JToggleButton tb3 = null;
        imgURL = getClass().getResource("/res/pics/widgets/video/b_video_align_middle.png");
        if (imgURL != null)
        {
            icon = new ImageIcon(imgURL);
            tb3 = new IconToggleButton(icon, preferences.getLivetextAlignment().intValue() == 0);
            tb3.setMargin(new Insets(3, 3, 3, 3));
        }
        else
        {
            tb3 = new IconToggleButton("Middle", preferences.getLivetextAlignment().intValue() == 0);
        }
        tb3.setFocusable(true);
        tb3.setToolTipText(PreferencesDialog.translate("livetext/tt_middle"));

        JToggleButton tb4 = null;
        imgURL = getClass().getResource("/res/pics/widgets/video/b_video_align_bottom.png");
        if (imgURL != null)
        {
            icon = new ImageIcon(imgURL);
            tb4 = new IconToggleButton(icon, preferences.getLivetextAlignment().intValue() == 3);
            tb4.setMargin(new Insets(3, 3, 3, 3));
        }
        else
        {
            tb4 = new IconToggleButton("Bottom", preferences.getLivetextAlignment().intValue() == 3);
        }
        tb4.setFocusable(true);
        tb4.setToolTipText(PreferencesDialog.translate("livetext/tt_bottom"));

        // The ButtonGroup makes the three buttons mutually exclusive. AlignmentListener relies on
        // this when it treats neither top nor bottom as middle.
        group.add(tb2);
        group.add(tb3);
        group.add(tb4);
        // One listener instance serves all three buttons.
        AlignmentListener l3 = new AlignmentListener(this, tb2, tb4);
        tb2.addActionListener(l3);
        tb3.addActionListener(l3);
        tb4.addActionListener(l3);

        // Livetext component
        this.textArea = new FlexTextArea();
        this.textArea.setFocusable(true);
        // A zero minimum size lets the scroll pane shrink the area below its four preferred rows.
        this.textArea.setMinimumSize(new Dimension(0, 0));
        this.textArea.setRows(4);
        this.textArea.setTabSize(1);
        this.textArea.setFont(preferences.getLivetextFont(true));
        this.textArea.setLineWrap(true);
        ((AbstractDocument) this.textArea.getDocument()).setDocumentFilter(new UppercaseDocumentFilter(this));
        // The uppercase filter installed just above sees every edit, including typing, pasting and
        // setText. It converts the text while the uppercase button is selected.
        JScrollPane scrollPane = new JScrollPane(this.textArea);

        // Add listeners
        this.textArea.getDocument().addDocumentListener(new TextChangeListener(this));
        // The document listener is already registered here, but it only forwards text while the
        // show box is selected. So this placeholder never reaches the status text.
        if (!showCheckBox.isSelected())
        {
            this.textArea.setText("SolvaTo");
        }
        // Each control gets its own listener, and every listener holds this panel so it can reach
        // the shared fields.
        showCheckBox.addActionListener(new ShowLivetextListener(this));
        b1.addActionListener(new ClearTextListener(this));
        b2.addActionListener(new FontChooserListener(this, b2));
        uppercaseButton.addActionListener(new UppercaseListener(this));

        // Build panel
        JPanel toolPanel = new JPanel(new MigLayout("fill, gap 0, ins 0", "[grow 0, shrinkprio 200][fill, shrinkprio 300][grow 0]",
                "[fill]"));
        // The tool row holds the clear, font and uppercase buttons, then the alignment group, then
        // the color button, with vertical separators between the groups. wmin 0 lets the two text
        // buttons shrink below their preferred width.
        toolPanel.add(b1, "wmin 0");
        toolPanel.add(b2, "wmin 0");
        toolPanel.add(this.uppercaseButton);
        toolPanel.add(new JSeparator(SwingConstants.VERTICAL), "gapx 3 3");
        toolPanel.add(tb2);
        toolPanel.add(tb3);
        toolPanel.add(tb4);
        toolPanel.add(new JSeparator(SwingConstants.VERTICAL), "gapx 3 3");
        toolPanel.add(b4, "");

        // One column with three rows: the check box and the tool row keep their height, and the
        // scrolled text area takes all extra space.
        this.setLayout(new MigLayout("fill, insets 0 0 0 0, wrap 1", "[fill]", "[grow 0][grow 0][fill]"));
        this.add(showCheckBox);
        this.add(toolPanel);
        this.add(scrollPane);
        // Focus given to the panel is passed on to the text area with all its text selected.
        this.addFocusListener(new FocusSelectAllListener(this));
    }

    // Public methods
    // --------------------------------------------------------------------------
    /**
     * Returns the text area for livetext input.
     */
    public final JTextArea getTextArea()
    {
        return this.textArea;
    }

    /**
     * Clears the livetext if it is focused.
     */
    public final boolean clearText()
    {
        // Clears only when the area has focus and holds text, so the return value tells the caller
        // whether anything was cleared. For example, an empty focused area returns false.
        if (this.textArea.hasFocus() && this.textArea.getText().length() > 0)
        {
            this.textArea.setText("");
            return true;
        }
        return false;
    }
}
