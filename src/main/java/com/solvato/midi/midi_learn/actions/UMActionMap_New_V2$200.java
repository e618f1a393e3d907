package com.solvato.midi.midi_learn.actions;

final class UMActionMap_New_V2$200 extends SimpleAction {
	UMActionMap_New_V2$200(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int n) {
		// Opens or closes the selected archive group; the argument is not used.
		UMActionMap_New_V2.openOrCloseSelectedFileArchiveGroup();
	}
}
