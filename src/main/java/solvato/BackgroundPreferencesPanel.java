/*
 * Builds the background section of the preferences: a show-background check box, a file button, a
 * wrapped note and a scale choice box in a titled group. Each control's listener writes straight
 * to the shared VideoMixPreferences instance, and refresh copies the stored values back into the
 * controls. setupUI must run before refresh, since refresh uses the fields it creates.
 */
package solvato;

import com.solvato.widgets.video.VideoMixPreferences;
import com.solvato.widgets.video.VideoMixPreferences.Scale;

import java.awt.Font;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXLabel;

public final class BackgroundPreferencesPanel extends BaseGuiPanel
{
	/**
	 * Shared with the listeners, which reach it through their owner reference.
	 */
	final VideoMixPreferences	preferences	= VideoMixPreferences.getInstance();

	CheckBox					showBackgroundCheck;
	ChoiceBox				scaleCombo;

	protected final void setupUI()
	{
		this.showBackgroundCheck = new CheckBox(PreferencesDialog.translate("background/show"));
		this.showBackgroundCheck.setFocusable(true);
		this.showBackgroundCheck.addItemListener(new BackgroundShowListener(this));

		final JXLabel label = new JXLabel(PreferencesDialog.translate("background/note"));
		label.setFocusable(false);
		label.setLineWrap(true);
		// Sets the inherited font's style to plain for the note.
		label.setFont(label.getFont().deriveFont(Font.PLAIN));

		final Button fileButton = new Button(PreferencesDialog.translate("background/file"));
		fileButton.setFocusable(true);
		fileButton.addActionListener(new BackgroundFileListener(this, fileButton));

		this.scaleCombo = new ChoiceBox(Scale.values());
		this.scaleCombo.setFocusable(true);
		this.scaleCombo.addItemListener(new BackgroundScaleListener(this));

		final JPanel alignPanel = new JPanel(new MigLayout("fillx, flowy, insets 0", "[fill, grow]", "[]0!"));
		alignPanel.setBorder(PanelBorders.createTitledBorder(PreferencesDialog.translate("background/align"), alignPanel));
		alignPanel.setOpaque(false);
		alignPanel.add(this.scaleCombo);

		this.setLayout(new MigLayout("fillx, insets 0 0 0 0, wrap 1", "[fill]", "[]"));
		this.add(this.showBackgroundCheck, "split 2, grow 0");
		this.add(fileButton);
		// wmin 0 and w 0 let the wrapped label shrink to the column width instead of widening the
		// panel.
		this.add(label, "wmin 0, w 0");
		this.add(alignPanel);
	} // setupUI()

	public final void refresh()
	{
		this.showBackgroundCheck.setSelected(this.preferences.isShowBackground());
		this.scaleCombo.setSelectedItem(this.preferences.getBackgroundScale());
	} // refresh()
} // class BackgroundPreferencesPanel
