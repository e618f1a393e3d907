/*
 * Wait-list widget with the shared playlist view on top and a footer row below it. The footer
 * holds add, remove, menu and expand buttons, a track summary and, outside basic and limited
 * editions, a party-DJ mode button. The constructor only sets the layout and the preference
 * listener. build() must run before refresh, onActivate or valueChanged, because playlist,
 * statusBar and removeButton stay null until then.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Point;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.miginfocom.swing.MigLayout;

import org.jdom.Element;

public final class WaitListPanel extends AbstractWidget implements
PreferenceChangeListener, ListSelectionListener, PlayerListener, DeckWidget {

	/**
	 * Created by every build and re-read on activation, but added to the footer only when
	 * basicOnly is false.
	 */
	private PartyDjModeButton stateStore;
	SharedPlaylistPanel playlist;
	private SummaryPanel statusBar;
	private RemoveButton removeButton;
	private MigLayout layout;
	private SkinManager xmlConfig;

	/**
	 * Fixed at construction from the edition flags; true keeps the party-DJ button out of the
	 * footer.
	 */
	private boolean basicOnly = FeatureFlags.isBasicEdition() || FeatureFlags.isLimitedEdition();

	public WaitListPanel() {
		SystemPreferences.getInstance();
		xmlConfig = SkinManager.getInstance();

		SystemPreferences.getInstance().addPreferencesChangeListener(this);

		// Single column. Row 0 grows to fill with the playlist, and row 1 follows it with a fixed
		// zero gap and holds the footer at its preferred height.
		setLayout(new MigLayout("insets 0 0 0 0, flowy", "[fill,grow]",
		"[fill,grow]0![]"));
	}

	@Override
	public final void playerStateChanged(PlayerEvent evt) {
		// Event 32 always refreshes. Event 17 refreshes only when its payload is this panel's own
		// table, so events for other tables are ignored.
		if (evt.eventType == 32){
			refresh();
		} else if (evt.eventType == 17) {
			DeckContents tab = (DeckContents) evt.payload;
			if (playlist.getTable() != null && tab != null && tab.equals(playlist.getTable())) {
				refresh();
			}
		}
	}

	@Override
	public final void playerStateChangedNew(Listener l) {

	}

	@Override
	public final String getId() {
		return "waitlist";
	}

	@Override
	public final String getName() {
		return "WaitList";
	}

	@Override
	public final boolean isResizable() {
		return false;
	}

	@Override
	public void onClick(Point p) {

	}

	/**
	 * All the accessors below return the same shared playlist panel, which is null before build.
	 */
	public final SharedPlaylistPanel getPlaylist() {
		return playlist;
	}

	public final SharedPlaylistPanel getDeck() {
		return playlist;
	}

	public final SharedPlaylistPanel getContentPanel() {
		return playlist;
	}

	public final SharedPlaylistPanel getContents() {
		return playlist;
	}

	public final SharedPlaylistPanel getWaitlistPanel() {
		return playlist;
	}

	public final SharedPlaylistPanel getPlaylistWidget() {
		return playlist;
	}

	public final SharedPlaylistPanel getView() {
		return playlist;
	}

	public final SharedPlaylistPanel getWaitList() {
		return playlist;
	}

	public final SharedPlaylistPanel getDeckContents() {
		return playlist;
	}

	public final SharedPlaylistPanel getDeckPanel() {
		return playlist;
	}

	public final SharedPlaylistPanel getListPanel() {
		return playlist;
	}

	public final SharedPlaylistPanel getTableHolder() {
		return playlist;
	}

	public final SharedPlaylistPanel getPanel() {
		return playlist;
	}

	public final SharedPlaylistPanel getPlayer() {
		return playlist;
	}

	@Override
	public final void build() {

		playlist = SharedPlaylistPanel.getInstance(AppContext.getInstance().getDeck1(),
				AppContext.getInstance().getDeck2(), 
				AppContext.getInstance(), AppContext.getInstance().getMiddleConsole());

		add(playlist.getPlaylistMenu(), "cell 0 0, grow");
		body = createBody();
		body.setBackground(UiColors.BACKGROUND);
		stateStore = new PartyDjModeButton(false);
		statusBar = new SummaryPanel();
		WaitListAddButton add = new WaitListAddButton(this);
		add.addActionListener(new WaitListAddAction(this, add));
		removeButton = new WaitListRemoveButton(this);
		removeButton.addActionListener(new WaitListRemoveAction(this));
		removeButton.setEnabled(false);
		WaitListMenuButton menu = new WaitListMenuButton(this);
		menu.addActionListener(new WaitListMenuAction(this, menu));
		expandButton = new WaitListExpandButton(this, this);

		// Starting constraints only: updateUI below replaces them with the skin's footerpanel
		// layoutparams once layout is set.
		layout = new MigLayout(
				"insets 0 0 0 0,  flowx, height 24!, hidemode 2",
				"0![]-1![]-1![]-1![]-1:push[]2:push[]",
				"[]");
		body.setLayout(layout);
		body.add(add, "");
		body.add(removeButton, "");
		body.add(menu, "");
		body.add(expandButton);
		body.add(statusBar, "");

		if (!basicOnly) {
			body.add(stateStore, "");
		}

		// Called here because layout and playlist were still null during earlier calls; only now
		// are the skin constraints applied and the table's UI refreshed.
		updateUI();

		add(body, "cell 0 1");

		playlist.getTable().getSelectionModel().addListSelectionListener(
				this);

		try {
			PlayerEventDispatcher.getInstance().addListener(this, 0, false);
		} catch (PrioException e) {
			e.printStackTrace();
		}

	}

	public final void refresh() {

		// With wait-list mode off, the summary keeps its last values.
		if (SystemPreferences.getInstance().isWaitlistMode()) {
			statusBar.updateSummary(playlist.getTable().getTracks(), playlist.getTable());	
		} 
	}

	@Override
	public void onActivate() {
		playlist.reload();
		stateStore.readState();
	}

	@Override
	public void onDeactivate() {

	}

	@Override
	public final void valueChanged(ListSelectionEvent e) {

		// getSelectedRow is -1 when nothing is selected, so remove is enabled exactly when at
		// least one row is selected.
		if (playlist.getTable().getSelectedRow() == -1) {
			removeButton.setEnabled(false);
		} else {
			removeButton.setEnabled(true);
		}
	}

	/**
	 * Both aliases return the party-DJ button, which is null before build.
	 */
	public final PartyDjModeButton getPartyDjModeButton() {
		return getStateStore();
	}

	public final PartyDjModeButton getActionButton() {
		return getStateStore();
	}

	public final PartyDjModeButton getStateStore() {
		return stateStore;
	}

	public final void updateUI() {
		super.updateUI();
		if (playlist != null) {
			playlist.getTable().updateUI();
		}
		// Returns early until the constructor assigns xmlConfig; the table's UI is refreshed only
		// once playlist exists.
		if (xmlConfig == null) {
			return;
		}
		Element footerpanel = null;
		Element settings = null;
		footerpanel = xmlConfig.getElement("dualsoundplayer/waitlist/footerpanel");

		settings = footerpanel.getChild("settings");
		if (layout != null) {
			layout.setLayoutConstraints(settings
					.getAttributeValue("layoutparams"));
		}

	}

	@Override
	public final void preferenceChange(PreferenceChangeEvent evt) {
		// Only this exact key triggers a refresh; all other preference changes are ignored.
		if (evt.getKey().equals("playlist_{pid}.table.playtime_instead_playduration")) {
			refresh();
		}
	}		
}
