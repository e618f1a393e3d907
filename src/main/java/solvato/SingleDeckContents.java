package solvato;

/**
 * A playlist table that serves either deck: the selected deck is the one its tracks load onto.
 */
public class SingleDeckContents extends DeckContents {

	private SoundPlayerPanel selected;

	public SingleDeckContents(SoundPlayerPanel deck) {
		super(deck);
		this.selected = deck;
	}

	@Override
	public SoundPlayerPanel getSelected() {
		return selected;
	}

	public void setSelected(SoundPlayerPanel deck) {
		this.selected = deck;
	}
}
