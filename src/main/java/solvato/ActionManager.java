package solvato;

import com.solvato.main.controls.KeyMappingDAO;
import com.solvato.preferences.SystemPreferences;

import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ActionMap;
import javax.swing.ComponentInputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Holds the keyboard actions of both players (keyed by ActionBinding.actionKey) and the key
 * mapping that binds key strokes to them. The mapping is installed as the main window's input map
 * and kept in keymap.ukm in the application data directory; the defaults come from
 * /res/keymaps/default.ukm.
 */
public final class ActionManager {

    private static final Logger logger = Logger.getLogger(ActionManager.class.getName());

    /**
     * The single manager; null until the first getInstance() call.
     */
    public static ActionManager instance;

    /**
     * The key mapping in use: action key to key stroke.
     */
    public KeyMappingDAO keyMapping;

    private ActionMap actions;
    private JComponent component;
    private ComponentInputMap inputMap;
    private boolean suspended;

    public static synchronized ActionManager getInstance() {
        if (instance == null) {
            instance = new ActionManager();
        }
        return instance;
    }

    private ActionManager() {
        keyMapping = createDefaultMapping();
        File file = getMappingFile();
        if (file.exists()) {
            read(keyMapping, file);
        }
    }

    /**
     * The actions of both players' key bindings. They are built on the first call, which must come
     * after the decks and the mixer exist. Keys both players register act the same for either,
     * player 1's action is kept.
     */
    public synchronized ActionMap getActions() {
        if (actions == null) {
            actions = new ActionMap();
            for (int player = 2; player >= 1; player--) {
                ActionMap map = new PlayerKeyBindings(player).actionMap;
                for (Object key : map.keys()) {
                    actions.put(key, map.get(key));
                }
            }
        }
        return actions;
    }

    public ActionMap getActionMap() {
        return getActions();
    }

    /**
     * Returns the key stroke bound to the action, or null.
     */
    public KeyStroke getKeyStroke(String actionKey) {
        return keyMapping.get(actionKey);
    }

    /**
     * Returns the shortcut of the action as shown to the user, e.g. "Shift+A", or "" for none.
     */
    public String getShortcutText(String actionKey) {
        KeyStroke ks = getKeyStroke(actionKey);
        if (ks == null) {
            return "";
        }
        String modifiers = KeyEvent.getKeyModifiersText(ks.getModifiers());
        String key = KeyEvent.getKeyText(ks.getKeyCode());
        return modifiers.length() == 0 ? key : modifiers + "+" + key;
    }

    /**
     * Builds the input map of a mapping for the main window (or the component of the input map
     * installed last): key stroke to action key.
     */
    public ComponentInputMap createInputMap(KeyMappingDAO mapping) {
        if (component == null) {
            component = MainFrame.getInstance().getRootPane();
        }
        ComponentInputMap map = new ComponentInputMap(component);
        for (Map.Entry<String, KeyStroke> entry : mapping.entrySet()) {
            if (entry.getValue() != null) {
                map.put(entry.getValue(), entry.getKey());
            }
        }
        return map;
    }

    /**
     * Installs the input map and the key actions into the input map's component and saves the key
     * mapping. null goes back to the default mapping.
     */
    public void installInputMap(ComponentInputMap map) {
        if (map == null) {
            keyMapping = createDefaultMapping();
            map = createInputMap(keyMapping);
        }
        inputMap = map;
        component = map.getComponent();
        ActionMap componentActions = component.getActionMap();
        ActionMap keyActions = getActions();
        for (Object key : keyActions.keys()) {
            componentActions.put(key, keyActions.get(key));
        }
        if (!suspended) {
            component.setInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW, inputMap);
        }
        exportMapping(keyMapping, getMappingFile());
    }

    /**
     * Reads a key map file over the default mapping and installs it.
     */
    public void importMapping(File file) {
        KeyMappingDAO mapping = createDefaultMapping();
        read(mapping, file);
        keyMapping = mapping;
        installInputMap(createInputMap(mapping));
    }

    public void exportMapping(KeyMappingDAO mapping, File file) {
        try {
            mapping.write(file);
        } catch (IOException ex) {
            logger.log(Level.WARNING, "Could not write key mapping " + file, ex);
        }
    }

    /**
     * Stops the key bindings while a text field has the focus, so typed keys reach the field.
     */
    public void suspendKeyBindings() {
        suspended = true;
        if (component != null) {
            component.setInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW, null);
        }
    }

    public void resumeKeyBindings() {
        suspended = false;
        if (component != null && inputMap != null) {
            component.setInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW, inputMap);
        }
    }

    /**
     * Gives the keys to the focused input field: the key bindings are suspended.
     */
    public void enableKeys() {
        suspendKeyBindings();
    }

    /**
     * Takes the keys back from the input field: the key bindings act again.
     */
    public void disableKeys() {
        resumeKeyBindings();
    }

    private static KeyMappingDAO createDefaultMapping() {
        KeyMappingDAO mapping = new KeyMappingDAO();
        for (ActionBinding binding : ActionBinding.values()) {
            mapping.put(binding.actionKey, null);
        }
        InputStream in = ActionManager.class.getResourceAsStream("/res/keymaps/default.ukm");
        if (in != null) {
            try {
                try {
                    mapping.read(in);
                } finally {
                    in.close();
                }
            } catch (IOException ex) {
                logger.log(Level.WARNING, "Could not read the default key mapping", ex);
            }
        }
        return mapping;
    }

    private static void read(KeyMappingDAO mapping, File file) {
        try {
            InputStream in = new FileInputStream(file);
            try {
                mapping.read(in);
            } finally {
                in.close();
            }
        } catch (IOException ex) {
            logger.log(Level.WARNING, "Could not read key mapping " + file, ex);
        }
    }

    private static File getMappingFile() {
        return new File(SystemPreferences.getInstance().getAppDataDirectory(), "keymap.ukm");
    }
}
