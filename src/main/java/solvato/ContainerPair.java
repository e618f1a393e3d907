package solvato;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

/**
 * A widget container of the main window: a chooser of the widgets allowed in this container
 * above the widget chosen. Changing the widget is reported as player event 26 with the container
 * as payload, whose getFrom and getTo name the old and new widget.
 */
public class ContainerPair extends JXPanel {

	/** The widget each container shows first */
	private static final HashMap<String, String> DEFAULT_WIDGETS = new HashMap<String, String>();

	static {
		DEFAULT_WIDGETS.put("wc_fa_left_1", "filemanager");
		DEFAULT_WIDGETS.put("wc_fa_left_2", "playlists");
		DEFAULT_WIDGETS.put("wc_fa_right_1", "cover");
		DEFAULT_WIDGETS.put("wc_fa_right_2", "fileinfo");
	}

	/** Name of the container's set, e.g. "wc_fa_left_1" */
	public final String widgetSetName;
	/** The widget shown */
	public AbstractWidget shownWidget;
	private AbstractWidget from;
	private final JComboBox chooser;

	public ContainerPair(String setName) {
		this.widgetSetName = setName;
		setName(setName);
		setLayout(new MigLayout("flowy, insets 0 0 0 0", "[fill,grow]", "[]0![fill,grow]"));
		Vector widgets = WidgetRegistry.getInstance().getWidgetsForSet(setName);
		chooser = new JComboBox(widgets != null ? widgets : new Vector());
		chooser.setRenderer(new WidgetNameRenderer());
		add(chooser, "growx");
		AbstractWidget first = null;
		for (int i = 0; widgets != null && i < widgets.size(); i++) {
			AbstractWidget widget = (AbstractWidget) widgets.get(i);
			if (widget.getParent() == null && (first == null || widget.getWidgetId().equals(DEFAULT_WIDGETS.get(setName)))) {
				first = widget;
			}
		}
		if (first != null) {
			chooser.setSelectedItem(first);
			setWidget(first);
		}
		chooser.addItemListener(new ChooserListener());
	}

	/** The widget shown before the last change */
	public final AbstractWidget getFrom() {
		return from;
	}

	/** The widget shown now */
	public final AbstractWidget getTo() {
		return shownWidget;
	}

	/** Shows the widget in this container instead of the current one */
	public final void setWidget(AbstractWidget widget) {
		from = shownWidget;
		if (from != null) {
			from.onHide();
			// the widget sits in the container itself, where the file archive looks for its container
			remove(from);
		}
		if (widget != null && widget.getParent() instanceof ContainerPair) {
			((ContainerPair) widget.getParent()).takeInstead(from);
		}
		shownWidget = widget;
		if (widget != null) {
			// once per widget, here or by MainFrame.initWidgets, whichever comes first
			widget.initialize();
			add(widget, "grow");
			widget.onShow();
		}
		revalidate();
		repaint();
		PlayerEventDispatcher.getInstance().dispatch(new PlayerEvent(26, this));
	}

	/** This container loses its widget: its chooser picks the one given up, or else one no container shows, or else it shows nothing */
	private void takeInstead(AbstractWidget given) {
		AbstractWidget replacement = null;
		for (int i = 0; i < chooser.getItemCount() && (replacement == null || replacement != given); i++) {
			AbstractWidget widget = (AbstractWidget) chooser.getItemAt(i);
			if (widget == given || replacement == null && widget.getParent() == null) {
				replacement = widget;
			}
		}
		chooser.setSelectedItem(replacement);
		if (replacement == null) {
			setWidget(null);
		}
	}

	private final class ChooserListener implements ItemListener {
		@Override
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				setWidget((AbstractWidget) e.getItem());
			}
		}
	}

	/** Lists the widgets by name */
	private static final class WidgetNameRenderer extends DefaultListCellRenderer {
		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
				boolean cellHasFocus) {
			Object text = value instanceof AbstractWidget ? ((AbstractWidget) value).getName() : value;
			return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
		}
	}
}
