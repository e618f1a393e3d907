/*
 * Log panel that registers itself with the singleton dispatcher when constructed and passes each
 * short message received while it is visible to the event thread through a MidiLogAppender.
 */
package solvato;

import javax.sound.midi.ShortMessage;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

public final class MidiLogPanel extends JXPanel implements MidiMessageListener {

	int count = 0;
	FlexTextArea list;

	public MidiLogPanel() {
		super();
		this.setBorder(PanelBorders.createBorder(this));

		this.list = new FlexTextArea();

		MidiMessageDispatcher.getInstance().addListener(this);
		this.setLayout(new MigLayout("ins 0", "[fill,grow]", "[]"));
		this.add(list, "growx");
	}

	@Override
	protected final void finalize() throws Throwable {
		super.finalize();
		System.out.println("finalize!");
	}

	@Override
	public final void onShortMessage(final ShortMessage message) {
		// Messages that arrive while the panel is hidden are dropped, not queued.
		if (!isShowing()) {
			return;
		}
		SwingUtilities.invokeLater(new MidiLogAppender(this, message));
	}
}
