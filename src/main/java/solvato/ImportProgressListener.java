/*
 * Turns property-change events from a BPM import task into updates of the import panel: the
 * progress bar's range and value, the log text and a closing summary dialog. Events are told apart
 * by property name, and any other name is ignored.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JOptionPane;

final class ImportProgressListener implements PropertyChangeListener {


    private BpmImportTask job;

    private DbImportStep panel;

    ImportProgressListener(DbImportStep panel, BpmImportTask job) {
        this.panel = panel;
        this.job = job;
    }

    @Override
    public final void propertyChange(PropertyChangeEvent pce) {
        // progress_max and progress_value must carry Integer values and task.logging a String; any
        // other type throws ClassCastException in the casts below.
        String t = pce.getPropertyName();
        if (t.equals("precalc_done")) {
        	// Leaving indeterminate mode makes the bar show its value against its maximum instead
        	// of an animation.
        	panel.progressBar.setIndeterminate(false);
        } else if (t.equals("progress_max")) {
            int max = ((Integer) pce.getNewValue()).intValue();
            panel.progressBar.setMaximum(max);
        } else if (t.equals("progress_value")) {
            int value = ((Integer) pce.getNewValue()).intValue();
            panel.progressBar.setValue(value);
        } else if (t.equals("task_done")) {
            panel.importWizard.getImportButton().setEnabled(true);
            panel.importWizard.openMainWindow();
			int noFilesImported = job.getFilesImported();
			int maximum = panel.progressBar.getMaximum();
			// The count of failed files is the bar's maximum minus the imported count, e.g.
			// maximum 120 with 117 imported gives 3, which goes into the second message; a
			// difference of 0 picks the first message.
			int diff = maximum - noFilesImported;
			String msg;
			if (diff == 0) {
				msg = "<html><div style=\"width: 300px;\">The filearchive of BPM-Studio was <b>successfully</b> imported into the filearchive of SoundDesk. <br>" +
						"<br><p>Now close the importer tool and start SoundDesk to use the imported filearchive.</p><p>Happy Mixing!</p></div></html>";
			} else {
				msg = "<html><div style=\"width: 300px;\">The filearchive of BPM-Studio was <b>successfully</b> imported into the filearchive of SoundDesk. <br>" + 
					"Attention: {1} files couldn't not be imported. <br><p>Now close the importer tool and start SoundDesk to use the imported filearchive.</p><p>Happy Mixing!</p></div></html>";
				// insert the number of files that failed
				msg = msg.replace("{1}", String.valueOf(diff));
			}
			JOptionPane.showMessageDialog(panel.importWizard, msg, "Importing successful", JOptionPane.INFORMATION_MESSAGE);
        } else if (t.equals("task.logging")) {
        	String msg = (String) pce.getNewValue();
        	// Each message is appended on a new line after the existing log text.
        	panel.logArea.setText(panel.logArea.getText() + "\n" + msg);
        }
    }

}
