/*
 * Edits one group through a name field, a check box list of rights and a check list of members,
 * laid out with MigLayout in label and control rows. setGroup raises the updating flag while it
 * fills both lists from the group, so the member selection listener ignores those programmatic
 * checks. Member ticks are applied to the group at once by that listener. Rights are only copied
 * into the group by saveGroup, which the Save button reaches through the user management panel.
 */
package solvato;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public final class GroupEditorPanel extends JPanel
{
	private PathField nameField;
	/**
	 * Package visible so MemberSelectionListener can read checked indices and items.
	 */
	CheckedItemList memberList;
	private RightsCheckBoxList rightsList;
	/**
	 * Group being edited; when null, saveGroup does nothing and member ticks are ignored.
	 */
	Group group;

	/** flag to block listener events while setting new Group */
	boolean updating = false;

	public GroupEditorPanel(UserManagementPanel manager)
	{			
		
		setOpaque(false);
		setBorder(PanelBorders.createBorder(this));
		
		nameField = new PathField("", "Name of Group");
		nameField.setEditable(true);
		
		WrappingLabel nameLabel = new WrappingLabel("Name:");
		nameLabel.setLabelFor(nameField);
		
		WrappingLabel membersLabel = new WrappingLabel("Members:");
		memberList = new CheckedItemList();
		memberList.getCheckBoxListSelectionModel().addListSelectionListener(new MemberSelectionListener(this));
	
		WrappingLabel rightsLabel = new WrappingLabel("Rights:");
		rightsList = new RightsCheckBoxList();
		
		Button saveButton = new Button("Save");
		saveButton.addActionListener(new GroupSaveListener(this, manager));
		
		// Two columns: right-aligned labels, then controls that fill and grow; the rights and
		// members rows share the extra height.
		setLayout(new MigLayout(
				"flowx", // General Constraints
				"[right]10![left,fill,grow]", // Column Constraints
				"[]30![top,grow]30![top,grow][]"));	// Row Constraints
		
		this.add(nameLabel);
		this.add(nameField, "growx");
		this.add(rightsLabel, "newline");
		this.add(new DualScrollPane(rightsList), "grow");
		this.add(membersLabel, "newline");
		this.add(new DualScrollPane(memberList), "grow");
		this.add(saveButton, "newline, skip 1, w pref!,h pref!, gaptop 20");
	}
	
	public final void saveGroup()
	{
		if (group == null) return;
		
		// Replaces the group's rights with those checked now; the name field's text is not written
		// back to the group.
		ArrayList rights = rightsList.getSelectedItems();
		group.setRights(rights);

		// Each checked member is passed to addToGroup; unchecked members are not removed here.
		ArrayList members = memberList.getCheckedValues();
		
		for (Iterator iterator = members.iterator(); iterator.hasNext();)
		{
			ItemData member = (ItemData) iterator.next();
			
			member.addToGroup(group);
		}
	}
	
	public final void setGroup(final Group group)
	{
		updating = true;
		this.group = group;
		
		// Clears both lists before filling them, so the previous group's checks do not carry over.
		memberList.selectNone();
		rightsList.selectNone();
		
		if (group == null)
		{
			nameField.setText("");
		}
		else
		{
			nameField.setText(group.getName());
			
			// insert items from group
			ArrayList<ItemData> members = PlaylistManager.getInstance().getMembers(group);
			
			for (ItemData md : members)
				memberList.addCheckBoxListSelectedValue(md, true);
			
			for (Right right : (ArrayList<Right>) group.getRights())
				rightsList.addCheckBoxListSelectedValue(right, true);
		}
		updating = false;
	}

	public final PathField getNameField() 
	{
		return nameField;
	}

	public final void focusName() 
	{
		nameField.requestFocus();
	}

	public final Group getGroup()
	{
		return group;
	}
}
