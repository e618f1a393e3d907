/*
 * Wish-list widget with a WishListWidget's panel on top and a footer of add, remove, menu and
 * expand buttons plus a track summary. All parts are created by build(), which getWishList and its
 * aliases call while wishList is null. refresh, onActivate, playerStateChanged and valueChanged
 * use the fields directly and need build to have run.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Point;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.miginfocom.swing.MigLayout;

public final class WishListPanel extends AbstractWidget implements
		ListSelectionListener, PlayerListener, DeckWidget {

	private String title = "WishList";
	WishListWidget wishList;
	private SummaryPanel statusBar;
	private RemoveButton removeButton;

	public WishListPanel() {
		super();

		SystemPreferences.getInstance();
		Translator t = Translator.getInstance();
		// getName returns this translated title, which replaces the field's initial value.
		title = t.getString("widgetchooser/dialogs/message[@id='wishlist']");


		// Row 0 grows to fill with the list, and row 1 holds the footer right after it with a
		// fixed zero gap.
		setLayout(new MigLayout(
				"flowy, insets 0 0 0 0, hidemode 2",
				"[fill,grow]", "[fill,grow]0![]"));

	}

	/**
	 * Builds the whole widget on first access, so the add and remove actions get a built list.
	 */
	public final WishListWidget getWishList() {
		if (wishList == null) {
			build();
		}
		return wishList;
	}

	public final WishListWidget getDeck() {
		return getWishList();
	}

	public final WishListWidget getContents() {
		return getWishList();
	}

	public final WishListWidget getContentPanel() {
		return getWishList();
	}

	public final WishListWidget getView() {
		return getWishList();
	}

	public final WishListWidget getListPanel() {
		return getWishList();
	}

	public final WishListWidget getPanel() {
		return getWishList();
	}

	@Override
	public final String getId() {
		return "wishlist";
	}

	@Override
	public final String getName() {
		return title;
	}

	@Override
	public final boolean isResizable() {
		return false;
	}

	@Override
	public void onClick(Point p) {

	}

	@Override
	public final void build() {

		wishList = new WishListWidget();
		body = createBody();
		body.setBackground(UiColors.BACKGROUND);
		statusBar = new SummaryPanel();
		WishListAddButton add = new WishListAddButton(this);
		add.addActionListener(new WishListAddAction(this, add));
		removeButton = new WishListRemoveButton(this);
		removeButton.addActionListener(new WishListRemoveAction(this));
		removeButton.setEnabled(false);
		WishListMenuButton menu = new WishListMenuButton(this);
		menu.addActionListener(new WishListMenuAction(this, menu));
		expandButton = new WishListExpandButton(this, this);

		// Gaps of -1 make the four buttons overlap by one pixel; the push gaps around the summary
		// take up the spare width.
		body.setLayout(new MigLayout("insets 0 0 0 0, flowx",
				"0![]-1![]-1![]-1![]-1:push[]2:push", "[]"));
		body.add(add, "");
		body.add(removeButton, "");
		body.add(menu, "");
		body.add(expandButton, "");
		body.add(statusBar, "");


		if (wishList != null) {
			add(wishList.getPanel(), "cell 0 0,grow");
			wishList.getTable().getSelectionModel().addListSelectionListener(this);
		}

		if (body != null) {
			add(body, "cell 0 1");
		}


		try {
			PlayerEventDispatcher.getInstance().addListener(this, 0, false);
		} catch (PrioException e) {
			e.printStackTrace();
		}
		// Fills the summary right away, before any player event arrives.
		refresh();

	}

	@Override
	public final void playerStateChanged(PlayerEvent evt) {
		// Only event 17 counts, and only while the table is showing and the payload is this table;
		// events for other tables or a hidden table are ignored.
		if (evt.eventType == 17
				&& wishList.getTable().isShowing()) {

			DeckContents tab = (DeckContents) evt.payload;
			if (wishList.getTable() != null && tab != null && tab.equals(wishList.getTable())) {
				refresh();
			}
		}
	}

	@Override
	public final void playerStateChangedNew(Listener l) {

	}

	@Override
	public void onDeactivate() {

	}

	@Override
	public void onActivate() {
		wishList.reloadItems();
	}


	public void refresh() {
		statusBar.updateSummary(wishList.getTable().getTracks(), wishList.getTable());
	}


	@Override
	public final void valueChanged(ListSelectionEvent e) {

		// getSelectedRow is -1 when nothing is selected, so remove is enabled exactly when at
		// least one row is selected.
		if (wishList.getTable().getSelectedRow() == -1) {
			removeButton.setEnabled(false);
		} else {
			removeButton.setEnabled(true);
		}
	}



}
