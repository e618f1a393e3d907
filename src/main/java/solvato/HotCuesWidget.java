package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import net.miginfocom.swing.MigLayout;

/**
 * Hot cues of both decks: one row of buttons per deck. A button jumps to its cue point of the
 * deck's track, or stores the current position there when the cue point is not set.
 */
public final class HotCuesWidget extends AbstractWidget {

	/** Hot cues per deck. */
	private static final int CUES = 4;

	public HotCuesWidget() {
		setOpaque(false);
		setLayout(new MigLayout("insets 2, gap 2, wrap " + CUES, "[grow, fill]", ""));
		for (int deck = 1; deck <= 2; deck++) {
			for (int cue = 0; cue < CUES; cue++) {
				JButton button = new JButton(deck + "-" + (cue + 1));
				button.setFocusable(false);
				button.addActionListener(new HotCueAction(deck, cue));
				add(button);
			}
		}
	}

	@Override
	public String getWidgetId() {
		return "hotcues";
	}

	@Override
	public String getName() {
		return "Hot Cues";
	}

	private static final class HotCueAction implements ActionListener {
		private final int deck;
		private final int cue;

		HotCueAction(int deck, int cue) {
			this.deck = deck;
			this.cue = cue;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			SoundPlayerPanel player = DeckManager.getInstance().getDeck(deck);
			if (!player.loadCuePoint(cue)) {
				player.saveCuePoint(cue);
			}
		}
	}
}
