package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.DefaultBoundedRangeModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The crossfader, -100 (left deck only) to 100 (right deck only). Every crossfader shown shares
 * one position; each move sets the two decks' crossfade levels in percent on the chosen fading
 * curve (FadingCurve, drawn by FadingDisplay).
 */
public final class Crossfader extends BaseFader implements ChangeListener {

	private static final DefaultBoundedRangeModel POSITION = new DefaultBoundedRangeModel(0, 0, -100, 100);

	/** The first crossfader made; the mixer's. */
	public static Crossfader instance;

	/** Length of an automatic fade in seconds. */
	private double fadingDuration = SystemPreferences.getInstance().mixer_getFadingDurationDouble();

	/** Decks (1, 2) whose side is cut off the crossfader: it gives them no level. */
	private final boolean[] sideCut = new boolean[3];
	/** Decks (1, 2) armed for fader start: they start once the crossfader lets them through. */
	private final boolean[] faderStart = new boolean[3];

	public Crossfader(boolean dual) {
		super(POSITION);
		setOrientation(HORIZONTAL);
		addChangeListener(this);
		synchronized (Crossfader.class) {
			if (instance == null) {
				instance = this;
			}
		}
	}

	public static synchronized Crossfader getInstance() {
		if (instance == null) {
			new Crossfader(false);
		}
		return instance;
	}

	/** 0 at the left end, 1 at the right end. */
	public float getPosition() {
		return (float) (getValue() - getMinimum()) / (getMaximum() - getMinimum());
	}

	/** Sets the position from -1 (left) to 1 (right). */
	public void setPosition(double position) {
		setValue((int) Math.round(Math.max(-1.0, Math.min(1.0, position)) * getMaximum()));
	}

	public void centerCrossfader() {
		setValue(0);
	}

	public void resetPosition() {
		centerCrossfader();
	}

	public boolean isCentered() {
		return getValue() == 0;
	}

	public double getFadingDuration() {
		return fadingDuration;
	}

	public void setFadingDuration(double seconds) {
		this.fadingDuration = seconds;
	}

	public boolean isSideEnabled(int deck) {
		return !sideCut[deck];
	}

	/** Cuts the deck's side off the crossfader, or lets it through again. */
	public void toggleCrossfadeSide(int deck) {
		sideCut[deck] = !sideCut[deck];
		stateChanged(null);
	}

	/** Arms or disarms the fader start of deck 1 or 2. */
	public void setStartMode(int deck, boolean on) {
		faderStart[deck] = on;
	}

	/** Level of deck 1 or 2 in percent at the position, on the fading curve chosen and shown in the mixer. */
	public static int levelOf(int deck, int value) {
		FadingDisplay curve = FadingDisplay.getMainInstance();
		return (int) Math.round((deck == 1 ? curve.getLeftLine() : curve.getRightLine()).volumeAt((value + 100) / 2.0, deck == 1));
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		if (this != instance) {
			return;
		}
		for (int deck = 1; deck <= 2; deck++) {
			SoundPlayerPanel panel = DeckManager.getInstance().getDeck(deck);
			Player player = panel.getPlayer();
			if (player != null) {
				int level = sideCut[deck] ? 0 : levelOf(deck, getValue());
				player.setCrossfade(level);
				if (faderStart[deck] && level > 0 && panel.isLoaded() && !panel.isPlaying()) {
					panel.getPlayButton().doClick(0);
				}
			}
		}
		// Tells AutoDJ and the play queue the crossfader moved: true when the fade timer moves it, false when the user does.
		PlayerEventDispatcher.getInstance().dispatch(new PlayerEvent(7, Boolean.valueOf(AutoDjContext.getInstance().getMixer().crossfaderMoved())));
	}
}
