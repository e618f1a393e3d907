package solvato;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdom.Element;

/**
 * The LCD of a deck: elapsed and remaining time, the track's BPM at the current pitch and the
 * pitch in percent. The deck tells it the position, pitch and tempo; a click on the BPM opens the
 * BPM menu, a click on the time the display menu.
 */
public final class TempoSettings extends JPanel {

	public SkinManager skin;
	public LcdStyle plusTimeStyle;
	public LcdStyle minusTimeStyle;
	public LcdStyle bpmStyle;

	private final SoundPlayerPanel soundPlayer;
	private final PositiveTimeLabel elapsedLabel;
	private final NegativeTimeLabel remainingLabel;
	private final BpmLabel bpmLabel;
	private final DimLabel pitchLabel;
	/** Artist and title of the loaded track. */
	private final JLabel titleLabel = new JLabel();

	/** The track's BPM at pitch 0. */
	private double bpm;
	private double pitch;
	private String timeString = "-00:00.0";

	public TempoSettings(SoundPlayerPanel soundPlayer) {
		this.soundPlayer = soundPlayer;
		this.skin = SkinManager.getInstance();
		setOpaque(false);
		setLayout(new MigLayout("insets 2, gap 2, hidemode 3", "[grow][]", "[][]"));
		elapsedLabel = new PositiveTimeLabel(this, "+00:00.0");
		remainingLabel = new NegativeTimeLabel(this, timeString);
		bpmLabel = new BpmLabel(this, "0.0");
		pitchLabel = new DimLabel(this, "0.00%");
		elapsedLabel.addMouseListener(new PopupMouseListener(this));
		remainingLabel.addMouseListener(new PopupMouseListener(this));
		bpmLabel.addMouseListener(new MenuMouseListener(this));
		add(elapsedLabel);
		add(bpmLabel, "wrap");
		add(remainingLabel);
		add(pitchLabel);
		add(titleLabel, "newline, span 2, wmin 0");
		setRemainingShown(true);
	}

	public final SoundPlayerPanel getSoundPlayer() {
		return soundPlayer;
	}

	/** The BPM of the track at pitch 0. */
	public final double getBpm() {
		return bpm;
	}

	/** The BPM shown: the track's BPM at the current pitch. */
	public final double getBpmValue() {
		return bpm * (100.0 + pitch) / 100.0;
	}

	/** The label with the loaded track's artist and title; its text changes with the track. */
	public final JLabel getTextField() {
		return titleLabel;
	}

	/** Number of the loaded track in the deck's playlist, from 1; -1 when there is none. */
	public final int getTrackIndex() {
		DeckContents playlist = soundPlayer.getDeckContents();
		CuePointSource track = soundPlayer.getCurrentTrack();
		return playlist == null || track == null || playlist.getIndexOf(track) < 0 ? -1 : playlist.getIndexOf(track) + 1;
	}

	/** Shows the artist and title of the deck's loaded track. */
	public final void refresh() {
		CuePointSource track = soundPlayer.getCurrentTrack();
		titleLabel.setText(track == null ? "" : track.getArtist() + " - " + track.getTitle());
	}

	/** Sets the BPM of the deck's loaded track, e.g. from tapping. */
	public final void setBpm(double bpm) {
		soundPlayer.setBpm(bpm);
	}

	/** Shows the BPM of the loaded track. */
	public final void showBpm(double bpm) {
		this.bpm = bpm;
		showBpm();
	}

	/** Shows the pitch in percent and the BPM it gives. */
	public final void updatePitch(double pitch) {
		this.pitch = pitch;
		pitchLabel.setText(String.format("%+.2f%%", pitch));
		showBpm();
	}

	/** The tempo follows the pitch in percent. */
	public final void updateTempo(double tempo) {
		this.pitch = tempo;
		showBpm();
	}

	/** The label's own revalidate does nothing, so the panel lays it out for the new text. */
	private void showBpm() {
		bpmLabel.setText(bpm <= 0 ? "-" : String.format("%.1f", bpm * (100.0 + pitch) / 100.0));
		revalidate();
	}

	/** Shows the elapsed and the remaining time of the track, in ms. */
	public final void updateTime(long position, long duration) {
		elapsedLabel.setText("+" + format(position));
		timeString = "-" + format(Math.max(0L, duration - position));
		remainingLabel.setText(timeString);
	}

	public final boolean isRemainingShown() {
		return remainingLabel.isVisible();
	}

	/** Shows the remaining time, or the elapsed time instead. */
	public final void setRemainingShown(boolean remaining) {
		remainingLabel.setVisible(remaining);
		elapsedLabel.setVisible(!remaining);
	}

	/** The remaining time as shown, "-mm:ss.t". */
	public final String getTimeString() {
		return timeString;
	}

	private static String format(long ms) {
		return String.format("%02d:%02d.%d", ms / 60000L, ms / 1000L % 60, ms / 100L % 10);
	}

	/** Reads the font and colour of an LCD label from its skin element into the style. */
	public final void applyStyle(LcdStyle style, Element element) {
		Element settings = element == null ? null : element.getChild("settings");
		if (settings == null) {
			return;
		}
		String color = settings.getAttributeValue("foreground");
		if (color != null) {
			try {
				style.foreground = Color.decode(color);
			} catch (NumberFormatException e) {
				// a colour the skin gives in another form keeps the label's own colour
			}
		}
		String size = settings.getAttributeValue("fontsize");
		if (size != null) {
			try {
				style.font = new Font(settings.getAttributeValue("font") == null ? Font.SANS_SERIF : settings.getAttributeValue("font"), Font.PLAIN,
						Integer.parseInt(size));
			} catch (NumberFormatException e) {
				// keeps the label's own font
			}
		}
	}

	public final void applyLabelStyle(JComponent label, LcdStyle style) {
		if (style.font != null) {
			label.setFont(style.font);
		}
		if (style.foreground != null) {
			label.setForeground(style.foreground);
		}
	}

	/** MigLayout constraints of the display in the play panel. */
	public final String getComponentparams() {
		Element element = SkinManager.getInstance().getElement("dualsoundplayer/soundplayer/playpanel/display");
		Element settings = element == null ? null : element.getChild("settings");
		String params = settings == null ? null : settings.getAttributeValue("componentparams");
		return params == null ? "" : params;
	}
}
