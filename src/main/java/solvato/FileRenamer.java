package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Window;
import java.io.File;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingWorker;

import net.miginfocom.swing.MigLayout;

/**
 * Dialog editing the tags of one or more tracks and renaming their files after a pattern such as
 * "%artist% - %title%". With several tracks, only the fields whose box is ticked are changed.
 */
public final class FileRenamer {

	private static final String[] PATTERNS = {"%artist% - %title%", "%title% - %artist%", "%artist%_%title%", "%title%"};

	private final AudioTrack[] tracks;
	private final JDialog window;
	private final JTextField[] fields = new JTextField[6];
	private final JCheckBox[] boxes = new JCheckBox[6];
	private final JRadioButton renameOn, renameOff;
	/** The rename pattern */
	JTextField selectionField;
	/** The offered rename patterns */
	JComboBox selectionComboBox;

	private FileRenamer(AudioTrack[] tracks) {
		this.tracks = tracks;
		window = new JDialog(MainFrame.getInstance(), MainFrame.getInstance() != null);
		window.setTitle(tracks.length == 1 ? tracks[0].getFile().getName() : tracks.length + " " + SongTableModel.titleColumn);
		JPanel panel = new JPanel(new MigLayout("", "[][][grow,fill]", ""));
		String[] names = {SongTableModel.artistColumn, SongTableModel.titleColumn, SongTableModel.albumColumn,
				SongTableModel.genreColumn, SongTableModel.yearColumn, SongTableModel.commentsColumn};
		AudioTrack first = tracks[0];
		String[] values = {first.getArtist(), first.getTitle(), first.getAlbum(), first.getGenre(), first.getYear(), first.getComment()};
		for (int i = 0; i < fields.length; i++) {
			fields[i] = new JTextField(values[i]);
			// With one track every field is edited; with several only the ticked ones
			boxes[i] = new JCheckBox("", tracks.length == 1);
			boxes[i].addItemListener(new ComponentToggler(this, new JComponent[]{fields[i]}));
			fields[i].setEnabled(tracks.length == 1);
			fields[i].setEditable(tracks.length == 1);
			panel.add(boxes[i]);
			panel.add(new JLabel(names[i]));
			panel.add(fields[i], "wrap");
		}
		renameOn = new JRadioButton(SongTableModel.filePathColumn);
		renameOff = new JRadioButton("-", true);
		ButtonGroup group = new ButtonGroup();
		group.add(renameOn);
		group.add(renameOff);
		renameOn.addActionListener(new EnableOptionAction(this));
		renameOff.addActionListener(new DisableOptionAction(this));
		selectionComboBox = new JComboBox(PATTERNS);
		selectionField = new JTextField(SystemPreferences.getInstance().fa_getRenamePattern());
		selectionComboBox.addItemListener(new SelectionTextListener(this));
		panel.add(renameOn);
		panel.add(renameOff);
		panel.add(selectionComboBox, "wrap");
		panel.add(selectionField, "span 3, growx, wrap");
		enableDisableElements(false);
		JButton okButton = new JButton("OK");
		okButton.addActionListener(new OkAction(this));
		JButton cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(new CancelAction(this));
		panel.add(okButton, "span 3, split 2, tag ok");
		panel.add(cancelButton, "tag cancel");
		window.getContentPane().add(panel);
		window.getRootPane().addMouseListener(new NoOpMouseAdapter(this));
		window.pack();
	}

	public static FileRenamer create(AudioTrack[] tracks) {
		return new FileRenamer(tracks);
	}

	public static FileRenamer open(AudioTrack[] tracks) {
		return create(tracks);
	}

	public final Window getWindow() {
		return window;
	}

	public final void setVisible(boolean visible) {
		window.setVisible(visible);
	}

	/** Switches the rename pattern fields on or off */
	final void enableDisableElements(boolean enable) {
		selectionComboBox.setEnabled(enable);
		selectionField.setEnabled(enable);
	}

	final void cancel() {
		window.dispose();
	}

	/** Applies the ticked fields to the tracks, saves them and renames the files if chosen */
	final void ok() {
		window.dispose();
		final String pattern = renameOn.isSelected() ? selectionField.getText() : null;
		final String[] values = new String[fields.length];
		for (int i = 0; i < fields.length; i++) {
			values[i] = boxes[i].isSelected() ? fields[i].getText() : null;
		}
		SwingWorker worker = new SwingWorker() {
			@Override
			protected Object doInBackground() {
				for (AudioTrack track : tracks) {
					if (values[0] != null) track.setArtist(values[0]);
					if (values[1] != null) track.setTitle(values[1]);
					if (values[2] != null) track.setAlbum(values[2]);
					if (values[3] != null) track.setGenre(values[3]);
					if (values[4] != null) track.setYear(values[4]);
					if (values[5] != null) track.setComment(values[5]);
					MetaFileWriter.getInstance().saveTags(track, true);
					if (pattern != null) {
						renameFile(track, buildFileName(pattern, track.getArtist(), track.getTitle(), track.getExtension()), false);
					}
					CueRegistry.getInstance().updateTrack(track);
				}
				firePropertyChange("task_done", false, true);
				return true;
			}
		};
		worker.addPropertyChangeListener(new TaskDoneListener(this));
		worker.execute();
	}

	/**
	 * Fills the pattern, e.g. "%artist% - %title%" with "A", "B" and "mp3" gives "A - B.mp3".
	 * Characters not allowed in file names are dropped. An empty name stays empty, so that
	 * renameFile refuses it.
	 */
	public static String buildFileName(String pattern, String artist, String title, String extension) {
		String name = pattern.replace("%artist%", artist == null ? "" : artist).replace("%title%", title == null ? "" : title);
		name = name.replaceAll("[\\\\/:*?\"<>|]", "").trim();
		return extension == null || extension.isEmpty() || name.isEmpty() ? name : name + "." + extension;
	}

	/**
	 * Renames the track's file within its folder and points the track at the new file.
	 *
	 * @param save also store the new path in the archive
	 * @return true if the file was renamed
	 */
	public static boolean renameFile(AudioTrack track, String newFileName, boolean save) {
		File file = track.getFileOnDisk();
		File target = new File(file.getParentFile(), newFileName);
		if (newFileName.isEmpty() || target.exists() || !file.renameTo(target)) {
			Logger.getLogger(FileRenamer.class.getName()).info("Could not rename " + file + " to " + target);
			return false;
		}
		track.setFilePath(target.getAbsolutePath());
		if (save) {
			CueRegistry.getInstance().updateTrack(track);
		}
		return true;
	}
}
