/*
 * Single dialog showing counts of tracks, groups and genres taken from ProgressState. getInstance
 * builds it once and rereads all three counts on every call. The constructor lays out localized
 * name and count label pairs in a two-column panel below an HTML headline; the close button, ok
 * and cancel all dispose it.
 */
package solvato;

import java.awt.Frame;

import javax.swing.JEditorPane;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

public final class StatisticDialog extends MainDialog {

	/**
	 * Not cleared on dispose, so later getInstance calls reuse this same dialog.
	 */
	private static StatisticDialog instance;

	private JPanel contentPanel;

	private Button closeButton;

	private WrappingLabel noTracksLabel;
	
	private WrappingLabel noGroupsLabel;

	private WrappingLabel noGenresLabel;

	private WrappingLabel trackCountLabel;
	
	private WrappingLabel groupCountLabel;

	private WrappingLabel genreCountLabel;

	private TextLookup translator = Translator.getDefault();

	/**
	 * Synchronized so concurrent first calls create a single dialog; the frame argument only
	 * matters on the first call.
	 */
	public static synchronized StatisticDialog getInstance(Frame frame) {
		
		if (instance == null) {
			
			instance = new StatisticDialog(frame);
		}
		
		// Counts are reread here so a reused dialog shows current values rather than those from
		// its last refresh.
		instance.updateGenreCount();
		instance.updateGroupCount();
		instance.updateTrackCount();
		
		return instance;
	}

	private StatisticDialog(Frame frame) {

		super(frame);

		final StatisticDialog thisDialog = this;

		contentPanel = new JPanel();
		contentPanel.setOpaque(false);

		JEditorPane message = new JEditorPane();
		message.setEditable(false);
		message.setOpaque(false);
		message.setContentType("text/html");
		
		String messageString = translator
				.getString("filearchive/dialogs/dialog[@id='statistic']/message[@id='headline']");
		
		// The translated headline goes through UiColors.formatHtml before being shown as HTML in
		// the read-only, transparent editor pane.
		message.setText(UiColors.getInstance().formatHtml(messageString));
		
		thisDialog.setTitle(translator.getString("filearchive/dialogs/dialog[@id='statistic']/title"));

		// track related components

		this.noTracksLabel = new WrappingLabel("");
		translator.localizeLabel(this.noTracksLabel,
				"filearchive/dialogs/dialog[@id='statistic']/jlabel[@id='no_tracks']");

		this.trackCountLabel = new WrappingLabel();
		// Called once the count label exists; before that the update method does nothing.
		updateTrackCount();

		// group related components
		
		this.noGroupsLabel = new WrappingLabel("");
		translator.localizeLabel(this.noGroupsLabel, "filearchive/dialogs/dialog[@id='statistic']/jlabel[@id='no_groups']");

		this.groupCountLabel = new WrappingLabel("");
		updateGroupCount();
		
		// genre related components
		
		this.noGenresLabel = new WrappingLabel("");
		translator.localizeLabel(this.noGenresLabel, "filearchive/dialogs/dialog[@id='statistic']/jlabel[@id='no_genres']");

		this.genreCountLabel = new WrappingLabel("");
		updateGenreCount();
		
		// Two columns, right-aligned names and left-aligned counts, with push gaps on both sides
		// to center them; each "newline" starts a row, giving three name and count rows.
		JPanel statisticPanel = new JPanel(new MigLayout("flowx", "push[right][left]push", "[]"));
		statisticPanel.setOpaque(false);
		statisticPanel.setBorder(PanelBorders.createBorder(statisticPanel));
		statisticPanel.add(noTracksLabel, "newline");
		statisticPanel.add(trackCountLabel, "");
		statisticPanel.add(noGroupsLabel, "newline");
		statisticPanel.add(groupCountLabel, "");
		statisticPanel.add(noGenresLabel, "newline");
		statisticPanel.add(genreCountLabel, "");

		closeButton = new Button("Close");
		closeButton.setOpaque(false);
		closeButton.addActionListener(new StatisticCloseListener(this));
		translator.localizeButton(closeButton, "general/jbutton[@id='close']");

		// Stacks the headline above the statistics panel in one growing column; the panel is at
		// least 250px wide and sits 20px below the headline.
		contentPanel.setLayout(new MigLayout("flowy,fill", "[grow,fill]", "[][][]push"));
		contentPanel.add(message, "");
		contentPanel.add(statisticPanel, " wmin 250px, grow, gaptop 20");

		final JXPanel buttonPnl = createEmptyButtonPanel();
		buttonPnl.add(closeButton, "");

		showMainPanel(contentPanel, buttonPnl, closeButton);
		setLocationRelativeTo(null);
	}
	
	/**
	 * Shows the track count as plain decimal text; returns without change while the label is null.
	 */
	private void updateTrackCount() {
		
		if (this.trackCountLabel != null) {

			this.trackCountLabel.setText(new StringBuilder().append(ProgressState.getInstance().getTrackCount()).toString());
		}
	}

	private void updateGroupCount() {
		
		if (this.groupCountLabel != null) {

			// Same pattern for groups, passing false to getGroupCount.
			this.groupCountLabel.setText(new StringBuilder().append(ProgressState.getInstance().getGroupCount(false)).toString());
		}
	}

	private void updateGenreCount() {
		
		if (this.genreCountLabel != null) {

			this.genreCountLabel.setText(new StringBuilder().append(ProgressState.getInstance().getGenreCount()).toString());
		}
	}

	/**
	 * ok and cancel both just dispose the dialog.
	 */
	@Override
	public final void ok() {

		dispose();
	}

	@Override
	public final void cancel() {

		dispose();
	}
}
