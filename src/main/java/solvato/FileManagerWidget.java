/*
 * Puts the archive's group tree in a borderless scroll pane that fills the widget. The tree is
 * built lazily by getTree, which init calls so that the tree exists once the widget is
 * initialised.
 */
package solvato;

import javax.swing.BorderFactory;

import net.miginfocom.swing.MigLayout;

/**
 * Widget showing the group tree of the file archive.
 */
public final class FileManagerWidget extends AbstractWidget {

	private ArchiveTree tree;

	public FileManagerWidget() {
		setLayout(new MigLayout("insets 0 0 0 0, fill", "[fill,grow]", "[fill,grow]"));
	}

	/** The group tree, made on first use */
	public final synchronized ArchiveTree getTree() {
		// The method is synchronized and checks for null, so the tree and its scroll pane are
		// created and added only once across repeated calls.
		if (tree == null) {
			tree = new ArchiveTree(FileArchivePanel.getInstance());
			DualScrollPane scrollPane = new DualScrollPane(tree);
			scrollPane.setBorder(BorderFactory.createEmptyBorder());
			add(scrollPane, "grow");
		}
		return tree;
	}

	@Override
	public final void init() {
		getTree();
	}

	@Override
	public final String getWidgetId() {
		return "filemanager";
	}

	@Override
	public final String getName() {
		return Translator.getInstance().getText("widgetchooser/dialogs/message[@id='filemanager']");
	}
}
