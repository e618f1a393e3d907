package solvato;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.WindowEvent;
import java.security.Permission;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Finds the program's windows and buttons for the tests, and catches System.exit so that a test
 * can see the program end.
 */
public final class UiFixture {

    private UiFixture() {
    }

    /** Waits up to 60 s for the condition. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        return condition.getAsBoolean();
    }

    /** The showing window whose title, or a text in it, contains the text; null after 60 s. */
    public static Window waitForWindow(String text) throws InterruptedException {
        Window[] found = {null};
        waitFor(() -> {
            for (Window window : Window.getWindows()) {
                String title = window instanceof Dialog ? ((Dialog) window).getTitle() : window instanceof Frame ? ((Frame) window).getTitle() : null;
                if (window.isShowing() && (text.equals(title) || find(window, text) != null)) {
                    found[0] = window;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The label, button or text field in the container whose text contains the text, or null. */
    public static Component find(Container container, String text) {
        for (Component component : container.getComponents()) {
            String shown = component instanceof AbstractButton ? ((AbstractButton) component).getText()
                    : component instanceof JLabel ? ((JLabel) component).getText()
                    : component instanceof JTextComponent ? ((JTextComponent) component).getText() : null;
            if (shown != null && shown.contains(text)) {
                return component;
            }
            Component inner = component instanceof Container ? find((Container) component, text) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The first label or button in the container or its panels whose text is empty, or null. */
    public static Component blank(Container container) {
        for (Component component : container.getComponents()) {
            String shown = component instanceof AbstractButton ? ((AbstractButton) component).getText()
                    : component instanceof JLabel ? ((JLabel) component).getText() : null;
            Component inner = "".equals(shown) ? component : component instanceof JPanel ? blank((JPanel) component) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The component itself or the first one of that type inside it, or null. */
    public static <T> T find(Component component, Class<T> type) {
        if (type.isInstance(component)) {
            return type.cast(component);
        }
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                T found = find(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The component of that type in the newest showing window that has one; null after 60 s. */
    public static <T> T inWindow(Class<T> type) throws InterruptedException {
        Object[] found = {null};
        waitFor(() -> {
            Window[] windows = Window.getWindows();
            for (int i = windows.length - 1; i >= 0; i--) {
                if (windows[i].isShowing() && (found[0] = find(windows[i], type)) != null) {
                    return true;
                }
            }
            return false;
        });
        return type.cast(found[0]);
    }

    /**
     * Asserts that the text shown from the language file's path holds the values filled into it and
     * says more than its name, as a placeholder does ("Headline." for .../message[@id='headline']).
     */
    public static void tells(String path, String shown, Object... values) {
        String rest = shown.replaceAll("<[^>]*>", "");
        for (Object value : values) {
            assertTrue(shown + " names " + value, rest.contains(String.valueOf(value)));
            rest = rest.replaceFirst(Pattern.quote(String.valueOf(value)), "");
        }
        String name = path.replaceAll("(/(title|message|text|label))+$", "").replaceAll(".*/|.*@id='|'\\]", "");
        rest = rest.replaceAll("[^A-Za-z]", "").toLowerCase();
        assertFalse(path + " shows " + shown, rest.isEmpty() || rest.equals(name.replaceAll("[^A-Za-z]", "").toLowerCase()));
    }

    /** Checks the question that opens: its title and message, at the path's title and message, with tells. */
    public static void asks(String path, Object... values) throws InterruptedException {
        JOptionPane pane = inWindow(JOptionPane.class);
        tells(path + "/title", ((Dialog) SwingUtilities.getWindowAncestor(pane)).getTitle());
        tells(path + "/message", String.valueOf(pane.getMessage()), values);
    }

    /** The progress dialogs opened since UiFixture was first used, kept: a short job's dialog closes (and may be collected) before a test looks. */
    private static final List<MessageProgressDialog> progressDialogs = new CopyOnWriteArrayList<>();

    static {
        Toolkit.getDefaultToolkit().addAWTEventListener(event -> {
            if (event.getID() == WindowEvent.WINDOW_OPENED && event.getSource() instanceof MessageProgressDialog) {
                progressDialogs.add((MessageProgressDialog) event.getSource());
            }
        }, AWTEvent.WINDOW_EVENT_MASK);
    }

    /** Checks the progress dialog a job opened (showing or done), found by the path's title: its title and message, with tells. */
    public static void progress(String path, Object... values) throws InterruptedException {
        String title = TextLookup.getInstance().getString(path + "/title");
        MessageProgressDialog[] found = {null};
        assertTrue(path, waitFor(() -> {
            for (MessageProgressDialog dialog : progressDialogs) {
                found[0] = title.equals(dialog.getTitle()) ? dialog : found[0];
            }
            return found[0] != null;
        }));
        tells(path + "/title", title);
        tells(path + "/message", find(found[0], JLabel.class).getText(), values);
    }

    /** Clicks the button of exactly that text on the event thread. */
    public static void click(Container container, String text) throws Exception {
        AbstractButton button = button(container, text);
        SwingUtilities.invokeAndWait(button::doClick);
    }

    private static AbstractButton button(Container container, String text) {
        for (Component component : container.getComponents()) {
            if (component instanceof AbstractButton && text.equals(((AbstractButton) component).getText())) {
                return (AbstractButton) component;
            }
            AbstractButton inner = component instanceof Container ? button((Container) component, text) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Presses and releases the buttons (java.awt.Robot) at the middle of the area of the component, as a user does. */
    public static void press(Component component, Rectangle area, int buttons) throws Exception {
        Robot robot = pointAt(component, (int) area.getCenterX(), (int) area.getCenterY());
        robot.mousePress(buttons);
        robot.mouseRelease(buttons);
        // the program's timers keep the event queue busy, so Robot.waitForIdle would wait for its timeout
        robot.delay(200);
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** Presses (down) or releases the left mouse button (java.awt.Robot) at the middle of the component, as a user holding it does. */
    public static void hold(Component component, boolean down) throws Exception {
        Robot robot = pointAt(component, component.getWidth() / 2, component.getHeight() / 2);
        if (down) {
            robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        } else {
            robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        }
        robot.delay(200);
        SwingUtilities.invokeAndWait(() -> { });
    }

    /**
     * A Robot with the pointer at that point of the component once the screen shows the component under it (5 s at most):
     * a window just shown may not stand on screen yet or may still be moved there, and a press would go to what lies below.
     */
    private static Robot pointAt(Component component, int x, int y) throws Exception {
        Robot robot = new Robot();
        for (int i = 0; i <= 50; i++) {
            Point at = new Point(x, y);
            SwingUtilities.convertPointToScreen(at, component);
            robot.mouseMove(at.x, at.y);
            if (component.getMousePosition() != null) {
                break;
            }
            if (i == 10) {
                // with no window manager, a window just shown may stand elsewhere on screen than its bounds say: it is
                // placed again where they say
                Window window = component instanceof Window ? (Window) component : SwingUtilities.getWindowAncestor(component);
                SwingUtilities.invokeAndWait(() -> {
                    window.setLocation(window.getX() + 1, window.getY());
                    window.setLocation(window.getX() - 1, window.getY());
                });
            }
            robot.delay(100);
        }
        // the pointer's arrival (its enter and exit events) is handled before the press, as when a user points and then clicks
        robot.delay(100);
        SwingUtilities.invokeAndWait(() -> { });
        return robot;
    }

    /** Clicks the middle of the showing component with the left mouse button (java.awt.Robot). */
    public static void clickWithMouse(Component component) throws Exception {
        assertTrue(component + " shows", waitFor(component::isShowing));
        // where it stands once the layouts the event thread has pending are done
        SwingUtilities.invokeAndWait(() -> { });
        press(component, new Rectangle(component.getSize()), InputEvent.BUTTON1_DOWN_MASK);
    }

    /**
     * From now on System.exit only records its status in the returned array (MIN_VALUE until
     * then) and throws; releaseExit ends this.
     */
    public static int[] trapExit() {
        int[] status = {Integer.MIN_VALUE};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        return status;
    }

    /** Ends trapExit, once the exits already under way (on the event thread too) have met the trap. */
    public static void releaseExit() throws Exception {
        Thread.sleep(1000);
        SwingUtilities.invokeAndWait(() -> { });
        System.setSecurityManager(null);
    }
}
