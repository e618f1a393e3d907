package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.KeyStroke;

import org.jdom.Element;

/**
 * Base class for skinnable toggle buttons.
 */
public abstract class SkinnableButton extends IconToggleButton
    implements ObservableButtonDevice, PlayerDevice, ShortcutAware
{
    private String shortcutText;
    protected String stateKey;
    protected SystemPreferences preferences;
    protected Logger logger;
    private String skinName;
    private String elementName;
    protected Player skinHost;
    /** The player of the button, the same as skinHost. */
    protected Player player;
    protected SkinManager skinManager;
    private ButtonState buttonState = ButtonState.STATE_OFF;
    private ArrayList buttonListeners;
    protected boolean skinApplied = false;
    public boolean showShortcutInTooltip = true;
    private PanelDragHandler uiPainter;


    //~ Constructors -------------------------------------------------------

    /**
     * Constructor.
     */
    public SkinnableButton() {
        super();

        // Every constructor ends in init(), so logger, skinManager and preferences are set only
        // after super() returns.
        init();
    }

    /**
     * Constructor.
     */
    public SkinnableButton(Player deviceHost) {
        super();
        // A non-null host makes applyElement pass the host id to the configurer.
        skinHost = deviceHost;
        player = deviceHost;
        init();
    }

    /**
     * Constructor.
     */
    public SkinnableButton(String text) {
        super(text);

        init();
    }

    //~ Methods ------------------------------------------------------------

    // Initialization stuff
    private void init() {
        logger = Logger.getLogger(this.getClass().getName());
        this.skinManager = SkinManager.getInstance();
        preferences = SystemPreferences.getInstance();
        setOpaque(false);
        setFocusable(false);
        setBorderPainted(false);
        setFocusPainted(false);
        setContentAreaFilled(false);

        ButtonConfigurer.attach(this);
    }

    /**
     * Returns a string representation of the assigned shortcut.
     *
     * @return the respective key string; <code>null</code>, if no shortcut has been assigned.
     */
    @Override
    public String getShortcutString() {
        KeyStroke ks;

        // The cached text is reused unless preferences ask for a shortcut refresh. If no keystroke
        // is bound, the previous text, possibly null, is kept.
        if (shortcutText == null || SystemPreferences.isRefreshShortcuts()) {
            if ((ks = ActionManager.getInstance().getKeyStroke(stateKey)) != null) {
                String key = KeyEvent.getKeyText(ks.getKeyCode());
                String modifier = KeyEvent.getKeyModifiersText(ks.getModifiers());
                shortcutText = modifier + "+" + key;
            }
        }

        return shortcutText;
    }


    @Override
    public String getToolTipText() {
        if (showShortcutInTooltip) {
            // The shortcut is looked up lazily on the first tooltip request.
            if (shortcutText == null)
                getShortcutString();

            String tip = super.getToolTipText();
            if (shortcutText != null && tip != null)
                return tip + " (" + shortcutText + ")";
        }

        return super.getToolTipText();
    }


    @Override
    public void readState() {
        // Selection is persisted in preferences under stateKey, so stateKey must be set before
        // reading or saving.
        this.setSelected(preferences.isButtonSelected(stateKey));
    }


    @Override
    public void saveState() {
        preferences.setButtonSelected(stateKey, isSelected());
    }


    @Override
    public boolean removeObservableButtonListener(ButtonModeListener l) {
        if (buttonListeners == null)
            return false; // can't remove if there's nothing in the list

        return buttonListeners.remove(l);
    }


    @Override
    public ButtonState getObservableButtonState() {
        return buttonState;
    }


    @Override
    public void addObservableButtonListener(ButtonModeListener l) {
        // The list is created on first add. Duplicates are kept and each copy is notified.
        if (buttonListeners == null) {
            buttonListeners = new ArrayList(2);
        }

        buttonListeners.add(l);
    }


    @Override
    public void notifyObservableButtonListeners() {
        if (buttonListeners == null) {
            return;
        }

        // Listeners are called in registration order with the current state.
        for (Iterator iter = buttonListeners.iterator(); iter.hasNext();) {
            ButtonModeListener listener = (ButtonModeListener) iter.next();
            listener.buttonModeChanged(this, getObservableButtonState());
        }
    }

    /**
     * Listeners are notified on every call, even when the state does not change.
     */
    public final void setObservableButtonState(ButtonState state) {
        buttonState = state;
        notifyObservableButtonListeners();
    }


    @Override
    public void processMouseEvent(MouseEvent e) {
        super.processMouseEvent(e);
    }


    public void updateUI() {
        super.updateUI();

        // skinManager is set only in init(), after super(). Any call made before that returns
        // here.
        if (skinManager == null) {
            return;
        }

        // A skin applied by name takes precedence over a skin/element pair when the UI is rebuilt.
        if (skinApplied) {
            applySkin(skinName);
        } else if ((skinName != null) && (elementName != null)) {
            loadSkinElement(skinName, elementName);
        }
    }


    public final void setButtonState(ButtonState state) {
        setObservableButtonState(state);
    }

    public final void skinIt(String name) {
        applySkin(name);
    }

    public final void setSkinPath(String name) {
        applySkin(name);
    }

    public final void setSkinElementPath(String name) {
        applySkin(name);
    }

    /**
     * Applies the skin element with the name <code>name</code>.
     *
     * @param name the name of the element to load.
     */
    public final void applySkin(String name) {
        // The name is stored so updateUI can reapply the same element later.
        this.skinName = name;
        skinApplied = true;
        applyElement(skinManager.findElement(name));
    }


    /**
     * Applies the skin element defined by the given {@link Element}.
     *
     * @param element the {@link Element} describing the skin features.
     */
    private void applyElement(Element element) {
        // A missing manager or element is only logged, and the button keeps its current look.
        if (skinManager == null) {
            logger.warning("No skin loaded!");

            return;
        }

        if (element == null) {
            logger.log(Level.INFO,
                "Skin-Element not in skin " + skinName + "-" + elementName);

            return;
        }

        try {
            if (uiPainter == null) {
                uiPainter = new PanelDragHandler(this);
                uiPainter.start();
            }

            // first we configure the attributes....
            SkinAttributes attrs = new SkinAttributes();

            if (skinHost != null) {
                // The host id lets the configuration differ per player.
                ButtonConfigurer.configure(element, attrs, skinHost.getId());
            } else {
                ButtonConfigurer.configure(element, attrs);
            }

            ButtonConfigurer.apply(this, attrs);

            // then we update the GUI...
            ButtonConfigurer.apply(element, this);
        } catch (Exception e) {
            // Any failure while configuring is logged at INFO level and not rethrown. Settings
            // applied before the failure remain.
            logger.log(Level.INFO,
                "Skin-Element not in skin " + skinName + "-" + elementName
                + " -> ", e);
        }
    }


    /**
     * Applies the skin element with the name <code>elementName</code> from the skin <code>skinName</code>.
     *
     * @param skinName the name of the skin.
     * @param elementName the name of the element to load.
     */
    public void loadSkinElement(String skinName, String elementName) {
        // Both names are stored before applying, so log messages and later updateUI calls use
        // them.
        this.skinName = skinName;
        this.elementName = elementName;
        applyElement(skinManager.findElement(skinName, elementName));
    }

    /**
     * Gives a simple string representation of the current value of the control.
     * If not overwritten, the method returns <code>getToolTipText()</code>.
     *
     * @return the current value assigned to the control.
     */
    public String getValueString() {
        return getToolTipText();
    }
}
