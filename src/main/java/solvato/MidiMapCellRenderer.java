/*
 * Renders each MappingFile list entry as one reused panel with an icon, a title and three smaller
 * text lines taken from the loaded MIDI map. Maps that load are cached by URL and are not parsed
 * again; a failed load is retried each time the row is painted. Each call first clears every
 * label, then fills them according to whether the entry has no URL, a map with fixed classes, or
 * an XML map. Finally it sets the list's selection background.
 */
package solvato;

import com.solvato.midi.midi_learn.MidiMap;
import com.solvato.midi.midi_learn.MidiMapException;
import com.solvato.midi.midi_learn.MidiMapInfo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

public final class MidiMapCellRenderer
		extends
			JPanel
		implements
			ListCellRenderer {

	private final WrappingLabel titleLabel;
	private final WrappingLabel manufacturerLabel;
	private final JLabel iconLabel;
	private final WrappingLabel versionLabel;
	private final WrappingLabel typeLabel;
	/**
	 * Keyed by mapping URL; filled after each successful load and checked on every render.
	 */
	private HashMap mappingCache = new HashMap();
	private HashMap iconCache = new HashMap();
	private Logger logger = Logger.getLogger(getClass().getName());

	public MidiMapCellRenderer() {
		this.titleLabel = new WrappingLabel("");

		titleLabel.setFont(titleLabel.getFont().deriveFont(14f));

		this.manufacturerLabel = new WrappingLabel("");

		manufacturerLabel.setFont(manufacturerLabel.getFont().deriveFont(10f));
		manufacturerLabel.setForeground(new Color(0x444444));

		this.typeLabel = new WrappingLabel("");

		typeLabel.setFont(typeLabel.getFont().deriveFont(10f));
		typeLabel.setForeground(new Color(0x444444));

		this.versionLabel = new WrappingLabel("");

		versionLabel.setFont(versionLabel.getFont().deriveFont(10f));
		versionLabel.setForeground(manufacturerLabel.getForeground());

		this.iconLabel = new JLabel();

		// Column 0 holds the icon spanning all rows and column 1 grows to fill the rest; the push
		// rows center the four text lines in an 80-pixel-high cell.
		setLayout(new MigLayout("h 80, ins 4, gap 1", "[]8![fill,grow]",
			"push[]4![][][][]push"));
		add(iconLabel, "cell 0 0, spany 6");
		add(titleLabel, "cell 1 0");
		add(manufacturerLabel, "cell 1 1");
		add(typeLabel, "cell 1 2");
		add(versionLabel, "cell 1 3");
	}

	/**
	 * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList,
	 *      java.lang.Object, int, boolean, boolean)
	 */
	@Override
	public final Component getListCellRendererComponent(JList list,
			Object value, int index, boolean isSelected, boolean cellHasFocus) {
		// The same panel is reused for every row, so text and icon left from the previous row must
		// be cleared first.
		manufacturerLabel.setText("");
		versionLabel.setText("");
		typeLabel.setText("");
		titleLabel.setText("");
		iconLabel.setIcon(null);
		if (value instanceof MappingFile) {
			final MappingFile mapping = (MappingFile) value;
			// A mapping without a URL is the no-MIDI entry and is shown with a bundled icon.
			if (mapping.getUrl() == null) {
				titleLabel.setText("no MIDI");
				iconLabel.setIcon(new ImageIcon(getClass().getResource(
					"/res/pics/midi/nomidi.png")));
			} else {
				MidiMap map = (MidiMap) mappingCache.get(mapping.getUrl());
				// A failed load leaves map null and caches nothing, so loading is tried again the
				// next time this row is painted.
				if (map == null) {
					try {
						map = MidiMap.load(mapping.getUrl());
						mappingCache.put(mapping.getUrl(), map);
					} catch (final MidiMapException e) {
						logger.log(Level.WARNING, "", e);
					}
				}
				ImageIcon icon = null;
				if (map == null) {
					logger.warning(String.format(
						"Couldn't load midi mapping %s", mapping.getUrl()));
				} else {
					// A map with MIDI classes is labelled as a fixed system type; otherwise it is
					// XML, either built in or a user file, named by its file or else by the path
					// part of its URL.
					if (map.getMidiClasses() != null) {
						typeLabel.setText("Type: fix | System");
						titleLabel.setText(String.format("%s", mapping
							.getName5().trim()));
					} else {
						titleLabel.setText(String.format("%s", mapping
								.getName5().trim()));
						if (mapping.isBuiltIn()) {
							typeLabel.setText("Type: XML | System");
						} else if (mapping.getFile() != null) {
							typeLabel.setText(String.format(
								"Type: XML | User | %s",
								mapping.getFile().getName()));
						} else {
							typeLabel.setText(String
									.format("Type: XML | User | %s",
										mapping.getUrl().getFile()));
						}
					}
					final MidiMapInfo info = map.getInfo();
					// Without an info section the manufacturer and version lines stay empty and no
					// icon is set.
					if (info == null) {
						System.out.println("no <info> section: "
								+ mapping.getUrl() + " / " + mapping.getFile());
					} else {
						if (info.getImage() != null) {
							icon = new ImageIcon(info.getImage());
							// Images not 60 pixels high are scaled to 100 pixels wide, keeping the
							// aspect ratio; for example a 200x100 image gives a height of 100 /
							// (200 / 100) = 50.
							if (icon.getIconHeight() != 60) {
								// Resize image if not 100x60 type
								final Image i = icon.getImage();
								final int ww = i.getWidth(null);
								final int hh = i.getHeight(null);

								final int x = 100;
								final int y = (int) ((double) x / ((double) ww / (double) hh));
								final Image i2 = i.getScaledInstance(x, y,
									Image.SCALE_SMOOTH);
								icon = new ImageIcon(i2);
							}

							iconCache.put(mapping.getUrl(), icon);
						}

						manufacturerLabel.setText(String.format("%s %s",
							info.getManufacturer(), info.getProductName()));
						versionLabel.setText(String.format("V. %s, %s, %s",
							new Object[]{info.getVersion(), info.getAuthor(),
									info.getDate()}));
					}
				}
				// Null when no image was found, which leaves the icon cell empty.
				iconLabel.setIcon(icon);
			}
		} else if (value != null) {
			System.out.println("value.getClass() = " + value.getClass());
		}

		// Colors come from the current look and feel, so a selected row matches the list's own
		// selection color.
		if (isSelected) {
			setBackground(UIManager.getColor("List.selectionBackground"));
		} else {
			setBackground(UIManager.getColor("List.background"));
		}

		// Returns the shared panel itself, which the list paints once for each row.
		return this;
	}

}
