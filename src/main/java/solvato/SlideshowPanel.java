/*
 * Builds the slideshow preferences page: a show checkbox with a directory button, a wrapped note,
 * a duration spinner in seconds with a random-order box, and a transition effect chooser with a
 * delay spinner in milliseconds. Each control's listener writes into the shared
 * VideoMixPreferences as soon as the control changes. setupUI seeds the spinners from preferences,
 * while refresh, called after setupUI, syncs the two checkboxes and the effect chooser.
 */
package solvato;

import com.solvato.widgets.video.VideoMixPreferences;

import java.awt.Font;
import java.awt.TextField;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXLabel;

/**
 *
 * SlideshowPanel
 *
 */
public final class SlideshowPanel extends BaseGuiPanel {

    final VideoMixPreferences preferences = VideoMixPreferences.getInstance();
    /**
     * Package-private, like the two fields below, so the listeners can read the current selection.
     */
    CheckBox showBox;
    CheckBox randomBox;
    ChoiceBox transitionBox;

    @Override
    protected final void setupUI() {
        showBox = new CheckBox(PreferencesDialog.translate("slideshow/show"));
        showBox.addItemListener(new SlideshowShowListener(this));
        JXLabel slideshowNote = new JXLabel(PreferencesDialog.translate("slideshow/note"));
        slideshowNote.setFocusable(false);
        slideshowNote.setLineWrap(true);
        slideshowNote.setFont(slideshowNote.getFont().deriveFont(Font.PLAIN));
        final Button directoryButton = new Button(PreferencesDialog.translate("slideshow/dir"));
        directoryButton.setFocusable(true);
        directoryButton.addActionListener(new SlideshowDirectoryListener(this, directoryButton));
        randomBox = new CheckBox(PreferencesDialog.translate("slideshow/random"));
        randomBox.setFocusable(true);
        randomBox.setOpaque(false);
        randomBox.addItemListener(new SlideshowRandomListener(this));
        // The stored delay is in milliseconds, and integer division shows it in seconds, so 2500
        // ms appears as 2. SpinnerNumberModel throws IllegalArgumentException when that value lies
        // outside 1 to 999, for example a stored delay under 1000 ms.
        SpinnerNumberModel model = new SpinnerNumberModel(preferences.getSlideshowDelay() / 1000, 1, 999, 1);
        model.addChangeListener(new SlideshowDelayListener(this, model));
        final JSpinner spinner = new JSpinner(model);
        spinner.setFocusable(true);
        spinner.add(new TextField());
        final JPanel slideshowPanel = new JPanel(new MigLayout("fillx, insets 0, wrap 2", "[grow 0][grow]", "[]"));
        slideshowPanel.setBorder(PanelBorders.createTitledBorder(PreferencesDialog.translate("slideshow/duration"), slideshowPanel));
        slideshowPanel.setOpaque(false);
        slideshowPanel.add(spinner);
        slideshowPanel.add(new JLabel(PreferencesDialog.translate("slideshow/seconds")));
        slideshowPanel.add(randomBox, "span 2");
        // The choices are every Transition constant, in declaration order.
        transitionBox = new ChoiceBox(VideoMixPreferences.Transition.values());
        transitionBox.setFocusable(true);
        transitionBox.addItemListener(new SlideshowTransitionListener(this));
        // Milliseconds, in steps of 100 within 1 to 5000; a stored value outside that range makes
        // the constructor throw.
        SpinnerNumberModel transitionModel = new SpinnerNumberModel(preferences.getSlideshowTranstionDelay(), 1, 5000, 100);
        transitionModel.addChangeListener(new SlideshowTransitionDelayListener(this, transitionModel));
        final JSpinner transitionSpinner = new JSpinner(transitionModel);
        transitionSpinner.setFocusable(true);
        transitionSpinner.add(new TextField());
        final JPanel transitionPanel = new JPanel(new MigLayout("fillx, insets 0", "[right][fill, grow]", "[]"));
        transitionPanel.setBorder(PanelBorders.createTitledBorder(PreferencesDialog.translate("transition/title"), transitionPanel));
        transitionPanel.setOpaque(false);
        transitionPanel.add(new JLabel(PreferencesDialog.translate("slideshow/effect")));
        transitionPanel.add(transitionBox, "wrap");
        transitionPanel.add(new JLabel(PreferencesDialog.translate("slideshow/milliseconds")));
        transitionPanel.add(transitionSpinner);
        setLayout(new MigLayout("fillx, insets 0 0 0 0, wrap 1", "[fill]", "[]"));
        // split 2 puts the checkbox and the directory button in one cell of the single column.
        add(showBox, "split 2, grow 0");
        add(directoryButton);
        // wmin 0 and w 0 let the wrapped note fit the column width instead of forcing one long
        // line.
        add(slideshowNote, "wmin 0, w 0");
        add(slideshowPanel);
        add(transitionPanel);
    }

    public final void refresh() {
        showBox.setSelected(preferences.isShowSlideshow());
        randomBox.setSelected(preferences.isSlideshowRandom());
        // Changing these selections may fire the listeners, which write the same values back to
        // preferences.
        transitionBox.setSelectedItem(preferences.getSlideshowTransition());
    }
}
