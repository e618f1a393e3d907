package solvato;

import com.solvato.midi.MidiStroke;

import java.awt.Component;

/**
 * Edit selected item controller.
 *
 */
final class EditSelectedItem extends MidiAction {

    /** Console controller. */
    private AbstractConsoleController owner;

    /**
     * Constructor.
     * @param root Console controller.
     */
    EditSelectedItem(AbstractConsoleController root) {
        this.owner = root;
    }

    /**
     * Edit selected item.
     * @param stroke Stroke.
     * @param command Command.
     */
    @Override
    public final void actionPerformed(MidiStroke stroke, int command) {
        int data2 = stroke.getData2();
        // Releases (data2 below the pressed value) are ignored.
        if (data2 < this.owner.data2PressedValue) {
            return;
        }
        // Only a focused DeckContents or FileTable opens a popup; any other focus does nothing.
        Component focusedComponent = FocusOrder.getInstance().getCurrentComponent();

        if (focusedComponent instanceof DeckContents) {
            // Only the first selected element is used; with none selected nothing happens.
            CuePointSource[] selectedObjects = ((DeckContents) focusedComponent).getSelectedElements();

            // The popup is placed at the location of that element.
            if (selectedObjects.length > 0) {
                PlayerEventDispatcher.getInstance().dispatch(new PlayerEvent(24,
                        new PopupPosition(selectedObjects[0], (DeckContents) focusedComponent,
                        ((DeckContents) focusedComponent).getElementLocation(selectedObjects[0]))));
            }
        }
        if (focusedComponent instanceof FileTable) {
            // Only the first selected track is used; with none selected nothing happens.
            AudioTrack[] selectedObjects = ((FileTable) focusedComponent).getSelectedTracks();

            if (selectedObjects.length > 0) {
                PlayerEventDispatcher.getInstance().dispatch(new PlayerEvent(24,
                        new PopupPosition(selectedObjects[0], (FileTable) focusedComponent,
                        ((FileTable) focusedComponent).getTrackLocation(selectedObjects[0]))));
            }
        }
    }
}
