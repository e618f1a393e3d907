package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * User management, switched on by the setting test.enable_usermanagement, in the main window behind the
 * licence check: the login panel at the start, users and a group added and the group's rights
 * edited in the user management panel on Setup -> Extras, the user logging in with her password
 * and a click on her button's arrow (not with a wrong one), the quit right gating the quit item
 * for her, and users and groups kept in the settings when read again (as at the next start).
 */
public class UserManagementTest {

    @BeforeClass
    public static void startBehindLicenceCheck() throws Exception {
        System.setProperty("test.enable_usermanagement", "true");
        MainWindowFixture.mainFrame();
    }

    @Test(timeout = 120000)
    public void userAddedOnExtrasLogsInAndGroupRightsGateQuitting() throws Exception {
        assertTrue(UiFixture.waitFor(() -> MainFrame.getInstance().getGlassPanel() instanceof ItemList));
        MainToolsPopupMenu[] tools = {null};
        SwingUtilities.invokeAndWait(() -> tools[0] = MainToolsPopupMenu.getInstance(new JCheckBox()));
        assertTrue(TextLookup.getInstance().findMenuItem(tools[0], "change_user").isVisible());

        // Setup -> Extras: "+" adds Anna with her password
        SetupDialog dialog = SetupDialog.getInstance();
        SwingUtilities.invokeAndWait(() -> dialog.openAt("extras", null));
        UserManagementPanel[] panel = {null};
        assertTrue(UiFixture.waitFor(() -> (panel[0] = UiFixture.find(dialog.getFrame(), UserManagementPanel.class)) != null));
        UiFixture.click(panel[0], "+");
        UserMenuPopup menu = UserMenuPopup.getInstance(panel[0]);
        ArchiveFixture.click(menu, "add_user");
        ArchiveFixture.answer("Anna", JOptionPane.OK_OPTION);
        JPasswordField password = ArchiveFixture.inDialog(JPasswordField.class);
        SwingUtilities.invokeAndWait(() -> password.setText("secret"));
        ArchiveFixture.answer(null, JOptionPane.OK_OPTION);
        assertTrue(UiFixture.waitFor(() -> PlaylistManager.getInstance().getItems().size() == 1));
        // a member ticked while the editor shows a user, not a group, joins no group
        CheckedItemList members = UiFixture.find(panel[0], CheckedItemList.class);
        SwingUtilities.invokeAndWait(() -> members.addCheckBoxListSelectedValue(PlaylistManager.getInstance().getItems().get(0), true));

        // "change user" lists her; a wrong password logs nobody in (every right stays), hers does
        ArchiveFixture.click(tools[0], "change_user");
        assertTrue(UiFixture.waitFor(() -> UiFixture.find(MainFrame.getInstance().getGlassPanel(), "Anna") != null));
        SearchTextField field = UiFixture.find(MainFrame.getInstance().getGlassPanel(), SearchTextField.class);
        IconTextButton button = UiFixture.find(MainFrame.getInstance().getGlassPanel(), IconTextButton.class);
        SwingUtilities.invokeAndWait(() -> { field.setText("wrong"); button.doClick(); });
        assertTrue(UiFixture.waitFor(() -> field.getPassword().length == 0));
        assertTrue(quitEnabled(tools[0]));
        // her password, then her button's arrow: moving onto it leaves the button, and a click logs her in
        Button arrow = UiFixture.find(button, Button.class);
        SwingUtilities.invokeAndWait(() -> { field.setText("secret"); mouse(button, MouseEvent.MOUSE_ENTERED); mouse(button, MouseEvent.MOUSE_EXITED); });
        assertTrue(UiFixture.waitFor(() -> arrow.isShowing() && arrow.getWidth() > 0));
        SwingUtilities.invokeAndWait(() -> { mouse(arrow, MouseEvent.MOUSE_PRESSED); mouse(arrow, MouseEvent.MOUSE_RELEASED); });
        assertTrue(UiFixture.waitFor(() -> !(MainFrame.getInstance().getGlassPanel() instanceof ItemList)));
        assertFalse(quitEnabled(tools[0]));

        ArchiveFixture.click(menu, "add_group");
        ArchiveFixture.answer("Guests", JOptionPane.OK_OPTION);
        assertTrue(UiFixture.waitFor(() -> PlaylistManager.getInstance().getGroups().size() == 1));
        ItemData anna = PlaylistManager.getInstance().getItems().get(0);
        Group guests = PlaylistManager.getInstance().getGroups().get(0);
        RightsCheckBoxList rights = UiFixture.find(panel[0], RightsCheckBoxList.class);

        // Anna joins the group, which has no rights
        SwingUtilities.invokeAndWait(() -> members.addCheckBoxListSelectedValue(anna, true));
        UiFixture.click(panel[0], "Save");
        assertEquals(Arrays.asList(anna), PlaylistManager.getInstance().getMembers(guests));
        assertFalse(quitEnabled(tools[0]));

        SwingUtilities.invokeAndWait(() -> rights.addCheckBoxListSelectedValue(Right.QUIT_SOLVATO, true));
        UiFixture.click(panel[0], "Save");
        assertEquals(Arrays.asList(Right.QUIT_SOLVATO), guests.getRights());
        assertTrue(quitEnabled(tools[0]));

        PlaylistManager.getInstance().load();
        ItemData kept = PlaylistManager.getInstance().getItems().get(0);
        assertEquals("Anna", kept.getTitle());
        assertTrue(kept.isPassword("secret".toCharArray()) && !kept.isPassword("wrong".toCharArray()));
        // the password is kept salted: the same password is kept as another hash each time
        assertNotEquals(ItemData.hash("secret".toCharArray()), ItemData.hash("secret".toCharArray()));
        assertTrue(kept.hasRight(Right.QUIT_SOLVATO));
    }

    private static void mouse(Component target, int type) {
        target.dispatchEvent(new MouseEvent(target, type, System.currentTimeMillis(), 0,
                target.getWidth() / 2, target.getHeight() / 2, 1, false, MouseEvent.BUTTON1));
    }

    /** The quit item as the tool menu shows it on opening. */
    private static boolean quitEnabled(MainToolsPopupMenu tools) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (PopupMenuListener listener : tools.getPopupMenuListeners()) {
                listener.popupMenuWillBecomeVisible(new PopupMenuEvent(tools));
            }
        });
        JMenuItem quit = TextLookup.getInstance().findMenuItem(tools, "quit");
        return quit.isEnabled();
    }
}
