/*
 * Builds the mixer strip for one deck, looked up in DeckManager by player id, and sends control
 * values to that deck's player. Gain, pan and monitor level report to stateChanged, which picks
 * the player setter by event source. The EQ faders and kill buttons get this channel and their
 * band index, and applyEq sends all three band levels at once. The player is fetched from the deck
 * on every change, and the change is dropped while the deck has none. Most public methods return
 * the same few components under different names.
 */
package solvato;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.miginfocom.swing.MigLayout;

/**
 * The mixer strip of a deck: channel volume, gain, pan, monitor level, the three EQ bands with
 * their kill buttons, mute, monitor and the deck's effects. The faders and buttons pass their
 * values to the deck's player.
 */
public class MixerChannel extends JPanel implements ChangeListener {

	/**
	 * Band indices into eq and kill. The constructor loops from EQ_HIGH to EQ_LOW, so these must
	 * stay 0, 1, 2 in that order; the strip then shows high above mid above low.
	 */
	public static final int EQ_HIGH = 0;
	public static final int EQ_MID = 1;
	public static final int EQ_LOW = 2;
	/** Applies all three bands. */
	public static final int EQ_ALL = -1;

	/**
	 * Fixed at construction. Its player is read again on each change because getPlayer can return
	 * null.
	 */
	private final SoundPlayerPanel deck;
	/**
	 * The volume slider drives this Channel, not the player directly.
	 */
	private final Channel channel;

	private final VolumeSlider volume;
	private final BaseFader gain;
	private final BaseFader pan;
	private final BaseFader monitorLevel;
	/**
	 * Both arrays have three slots, indexed by the EQ_ constants.
	 */
	private final EqFader[] eq = new EqFader[3];
	private final EqKillButton[] kill = new EqKillButton[3];
	private final MuteButton muteButton;
	private final MonitorButton monitorButton;

	private final FlangerFader flangerFader;
	private final FilterCutoffFader cutoffFader;
	private final ResonanceFader resonanceFader;
	private final FlangerButton flangerButton;
	private final CutoffButton cutoffButton;
	private final ResonanceToggleButton resonanceButton;

	public MixerChannel(int playerId) {
		this.deck = DeckManager.getInstance().getDeck(playerId);
		this.channel = new Channel(deck);
		Player player = deck.getPlayer();
		setOpaque(false);

		volume = new VolumeSlider(channel);
		// Range 0 to 200, starting at 100. stateChanged divides by 100.0, so 100 gives a gain of
		// 1.0 and 150 gives 1.5.
		gain = new BaseFader(0, 200, 100);
		// Centered at 0 and passed to setPan unscaled, from -100 to 100.
		pan = new BaseFader(-100, 100, 0);
		monitorLevel = new BaseFader(0, 100, 100);
		// One listener serves all three faders. The volume slider is not registered, so its events
		// never reach stateChanged.
		gain.addChangeListener(this);
		pan.addChangeListener(this);
		monitorLevel.addChangeListener(this);
		// The EQ faders are created before the kill buttons, so kill slots are still null while
		// the faders are being built.
		eq[EQ_HIGH] = new EqFader(this, EQ_HIGH);
		eq[EQ_MID] = new EqFader(this, EQ_MID);
		eq[EQ_LOW] = new EqFader(this, EQ_LOW);
		kill[EQ_HIGH] = new EqKillButton(this, EQ_HIGH, "high");
		kill[EQ_MID] = new EqKillButton(this, EQ_MID, "mid");
		kill[EQ_LOW] = new EqKillButton(this, EQ_LOW, "low");
		muteButton = new MuteButton(deck);
		// The name includes the player id, so deck 1 gets "mixer/channel1".
		monitorButton = new MonitorButton(player, "mixer/channel" + playerId);

		flangerFader = new FlangerFader();
		cutoffFader = new FilterCutoffFader();
		resonanceFader = new ResonanceFader();
		flangerButton = new FlangerButton(player, flangerFader);
		cutoffButton = new CutoffButton(player, cutoffFader);
		resonanceButton = new ResonanceToggleButton(player, resonanceFader);

		// flowy stacks everything in one centered column, top to bottom in the order of the add
		// calls below.
		setLayout(new MigLayout("insets 2, flowy, fill", "[center]", ""));
		for (int band = EQ_HIGH; band <= EQ_LOW; band++) {
			// Each band gets a fixed 60 px fader with its kill button directly below it.
			add(eq[band], "h 60!");
			add(kill[band]);
		}
		add(gain, "h 40!");
		add(pan, "h 40!");
		add(monitorButton);
		add(muteButton);
		// growy and pushy let the volume fader take the height left over by the fixed-size
		// controls above.
		add(volume, "growy, pushy");
	}

	public final SoundPlayerPanel getDeck() {
		return deck;
	}

	/** The deck's volume on the mixer, 0 to Channel.MAXIMUM. */
	public final Channel getChannel() {
		return channel;
	}

	/** Passes the EQ bands, or a killed band as full cut, to the player. */
	final void applyEq(int band) {
		// Without a player there is nothing to set, so the EQ values are only applied on a later
		// call.
		Player player = deck.getPlayer();
		if (player == null) {
			return;
		}
		// The band argument is not read: every call sends all three levels, so any band value,
		// EQ_ALL included, has the same effect.
		player.setTreble(level(EQ_HIGH));
		player.setMidrange(level(EQ_MID));
		player.setBass(level(EQ_LOW));
	}

	private int level(int band) {
		// A selected kill button replaces the fader value with -100. For example, mid at 20 with
		// mid kill on sends -100. The null check covers kill buttons not yet created during
		// construction.
		return kill[band] != null && kill[band].isSelected() ? -100 : eq[band].getValue();
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		Player player = deck.getPlayer();
		if (player == null) {
			return;
		}
		// Sources are matched by identity, and events from any other source are ignored.
		if (e.getSource() == gain) {
			// Turns the integer gain into a factor: 200 becomes 2.0.
			player.setGain(gain.getValue() / 100.0);
		} else if (e.getSource() == pan) {
			player.setPan(pan.getValue());
		} else if (e.getSource() == monitorLevel) {
			// Passed unscaled, 0 to 100.
			player.setLevel(monitorLevel.getValue());
		}
	}

	// -- faders ----------------------------------------------------------------------------------

	public final VolumeSlider getVolume() {
		// getVolume and getVolumeFader both return this one slider. The getters below likewise
		// give each fader under several names, so a change to a field affects every name for it.
		return volume;
	}

	public final VolumeSlider getVolumeFader() {
		return volume;
	}

	public final BaseFader getGainFader() {
		return gain;
	}

	public final BaseFader getPanFader() {
		return pan;
	}

	public final BaseFader getMonitorFader() {
		return monitorLevel;
	}

	public final BaseFader getKnobFader() {
		// getKnobFader and getLevelFader also return the gain fader.
		return gain;
	}

	public final EqFader getEqHigh() {
		return eq[EQ_HIGH];
	}

	public final EqFader getEqMid() {
		return eq[EQ_MID];
	}

	public final EqFader getEqLow() {
		return eq[EQ_LOW];
	}

	public final EqFader getEqHighFader() {
		return eq[EQ_HIGH];
	}

	public final EqFader getEqMidFader() {
		return eq[EQ_MID];
	}

	public final EqFader getEqLowFader() {
		return eq[EQ_LOW];
	}

	public final EqFader getFirstPoti() {
		// First, second and third follow the EQ_ order: high, mid, low.
		return eq[EQ_HIGH];
	}

	public final EqFader getSecondPoti() {
		return eq[EQ_MID];
	}

	public final EqFader getThirdPoti() {
		return eq[EQ_LOW];
	}

	public final FlangerFader getFlangerFader() {
		return flangerFader;
	}

	public final FilterCutoffFader getCutoffFader() {
		return cutoffFader;
	}

	public final FilterCutoffFader getCutOffFader() {
		return cutoffFader;
	}

	public final FilterCutoffFader getSecondaryFader() {
		return cutoffFader;
	}

	public final ResonanceFader getResonanceFader() {
		return resonanceFader;
	}

	public final ResonanceFader getTertiaryFader() {
		return resonanceFader;
	}

	public final EqFader getHighFader() {
		return eq[EQ_HIGH];
	}

	public final EqFader getMidFader() {
		return eq[EQ_MID];
	}

	public final EqFader getLowFader() {
		return eq[EQ_LOW];
	}

	public final EqFader getThreeButtonHighFader() {
		return eq[EQ_HIGH];
	}

	public final EqFader getThreeButtonMidFader() {
		return eq[EQ_MID];
	}

	public final EqFader getThreeButtonLowFader() {
		return eq[EQ_LOW];
	}

	public final BaseFader getLevelFader() {
		return gain;
	}

	public final BaseFader getPrefadeSlider() {
		// The prefade slider is the monitor level fader.
		return monitorLevel;
	}

	public final FlangerFader getEffectFader() {
		return flangerFader;
	}

	public final FlangerFader getEffectPoti() {
		return flangerFader;
	}

	public final FilterCutoffFader getFilterFader() {
		return cutoffFader;
	}

	// -- buttons ---------------------------------------------------------------------------------

	public final EqKillButton getKillHighButton() {
		// Each band's kill button is reachable through many getters, and all of them index kill
		// with the EQ_ constants.
		return kill[EQ_HIGH];
	}

	public final EqKillButton getKillMidButton() {
		return kill[EQ_MID];
	}

	public final EqKillButton getKillLowButton() {
		return kill[EQ_LOW];
	}

	public final EqKillButton getHighKillButton() {
		return kill[EQ_HIGH];
	}

	public final EqKillButton getMidKillButton() {
		return kill[EQ_MID];
	}

	public final EqKillButton getLowKillButton() {
		return kill[EQ_LOW];
	}

	public final EqKillButton getFirstSwitch() {
		return kill[EQ_HIGH];
	}

	public final EqKillButton getSecondSwitch() {
		return kill[EQ_MID];
	}

	public final EqKillButton getThirdSwitch() {
		return kill[EQ_LOW];
	}

	public final EqKillButton getEqHighKill() {
		return kill[EQ_HIGH];
	}

	public final EqKillButton getEqMidKill() {
		return kill[EQ_MID];
	}

	public final EqKillButton getEqLowKill() {
		return kill[EQ_LOW];
	}

	public final EqKillButton getEqHighKillButton() {
		// Delegates, so this returns kill[EQ_HIGH] just like getKillHighButton.
		return getEqHighKill();
	}

	public final EqKillButton getEqMidKillButton() {
		return getEqMidKill();
	}

	public final EqKillButton getEqLowKillButton() {
		return getEqLowKill();
	}

	public final EqKillButton getEqHighButton() {
		return kill[EQ_HIGH];
	}

	public final EqKillButton getEqMidButton() {
		return kill[EQ_MID];
	}

	public final EqKillButton getEqLowButton() {
		return kill[EQ_LOW];
	}

	public final EqKillButton getFirstKillButton() {
		return kill[EQ_HIGH];
	}

	public final EqKillButton getSecondKillButton() {
		return kill[EQ_MID];
	}

	public final EqKillButton getThirdKillButton() {
		return kill[EQ_LOW];
	}

	public final EqKillButton getFirstToggle() {
		return kill[EQ_HIGH];
	}

	public final EqKillButton getSecondToggle() {
		return kill[EQ_MID];
	}

	public final EqKillButton getThirdToggle() {
		return kill[EQ_LOW];
	}

	public final MuteButton getMuteButton() {
		return muteButton;
	}

	public final boolean isMute() {
		// Mute state lives only in the button's selection; no separate field is kept.
		return muteButton.isSelected();
	}

	/** Mutes the deck or takes the mute off, through the mute button. */
	public final void setMute(boolean mute) {
		// Mute is set through the button's selection, the same state isMute reads.
		muteButton.setSelected(mute);
	}

	public final MonitorButton getMonitorButton() {
		return monitorButton;
	}

	public final FlangerButton getFlangerButton() {
		return flangerButton;
	}

	public final FlangerButton getFlangerToggle() {
		return flangerButton;
	}

	public final FlangerButton getFlangerOnOff() {
		// Each flanger alias returns the one flangerButton, directly or through getFlangerToggle.
		return getFlangerToggle();
	}

	public final FlangerButton getFlangerOnOffButton() {
		return getFlangerToggle();
	}

	public final FlangerButton getEffectOnOffButton() {
		return flangerButton;
	}

	public final FlangerButton getToggleButton() {
		return flangerButton;
	}

	public final CutoffButton getCutoffButton() {
		return cutoffButton;
	}

	public final CutoffButton getCutoffToggle() {
		return cutoffButton;
	}

	public final CutoffButton getCutoffOnOff() {
		// Cutoff aliases resolve to the single cutoffButton.
		return getCutoffToggle();
	}

	public final CutoffButton getCutoffOnOffButton() {
		return getCutoffToggle();
	}

	public final CutoffButton getPushButton() {
		return cutoffButton;
	}

	public final CutoffButton getPrimaryToggle() {
		return cutoffButton;
	}

	public final ResonanceToggleButton getResonanceButton() {
		return resonanceButton;
	}

	public final ResonanceToggleButton getResonanceToggle() {
		return resonanceButton;
	}

	public final ResonanceToggleButton getResonanceOnOff() {
		// Resonance aliases resolve to the single resonanceButton.
		return getResonanceToggle();
	}

	public final ResonanceToggleButton getResonanceOnOffButton() {
		return getResonanceToggle();
	}

	public final ResonanceToggleButton getSecondaryToggle() {
		return resonanceButton;
	}
}
