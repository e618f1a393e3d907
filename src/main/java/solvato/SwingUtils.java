package solvato;


import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.HashMap;
import java.util.Locale;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.ButtonUI;

/**
 * Contains various helper methods for swing gui.
 */
public class SwingUtils {

        /**
         * Tells if the current look and feel is the classic windows style.
         * 
         * @return true if classic windows look and feel is active, false otherwise
         */
        public static boolean isClassicStyle() {
        boolean result = false;
        LookAndFeel look = UIManager.getLookAndFeel();
        // True only for the Windows look and feel (named, as Linux and macOS JDKs lack the class), excluding
        // WindowsClassicLookAndFeel, when XP styles are off. Any other look and feel gives false.
        if (look.getClass().getName().equals("com.sun.java.swing.plaf.windows.WindowsLookAndFeel")) {
            // Setting the swing.noxp property, to any value, counts as classic style.
            if (System.getProperty("swing.noxp") != null) {
                result = true;
            } else {
                Toolkit tk = Toolkit.getDefaultToolkit();
                // A missing or non-TRUE theme property counts as classic.
                result = !Boolean.TRUE.equals(tk.getDesktopProperty("win.xpstyle.themeActive"));
            }
        }
        return result;
        }

        /**
         * Receives all mouse listeners existing by a component, then remove all of them from the
         * component, add the given mouse listener, thirdly add all listeners saved in the second
         * step. Because the listeners are notified in the order they were added to the component,
         * the listener in the argument will now be the first mouse listener of the component.
         * 
         * @param component
         * @param listener
         */
        public static void prependMouseListener(Component component, MouseListener listener) {
            // The array is a snapshot taken before removal, so removing listeners does not disturb
            // the loops, and the old listeners are re-added in their original order.
            MouseListener[] mouse_listeners = component.getMouseListeners();
            for (MouseListener ms : mouse_listeners) {
                component.removeMouseListener(ms);
            }
            // Add new listener
            component.addMouseListener(listener);
            // Add all old listeners
            for (MouseListener ms : mouse_listeners) {
                component.addMouseListener(ms);
            }
        }

        /**
         * Sets a large font for a component.
         * 
         * @param component the component the font will be set
         * @param size not used, the font size is always 24
         */
        public static void setLargeFont(final Component component, final float size) {
            if ((component == null) || (component.getFont() == null)) {
                return;
            }
            component.setFont(component.getFont().deriveFont(24f));
        }

        /**
         * Sets the font style and size for a component.
         * 
         * @param component the component the fond will be changed
         * @param size the font size, floating point value
         * @param fontStyle the font shape, e.g. Font.BOLD, Font.ITALIC, etc.
         * @see java.awt.Font
         */
        public static void setFontStyleAndSize(final Component component, final float size, final int fontStyle) {
            if ((component == null) || (component.getFont() == null)) {
                return;
            }
            // deriveFont(int, float) replaces both style and size in one step.
            component.setFont(component.getFont().deriveFont(fontStyle, size));
        }

        /**
         * Raw map from action key to menu text. It is filled once at class load from the default
         * locale, so later locale changes are not reflected.
         */
        public static HashMap labels = new HashMap();

        /**
         * Locates the device screen configuration ({@link GraphicsConfiguration}) (in a multiscreen
         * environment) for given container. The default configuration of the first screen whose
         * bounds contain the center of the container will be returned.
         * <p>
         * Returns <code>null</code> if there are no screen devices or no screen contains the
         * center of the container.
         * 
         * @param useContainer
         *            not used
         * @param component
         *            any {@link Container}
         * @return compatible {@link GraphicsConfiguration} for given container
         */
        public static GraphicsConfiguration findScreenConfiguration(boolean useContainer,
                        Container component) {
            GraphicsDevice ds[] = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
            if ((ds == null) || (ds.length == 0)) {
                // NO display devices
                return null;
            }
            // getBounds is in the parent's coordinates, so the center matches screen coordinates
            // only for a top-level window.
            Rectangle wmb = component.getBounds();
            for (GraphicsDevice dev : ds) {
                GraphicsConfiguration gc = dev.getDefaultConfiguration();
                Rectangle gcb = gc.getBounds();
                // When screens overlap, the first device in the list containing the center wins.
                if (false != gcb.contains(wmb.getCenterX(), wmb.getCenterY())) {
                    return gc;
                }
            }
            return null;
        }

        /**
         * Check if a certain button is a windows style button
         * 
         * @param button
         * @return true if the button is null or its UI comes from the windows look and feel package
         */
        public static boolean isWindowsButton(AbstractButton button) {
            // A null button counts as a Windows button.
            if (button == null) {
                return true;
            }
            ButtonUI ui = button.getUI();
            if (ui == null) {
                return false;
            }
            // Only an exact package match counts; UIs from subpackages do not.
            return ui.getClass().getPackage().getName().equals("com.sun.java.swing.plaf.windows");
        }
        
        static {
            Logger.getLogger(SwingUtils.class.getName());
            // Only a German default language selects German labels; every other language gets
            // English. The keys equal the action commands used in installPopupMenu.
            if (Locale.getDefault().getLanguage().equals(Locale.GERMAN.getLanguage())) {
                labels.put("undo", "Rückgängig");
                labels.put("redo", "Wiederholen");
                labels.put("copy", "Kopieren");
                labels.put("cut", "Ausschneiden");
                labels.put("insert", "Einfügen");
                labels.put("delete", "Löschen");
                labels.put("select_all", "Alles markieren");
            } else {
                labels.put("undo", "Undo");
                labels.put("redo", "Redo");
                labels.put("copy", "Copy");
                labels.put("cut", "Cut");
                labels.put("insert", "Insert");
                labels.put("delete", "Delete");
                labels.put("select_all", "Select All");
            }
        }
        
        /**
         * Installs a popup menu to an UndoableTextComponent
         */
        public static void installPopupMenu(UndoableTextComponent textComponent) {
            // Get the popup menu listener
            ActionListener actionListener = new PopupMenuActionListener(textComponent);

            // Each call builds a new menu. The item commands must match the strings
            // PopupMenuActionListener compares against.
            JPopupMenu popupMenu = new JPopupMenu();

            JMenuItem undoItem = new JMenuItem((String)labels.get("undo"));
            undoItem.setActionCommand("undo");
            // setAction reconfigures the item from the action, so the action's own properties may
            // replace the label and command set above. Clicking the item runs the action.
            undoItem.setAction(textComponent.getUndoAction());
            // The shared listener also receives undo and redo events, but it ignores them.
            undoItem.addActionListener(actionListener);
            JMenuItem redoItem = new JMenuItem((String)labels.get("redo"));
            redoItem.setActionCommand("redo");
            redoItem.setAction(textComponent.getRedoAction());
            redoItem.addActionListener(actionListener);
            JMenuItem cutItem = new JMenuItem((String)labels.get("cut"));
            cutItem.setActionCommand("cut");
            cutItem.addActionListener(actionListener);
            JMenuItem copyItem = new JMenuItem((String)labels.get("copy"));
            copyItem.setActionCommand("copy");
            copyItem.addActionListener(actionListener);
            JMenuItem insertItem = new JMenuItem((String)labels.get("insert"));
            insertItem.setActionCommand("insert");
            insertItem.addActionListener(actionListener);
            JMenuItem deleteItem = new JMenuItem((String)labels.get("delete"));
            deleteItem.setActionCommand("delete");
            deleteItem.addActionListener(actionListener);
            JMenuItem selectAllItem = new JMenuItem((String)labels.get("select_all"));
            selectAllItem.setActionCommand("select_all");
            selectAllItem.addActionListener(actionListener);

            popupMenu.add(undoItem);
            popupMenu.add(redoItem);
            popupMenu.addSeparator();
            popupMenu.add(cutItem);
            popupMenu.add(copyItem);
            popupMenu.add(insertItem);
            popupMenu.add(deleteItem);
            popupMenu.addSeparator();
            popupMenu.add(selectAllItem);
            
            popupMenu.setInheritsPopupMenu(true);

            // The menu is shown on the platform's popup trigger over the text component.
            textComponent.setComponentPopupMenu(popupMenu);
        }
}
