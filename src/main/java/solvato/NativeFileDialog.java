/*
 * Holds the settings of a native file dialog and passes them to NativeFileChooserMac, which
 * returns the chosen path. Callers set the title, directory, extensions and flags, call a show
 * method, then read getSelectedFile. The two show methods differ only in the last argument, which
 * is true for the modal variant.
 */
package solvato;

import com.solvato.macfilechooser.NativeFileChooserMac;

import java.io.File;

public class NativeFileDialog
{
	private String directory;
	private String title;
	private boolean multiSelect;
	private String[] extensions;
	/**
	 * Protected so subclasses can set their own defaults; NativeOpenFileDialog turns on both
	 * choose flags.
	 */
	protected boolean canChooseFiles;
	protected boolean canChooseDirectories;
	private boolean confirmOverwrite;
	/**
	 * Stays null until a show method stores a path, and getSelectedFile returns null while it is
	 * null.
	 */
	protected String selectedPath;
	private String defaultName;
	/**
	 * Passed unchanged as the filter argument of both dialog calls.
	 */
	public String filter;

	public final String[] getExtensions()
	{
		return extensions;
	}

	public final void setExtensions(String... extensions)
	{
		this.extensions = extensions;
	}

	public final String getDefaultName()
	{
		return defaultName;
	}

	public final void setDefaultName(String defaultName)
	{
		this.defaultName = defaultName;
	}

	public final String getDirectory()
	{
		return directory;
	}

	public final void setDirectory(String directory)
	{
		this.directory = directory;
	}

	public final String getTitle()
	{
		return title;
	}

	public final void setTitle(String title)
	{
		this.title = title;
	}

	public final boolean isConfirmOverwrite()
	{
		return confirmOverwrite;
	}

	public final void setConfirmOverwrite(boolean confirmOverwrite)
	{
		this.confirmOverwrite = confirmOverwrite;
	}

	public final boolean isCanChooseDirectories()
	{
		return canChooseDirectories;
	}

	public final void setCanChooseDirectories(boolean canChooseDirectories)
	{
		this.canChooseDirectories = canChooseDirectories;
	}

	public final boolean isCanChooseFiles()
	{
		return canChooseFiles;
	}

	public final void setCanChooseFiles(boolean canChooseFiles)
	{
		this.canChooseFiles = canChooseFiles;
	}

	public final boolean isMultiSelect()
	{
		return multiSelect;
	}

	public final void setMultiSelect(boolean multiSelect)
	{
		this.multiSelect = multiSelect;
	}

	public final File getSelectedFile()
	{
		// Builds a new File on each call from the stored path; nothing on disk is checked here.
		return this.selectedPath != null ? new File(this.selectedPath) : null;
	}

	public void showSaveDialog()
	{
		// Replaces any earlier selection with whatever the chooser returns, including null.
		this.selectedPath = NativeFileChooserMac.SaveNativeFileDialog2(this.title,
				this.directory,
				null,
				this.defaultName,
				this.filter,
				this.canChooseFiles,
				this.canChooseDirectories,
				this.confirmOverwrite,
				this.multiSelect,
				this.extensions,
				false);
	}

	public void showModalSaveDialog()
	{
		this.selectedPath = NativeFileChooserMac.SaveNativeFileDialog2(this.title,
				this.directory,
				null,
				this.defaultName,
				this.filter,
				this.canChooseFiles,
				this.canChooseDirectories,
				this.confirmOverwrite,
				this.multiSelect,
				this.extensions,
				true);
	}

}
