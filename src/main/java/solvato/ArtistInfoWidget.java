/*
 * Shows a text description of the artist of each track a player loads, in an HTML editor pane with
 * an expand button below it. After refresh registers the widget with the player event dispatcher,
 * each type 0 event that arrives while the widget is visible adds the track to the queue and wakes
 * a single WidgetWorker, which is started lazily. The worker fills responseHandler and jsonParser
 * and posts tasks that update editorPane and scrollPane on the Swing event thread.
 */
package solvato;

import java.awt.Point;
import java.util.LinkedList;
import java.util.Queue;
import java.util.logging.Logger;

import javax.swing.JEditorPane;

import net.miginfocom.swing.MigLayout;

import org.apache.http.client.ResponseHandler;
import org.jdesktop.swingx.JXEditorPane;
import org.json.simple.parser.JSONParser;

public final class ArtistInfoWidget extends AbstractWidget implements
		PlayerListener {
	
	/**
	 * Fallback label; the static block replaces it with the localized text when the class loads.
	 */
	private static String title = "Artist Info";
	Logger logger;
	JEditorPane editorPane;
	ContentPanel scrollPane;
	ResponseHandler responseHandler;
	JSONParser jsonParser;
	/**
	 * Raw queue of AudioTrack shared with the worker thread; both sides synchronize on the queue
	 * object itself.
	 */
	Queue queue;
	private Thread worker;
	private AudioTrack currentTrack;

	static {
		title = TextLookup.getInstance().getString("widgets/widget[@id='artist_info']/label");
	}

	public final String getName() {
		return title;
	}

	public final String getKey() {
		return "artistInfo";
	}

	public final boolean isHideable() {
		return false;
	}

	public ArtistInfoWidget() {
		this.logger = Logger.getLogger(getClass().getName());

		this.queue = new LinkedList();

		setOpaque(false);

		this.buttonPanel = createButtonPanel();
		this.buttonPanel.setBackground(UiColors.G);

		WidgetMenuButtonItem menuButtonItem = new WidgetMenuButtonItem(this);
		menuButtonItem.addActionListener(new NoOpActionListener(this));
		this.expandButton = new ExpandSpecialFxButton(this, this);

		this.buttonPanel
				.setLayout(new MigLayout(
						"insets 0 0 0 0, flowx", "0![]-1![]-1:push[]2:push",
						"[]"));
		this.buttonPanel.add(this.expandButton, "");

		this.editorPane = new JXEditorPane();
		this.editorPane.setContentType("text/html");
		this.editorPane.setOpaque(false);
		// This local shadows the scrollPane field, which holds the ContentPanel wrapping it; that
		// panel's container is what gets added.
		DualScrollPane scrollPane = new DualScrollPane(this.editorPane);
		scrollPane.getViewport().setOpaque(false);
		scrollPane.setOpaque(false);
		this.scrollPane = new ContentPanel(scrollPane);

		setLayout(new MigLayout("flowy, insets 0 0 0 0, hidemode 2",
				"[fill,grow , center]", "[grow][]"));

		add(this.scrollPane.container, "grow");
		add(this.buttonPanel, "");
	}

	/** Set up with the main window: from then on it learns of the tracks the decks load. */
	@Override
	public final void init() {
		refresh();
	}

	public final void refresh() {
		try {
			PlayerEventDispatcher.getInstance().addListener(this, 5000, true);
		} catch (PrioException e) {
			e.printStackTrace();
		}
	}

	public final void onShow() {
	}

	public final void onPointerPressed(Point p) {
	}

	public final void onHide() {
	}

	public final void playerStateChanged(PlayerEvent event) {
		// Events that arrive while the widget is hidden are dropped, not deferred.
		if (!isShowing()) {
			return;
		}
		if (event.eventType == 0) {
			this.currentTrack = event.sample;
			AudioTrack track = this.currentTrack;
			// The worker starts on the first qualifying event and serves all later ones.
			if (this.worker == null) {
				this.worker = new WidgetWorker(this, "ArtistInfoWidget");
				this.worker.start();
			}

			// Enqueue and notify under the queue lock so a worker blocked in wait() wakes up;
			// tracks queued while it is busy are fetched one at a time, in arrival order.
			synchronized (this.queue) {
				this.queue.offer(track);
				this.queue.notify();
			}
		}
	}

	public final void playerStateChangedNew(Listener listener) {
	}

	
}
