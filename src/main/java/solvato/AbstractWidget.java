package solvato;

import java.awt.Point;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

/**
 * Base of the widgets shown in the widget containers of the main window (clock, notes, wait
 * list, special FX ...). A widget has a name, an id and hooks the containers call; the defaults do
 * nothing. Subclasses build their bars with the create methods.
 */
public abstract class AbstractWidget extends JXPanel {

	protected JXPanel body;
	protected JXPanel header;
	protected JXPanel detailPanel;
	protected JXPanel infoPanel;
	protected JXPanel buttonBar;
	private boolean initialized;
	protected JXPanel buttonPanel;
	/** The button that expands the widget to its container's full size. */
	protected ExpandToggleButton expandButton;

	public AbstractWidget() {
		super();
	}

	/**
	 * A new transparent bar for the widget's buttons or content, laid out in a row.
	 */
	protected JXPanel createPanel() {
		JXPanel bar = new JXPanel(new MigLayout("insets 0 0 0 0", "", ""));
		bar.setOpaque(false);
		return bar;
	}

	protected JXPanel createButtonBar() {
		return createPanel();
	}

	protected JXPanel createButtonPanel() {
		return createPanel();
	}

	protected JXPanel createHeader() {
		return createPanel();
	}

	protected JXPanel createBody() {
		return createPanel();
	}

	protected JXPanel createDetailPanel() {
		return createPanel();
	}

	protected JXPanel createInfoPanel() {
		return createPanel();
	}

	/** Id of the widget, by which containers store it; the subclass names it by one of these. */
	public String getWidgetId() {
		return getId();
	}

	public String getId() {
		return getKey();
	}

	public String getKey() {
		return getWidgetType();
	}

	public String getWidgetType() {
		return getClass().getSimpleName();
	}

	/**
	 * Sets the widget up once the main window exists: runs init(), initPanel(), build() and
	 * load(), whichever of them the widget implements; only the first call does.
	 */
	public void initialize() {
		if (initialized) {
			return;
		}
		initialized = true;
		init();
		initPanel();
		build();
		load();
	}

	public void init() {
	}

	public void initPanel() {
	}

	public void build() {
	}

	public void load() {
	}

	public void save() {
	}

	public void refresh() {
	}

	public void activate() {
	}

	public void deactivate() {
	}

	public void onActivate() {
	}

	public void onDeactivate() {
	}

	public void onShow() {
	}

	public void onHide() {
	}

	public void onClose() {
	}

	public void onDispose() {
	}

	/** The user pressed the widget (or its menu) at the point; widgets may show their menu there. */
	public void onPressed(Point point) {
	}

	public void onClick(Point point) {
	}

	public void onPopupRequested(Point point) {
	}

	public void showPopup(Point point) {
	}

	public void showAt(Point point) {
	}

	public void showSettings(Point point) {
	}

	public void showStyleMenu(Point point) {
	}

	public boolean isDefaultVisible() {
		return true;
	}

	public boolean isExpandable() {
		return false;
	}

	public boolean isDockable() {
		return false;
	}

	public boolean isResizable() {
		return false;
	}

	public boolean isLockable() {
		return false;
	}

	public boolean isCloseable() {
		return false;
	}

	public boolean isConfigurable() {
		return false;
	}

	public boolean hasSettings() {
		return false;
	}
}
