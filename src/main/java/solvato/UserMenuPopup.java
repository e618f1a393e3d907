/*
 * Lazily created single popup menu whose items come from the translator under the user management
 * add-menu path. A click is routed by the source component's name to the panel's addUser or
 * addGroup, and other names do nothing.
 */
package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

public final class UserMenuPopup extends BaseMenu implements ActionListener
{
	private static UserMenuPopup instance;
	private UserManagementPanel manager;

	public static UserMenuPopup getInstance(UserManagementPanel manager)
	{
		// The manager given on the first call is kept; later calls return the same menu and ignore
		// their argument.
		if (instance == null) instance = new UserMenuPopup(manager);

		return instance;
	}

	private UserMenuPopup(UserManagementPanel manager)
	{
		super();
		this.manager = manager;

		Translator translator = Translator.getInstance();
		translator.registerMenu("setup/extras/userManagement/popupmenu[@id='add']", this, this);
	}

	@Override
	public final void actionPerformed(final ActionEvent e)
	{
		Component c = (Component)e.getSource();
		String name = c.getName();

		if (name.equals("add_user"))
			manager.addUser();
		else if (name.equals("add_group"))
			manager.addGroup();
	}

	public final void showAt(final JComponent component)
	{
		// Opens the menu at the component's top-left corner.
		show(component, 0, 0);
	}
}
