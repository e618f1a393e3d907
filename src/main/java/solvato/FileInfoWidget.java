/*
 * Shows five caption and value pairs for the track selected in the archive table: artist, title,
 * album, BPM and file path. Once init registers the widget on the table's selection model, every
 * selection change re-reads the selected track and rewrites the values.
 */
package solvato;

import javax.swing.JLabel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.miginfocom.swing.MigLayout;

/**
 * Widget showing the tags of the track selected in the file archive.
 */
public final class FileInfoWidget extends AbstractWidget implements ListSelectionListener {

	/**
	 * The value labels follow the same order as names in the constructor and texts in refresh, so
	 * all three arrays must keep five entries in matching order.
	 */
	private final JLabel[] values = new JLabel[5];

	public FileInfoWidget() {
		// "wrap 2" puts each caption and its value on one row, and the value column grows to fill
		// the width.
		setLayout(new MigLayout("insets 5 5 5 5, wrap 2", "[][grow,fill]", ""));
		String[] names = {SongTableModel.artistColumn, SongTableModel.titleColumn, SongTableModel.albumColumn,
				SongTableModel.bpmColumn, SongTableModel.filePathColumn};
		for (int i = 0; i < values.length; i++) {
			add(new JLabel(names[i]));
			values[i] = new JLabel();
			add(values[i]);
		}
	}

	@Override
	public final void init() {
		// The constructor does not register the listener, so the labels only follow the selection
		// after this call.
		FileArchivePanel.getInstance().getTableController().getSelectionModel().addListSelectionListener(this);
	}

	@Override
	public final void valueChanged(ListSelectionEvent e) {
		refresh();
	}

	/** Shows the selected track's data, or nothing */
	@Override
	public final void refresh() {
		AudioTrack track = FileArchivePanel.getInstance().getTableController().getSelectedTrack();
		// With no selected track, each label is set to an empty string.
		String[] texts = track == null ? new String[]{"", "", "", "", ""}
				: new String[]{track.getArtist(), track.getTitle(), track.getAlbum(), track.getBpmText(), track.getFilePath()};
		for (int i = 0; i < values.length; i++) {
			values[i].setText(texts[i]);
		}
	}

	@Override
	public final String getWidgetId() {
		return "fileinfo";
	}

	@Override
	public final String getName() {
		return Translator.getInstance().getText("widgetchooser/dialogs/message[@id='fileinfo']");
	}
}
