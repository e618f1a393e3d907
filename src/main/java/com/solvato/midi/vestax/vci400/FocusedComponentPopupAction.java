package com.solvato.midi.vestax.vci400;

import com.solvato.midi.MidiStroke;

import java.awt.Component;

import solvato.ArchiveTree;
import solvato.CuePointSource;
import solvato.DeckContents;
import solvato.FileTable;
import solvato.FocusOrder;
import solvato.MidiAction;
import solvato.PlayerEvent;
import solvato.PlayerEventDispatcher;
import solvato.PopupPosition;
import solvato.AudioTrack;

class FocusedComponentPopupAction extends MidiAction {
	final ActionMap_VestaxVCI_400 owner;
	
	FocusedComponentPopupAction(ActionMap_VestaxVCI_400 owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(MidiStroke midiStroke, int channel) {
		/*
		 * Dispatches an event for the first selected entry of the
		 * focused component, or expands/closes the selected archive
		 * group when the archive tree has the focus.
		 */
		if (midiStroke.getData2() >= owner.data2PressedValue) {
			// The threshold here is the pressed value, not the center value the other actions use.
			Component focusedComponent = FocusOrder.getInstance()
					.getCurrentComponent();
			if (focusedComponent instanceof DeckContents) {
				// Only the first selected entry is used. An empty selection or a null entry there
				// means no event is dispatched.
				CuePointSource[] sources = ((DeckContents) focusedComponent)
						.getSelectedSources();
				CuePointSource source = sources.length == 0 ? null : sources[0];
				if (source != null) {
					PlayerEventDispatcher.getInstance()
							.dispatch(
									new PlayerEvent(
											24,
											new PopupPosition(source,
													(DeckContents) focusedComponent,
													((DeckContents) focusedComponent)
															.getIndexOf(source))));
				}
			}
			// These checks are separate ifs rather than else-ifs. A component matching several
			// types would run each branch.
			if (focusedComponent instanceof FileTable) {
				AudioTrack[] tracks = ((FileTable) focusedComponent)
						.getSelectedTracks();
				AudioTrack source = tracks.length == 0 ? null : tracks[0];
				if (source != null) {
					PlayerEventDispatcher
							.getInstance()
							.dispatch(
									new PlayerEvent(
											24,
											new PopupPosition(
													source,
													(FileTable) focusedComponent,
													((FileTable) focusedComponent)
															.getLocationOf(source))));
				}
			}
			// The archive tree toggles the selected group instead of dispatching an event.
			if (focusedComponent instanceof ArchiveTree) {
				owner.openOrCloseSelectedFileArchiveGroup();
			}
		}
	}

}
