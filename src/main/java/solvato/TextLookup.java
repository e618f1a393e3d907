/*
 * Loads one language file into a shared JDOM tree and answers lookups by walking that tree one
 * path step at a time. getInstance creates the single instance, whose constructor triggers the
 * one-time load. getElement resolves a path, getString turns the element into text, and localize
 * and buildMenu put those texts on Swing components and menus. Menus built here are found again by
 * item id through findMenuItem, which the enable and visibility setters use. Most of the other
 * public methods forward to these unchanged under other names.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.io.InputStream;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * The program's texts: looks them up by path in the language file /res/lang/&lt;language&gt;.xml
 * of the chosen locale (English when there is none). A path is a list of steps separated by "/"
 * or ",", each an element name with an optional [@id='...'], such as
 * "splash/message[@id='init_finished']". Components and menus take their texts from the same
 * paths. Translator and IconCache are other names of this lookup.
 */
public class TextLookup {

    private static final Pattern STEP = Pattern.compile("([^\\[]+)(?:\\[@([^=]+)='([^']*)'\\])?");
    private static TextLookup instance;
    /**
     * Shared by every instance and subclass; once set, it is never reread.
     */
    private static Element root;
    static Logger logger = Logger.getLogger(TextLookup.class.getName());

    /**
     * Every construction, subclasses included, goes through load, so getElement can rely on root
     * being set.
     */
    protected TextLookup() {
        load();
    }

    public static synchronized TextLookup getInstance() {
        if (instance == null) {
            instance = new TextLookup();
        }
        return instance;
    }

    /**
     * Reads the language file once for all names of the lookup.
     */
    private static synchronized void load() {
        if (root != null) {
            return;
        }
        // Only the language code picks the file, so a locale such as de_CH looks for de.xml.
        URL url = TextLookup.class.getResource("/res/lang/" + SystemPreferences.getInstance().getLocale().getLanguage() + ".xml");
        if (url == null) {
            url = TextLookup.class.getResource("/res/lang/en.xml");
        }
        // If en.xml is missing too, url is null and opening it throws inside the try, so that case
        // also ends in the catch below.
        try (InputStream in = url.openStream()) {
            Document document = new SAXBuilder().build(in);
            root = document.getRootElement();
        } catch (Exception e) {
            logger.log(Level.SEVERE, "Couldn't read language file " + url, e);
            // An empty root keeps lookups working after a failed read: every path then resolves to
            // null and every text to "".
            root = new Element("language");
        }
    }

    // lookup ---------------------------------------------------------------------------------

    /**
     * The element at the path, or null.
     */
    public Element getElement(String path) {
        // For "splash/message[@id='init_finished']" the walk takes the first splash child of root,
        // then the first message child of it whose id equals init_finished.
        Element element = root;
        // An empty step fails the pattern, so an empty path, a leading separator or a doubled
        // separator gives null; split drops trailing empty steps, so a trailing separator does no
        // harm.
        for (String step : path.split("[/,]")) {
            Matcher m = STEP.matcher(step.trim());
            if (element == null || !m.matches()) {
                return null;
            }
            Element next = null;
            // When several children match, the first in document order wins.
            for (Object child : element.getChildren(m.group(1))) {
                if (m.group(2) == null || m.group(3).equals(((Element) child).getAttributeValue(m.group(2)))) {
                    next = (Element) child;
                    break;
                }
            }
            element = next;
        }
        return element;
    }

    /**
     * The text at the path; for an element that holds its text in a "text" child, that child's
     * text. A path the language file lacks gives an empty text.
     */
    public String getString(String path) {
        Element element = getElement(path);
        if (element == null) {
            // Logged at FINE, which is below the default INFO threshold of java.util.logging, so a
            // missing text normally shows only as an empty component.
            logger.fine("No text for " + path);
            return "";
        }
        // An element's own text takes precedence: an element with its own text and a text child
        // gives its own text.
        String text = element.getTextTrim();
        if (text.length() == 0 && element.getChild("text") != null) {
            text = element.getChildTextTrim("text");
        }
        return text;
    }

    /**
     * The text at the path, wrapped as HTML when asked.
     */
    public String getText(String path, boolean html) {
        // Swing renders text that starts with <html> as HTML, so the language file may hold
        // markup; a missing path still gives "<html></html>".
        return html ? "<html>" + getString(path) + "</html>" : getString(path);
    }

    /**
     * This method and the string getters after it return getString's result unchanged.
     */
    public String getText(String path) {
        return getString(path);
    }

    public String translate(String path) {
        return getString(path);
    }

    public String getLabel(String path) {
        return getString(path);
    }

    public String getTextByKey(String path) {
        return getString(path);
    }

    public String getTranslation(String path) {
        return getString(path);
    }

    public String getValue(String path) {
        return getString(path);
    }

    public String getMessage(String path) {
        return getString(path);
    }

    // components -----------------------------------------------------------------------------

    /**
     * Gives a button or label the text at the path, and its "tt" child as tooltip.
     */
    public void localize(JComponent component, String path) {
        // A missing path sets an empty text and clears whatever the component showed before.
        String text = getString(path);
        // A component that is neither a button nor a label gets no text, only a tooltip if one
        // exists.
        if (component instanceof AbstractButton) {
            ((AbstractButton) component).setText(text);
        } else if (component instanceof JLabel) {
            ((JLabel) component).setText(text);
        }
        // The path is walked a second time here. Without a tt child, the component keeps its
        // current tooltip.
        Element element = getElement(path);
        if (element != null && element.getChild("tt") != null) {
            component.setToolTipText(element.getChildTextTrim("tt"));
        }
    }

    /**
     * From here to setButtonText, each method is this same localize call.
     */
    public void translate(JComponent component, String path) {
        localize(component, path);
    }

    public void translateButton(JComponent component, String path) {
        localize(component, path);
    }

    public void localizeButton(JComponent component, String path) {
        localize(component, path);
    }

    public void translateLabel(JComponent component, String path) {
        localize(component, path);
    }

    public void localizeLabel(JComponent component, String path) {
        localize(component, path);
    }

    public void register(JComponent component, String path) {
        localize(component, path);
    }

    public void registerComponent(JComponent component, String path) {
        localize(component, path);
    }

    public void registerSetting(JComponent component, String path) {
        localize(component, path);
    }

    public void registerButton(JComponent component, String path) {
        localize(component, path);
    }

    public void configure(JComponent component, String path) {
        localize(component, path);
    }

    public void configureButton(JComponent component, String path) {
        localize(component, path);
    }

    public void configureLabel(JComponent component, String path) {
        localize(component, path);
    }

    public void setupButton(JComponent component, String path) {
        localize(component, path);
    }

    public void bind(JComponent component, String path) {
        localize(component, path);
    }

    public void bindText(JComponent component, String path) {
        localize(component, path);
    }

    public void bindXpath(JComponent component, String path) {
        localize(component, path);
    }

    public void bindButton(JComponent component, String path) {
        localize(component, path);
    }

    public void bindCheckBox(JComponent component, String path) {
        localize(component, path);
    }

    public void applyText(JComponent component, String path) {
        localize(component, path);
    }

    public void applyLabel(JComponent component, String path) {
        localize(component, path);
    }

    public void applyButton(JComponent component, String path) {
        localize(component, path);
    }

    public void applySkin(JComponent component, String path) {
        localize(component, path);
    }

    public void setLabelText(JComponent component, String path) {
        localize(component, path);
    }

    public void setButtonText(JComponent component, String path) {
        localize(component, path);
    }

    /**
     * Button must be a JComponent, since it is passed to localize; it gets its text and tooltip
     * before it is returned.
     */
    public Button createButton(String path) {
        Button button = new Button();
        localize(button, path);
        return button;
    }

    // menus ----------------------------------------------------------------------------------

    /**
     * Fills a popup menu or menu from the menu element at the path: each "jmenuitem" and
     * "jcheckboxmenuitem" becomes an item named after its id, with its "label" as text and the
     * listener; a "jmenu" becomes a submenu of its "subelements"; "separator" a separator.
     */
    public void buildMenu(String path, JComponent menu, java.awt.event.ActionListener listener) {
        Element element = getElement(path);
        if (element == null) {
            logger.warning("No menu " + path);
            return;
        }
        addItems(element, menu, listener);
    }

    private void addItems(Element element, JComponent menu, java.awt.event.ActionListener listener) {
        // Items are added in document order, so the file's order is the menu's order; elements
        // with any other name are skipped.
        for (Object child : element.getChildren()) {
            Element item = (Element) child;
            String id = item.getAttributeValue("id");
            JMenuItem menuItem;
            if (item.getName().equals("separator")) {
                menu.add(new JPopupMenu.Separator());
                continue;
            } else if (item.getName().equals("jmenu")) {
                // The submenu itself gets no listener; the leaf items built from its subelements
                // get the same listener through the recursion.
                menuItem = new JMenu(item.getChildTextTrim("label"));
                if (item.getChild("subelements") != null) {
                    addItems(item.getChild("subelements"), menuItem, listener);
                }
            } else if (item.getName().equals("jcheckboxmenuitem")) {
                menuItem = new JCheckBoxMenuItem(item.getChildTextTrim("label"));
                menuItem.addActionListener(listener);
            } else if (item.getName().equals("jmenuitem")) {
                menuItem = new AntialiasedMenuItem(item.getChildTextTrim("label"));
                menuItem.addActionListener(listener);
            } else {
                continue;
            }
            // The id is both the name that findMenuItem matches and the action command the
            // listener sees. An item without an id gets null for both, so its action command falls
            // back to its label text and findMenuItem never finds it.
            menuItem.setName(id);
            menuItem.setActionCommand(id);
            // Without a tt child this is null, which leaves the item without a tooltip.
            menuItem.setToolTipText(item.getChildTextTrim("tt"));
            menu.add(menuItem);
        }
    }

    /**
     * This and the following menu methods forward to buildMenu unchanged.
     */
    public void fillMenu(String path, JComponent menu, java.awt.event.ActionListener listener) {
        buildMenu(path, menu, listener);
    }

    public void registerMenu(String path, JComponent menu, java.awt.event.ActionListener listener) {
        buildMenu(path, menu, listener);
    }

    public void loadMenu(String path, JComponent menu, java.awt.event.ActionListener listener) {
        buildMenu(path, menu, listener);
    }

    public void loadPopupMenu(String path, JComponent menu, java.awt.event.ActionListener listener) {
        buildMenu(path, menu, listener);
    }

    public void populateMenu(String path, JComponent menu, java.awt.event.ActionListener listener) {
        buildMenu(path, menu, listener);
    }

    public void skinMenu(String path, JComponent menu, java.awt.event.ActionListener listener) {
        buildMenu(path, menu, listener);
    }

    public void registerPopup(String path, JComponent menu, java.awt.event.ActionListener listener) {
        buildMenu(path, menu, listener);
    }

    public void registerPopupMenu(String path, JComponent menu, java.awt.event.ActionListener listener) {
        buildMenu(path, menu, listener);
    }

    /**
     * The item with the id in the menu or its submenus, or null.
     */
    public JMenuItem findMenuItem(JComponent menu, String id) {
        // A JMenu keeps its items in its popup menu, which its own getComponents does not reach;
        // getMenuComponents does.
        Component[] components = menu instanceof JMenu ? ((JMenu) menu).getMenuComponents() : menu.getComponents();
        for (Component component : components) {
            // The search goes depth first in menu order; a submenu whose name matches is returned
            // itself, because a JMenu is a JMenuItem. The id must not be null.
            if (component instanceof JMenuItem && id.equals(component.getName())) {
                return (JMenuItem) component;
            }
            if (component instanceof JMenu) {
                JMenuItem item = findMenuItem((JMenu) component, id);
                if (item != null) {
                    return item;
                }
            }
        }
        return null;
    }

    /** A plain item of a built menu; see findMenuItem. */
    public AntialiasedMenuItem findItem(JComponent menu, String id) {
        // The id must name an item built from a jmenuitem element; a check box item or a submenu
        // fails this cast with ClassCastException.
        return (AntialiasedMenuItem) findMenuItem(menu, id);
    }

    public JMenuItem getMenuItem(JComponent menu, String id) {
        return findMenuItem(menu, id);
    }

    /**
     * An unknown id is ignored with no message, as in setMenuItemVisible.
     */
    public void setItemEnabled(JComponent menu, String id, boolean enabled) {
        JMenuItem item = findMenuItem(menu, id);
        if (item != null) {
            item.setEnabled(enabled);
        }
    }

    public void setMenuItemEnabled(JComponent menu, String id, boolean enabled) {
        setItemEnabled(menu, id, enabled);
    }

    public void setMenuItemVisible(JComponent menu, String id, boolean visible) {
        JMenuItem item = findMenuItem(menu, id);
        if (item != null) {
            item.setVisible(visible);
        }
    }
}
