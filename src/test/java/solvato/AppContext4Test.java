package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.junit.Test;

public class AppContext4Test {

    @Test
    public void splashMessageComesFromTheLanguageFile() {
        assertEquals("Initialization finished.", AppContext4.getInstance().getString("splash/message[@id='init_finished']"));
    }

    @Test
    public void componentGetsTextOfItsTextChild() {
        JButton button = new JButton();
        AppContext4.getInstance().localize(button, "activation/jdialog[@id='invalid_licence_key']/jbutton[@id='use_demo_edition']");
        assertEquals("Use demo edition", button.getText());
    }

    @Test
    public void unknownPathGivesEmptyText() {
        assertEquals("", AppContext4.getInstance().getString("splash/message[@id='no_such_message']"));
    }

    @Test
    public void builtMenuItemsAreFoundInSubmenusByTheirId() {
        JPopupMenu menu = new JPopupMenu();
        AppContext4 texts = AppContext4.getInstance();
        texts.buildMenu("soundplayer/lcd/popupmenu[@id='bpm']", menu, e -> { });
        JMenuItem item = texts.findMenuItem(menu, "full_range");
        assertEquals("full_range", item.getActionCommand());
        texts.setItemEnabled(menu, "full_range", false);
        assertFalse(item.isEnabled());
        assertSame(item, texts.getMenuItem(menu, "full_range"));
        assertNull(texts.findMenuItem(menu, "no_such_item"));
    }
}
