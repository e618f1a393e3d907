/*
 * Reuses the dialog settings of NativeFileDialog but opens an open-file chooser. Both show methods
 * store every chosen path in files and keep the first one as the selected path.
 */
package solvato;

import com.solvato.macfilechooser.NativeFileChooserMac;

import java.io.File;

public final class NativeOpenFileDialog extends NativeFileDialog
{
	public File[] files;

	public NativeOpenFileDialog()
	{
		super();
		// Files and directories can both be chosen by default; the setters can turn either off.
		canChooseFiles = true;
		canChooseDirectories = true;
	}

	private void setSelectedFiles(String... paths)
	{
		// A null result leaves files and the earlier selection untouched; an empty array gives an
		// empty files array and a null selected path.
		if (paths != null)
		{
			files = new File[paths.length];
			for (int i = 0, c = paths.length; i < c; i++)
			{
				files[i] = new File(paths[i]);
			}
			selectedPath = paths.length > 0 ? paths[0] : null;
		}
	}

	@Override
	public final void showModalSaveDialog()
	{
		setSelectedFiles(NativeFileChooserMac.OpenNativeFileDialog2(getTitle(),
				getDirectory(),
				null,
				getDefaultName(),
				this.filter,
				isCanChooseFiles(),
				isCanChooseDirectories(),
				isConfirmOverwrite(),
				isMultiSelect(),
				getExtensions(),
				true));
	}

	@Override
	public final void showSaveDialog()
	{
		setSelectedFiles(NativeFileChooserMac.OpenNativeFileDialog2(getTitle(),
				getDirectory(),
				null,
				getDefaultName(),
				this.filter,
				isCanChooseFiles(),
				isCanChooseDirectories(),
				isConfirmOverwrite(),
				isMultiSelect(),
				this.getExtensions(),
				false));
	}



}
