/*
 * Shows the play queue as a list of "artist - title" strings, rebuilt from PlayQueue each time the
 * widget is shown or refreshed.
 */
package solvato;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JList;

import net.miginfocom.swing.MigLayout;

/**
 * Widget listing the tracks queued for playing next.
 */
public final class QueueWidget extends AbstractWidget {

	private final DefaultListModel listModel = new DefaultListModel();

	public QueueWidget() {
		setLayout(new MigLayout("insets 0 0 0 0, fill", "[fill,grow]", "[fill,grow]"));
		DualScrollPane scrollPane = new DualScrollPane(new JList(listModel));
		scrollPane.setBorder(BorderFactory.createEmptyBorder());
		add(scrollPane, "grow");
	}

	/** Shows the queue again */
	@Override
	public final void refresh() {
		// Clearing first means the list never keeps entries from an earlier queue.
		listModel.clear();
		for (Object track : PlayQueue.getInstance().getTracks()) {
			// Each queued object is cast to AudioTrack, so any other type throws
			// ClassCastException.
			AudioTrack t = (AudioTrack) track;
			listModel.addElement(t.getArtist() + " - " + t.getTitle());
		}
	}

	@Override
	public final void onShow() {
		refresh();
	}

	@Override
	public final String getWidgetId() {
		return "queue";
	}

	@Override
	public final String getName() {
		return Translator.getInstance().getText("widgetchooser/dialogs/message[@id='queue']");
	}
}
