/* Stand-in for MRJAdapter's ApplicationEvent (net.roydesign), which no registry serves: an action event that carries a file. */
package net.roydesign.event;

import java.awt.event.ActionEvent;
import java.io.File;

public class ApplicationEvent extends ActionEvent {
    private final File file;

    public ApplicationEvent(Object source, int id, File file) {
        super(source, id, null);
        this.file = file;
    }

    public File getFile() { return file; }
}
