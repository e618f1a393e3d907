/*
 * Both constructors end in initScrollBars, so each instance gets one ScrollBarHandler per
 * orientation, each built with this pane. The handlers are not stored in fields here.
 */
package solvato;

import java.awt.Component;

import javax.swing.JScrollPane;

/**
 * Scroll pane that installs a ScrollBarHandler for both scroll bars.
 */
public class DualScrollPane extends JScrollPane {

    public DualScrollPane(Component component) {
        super(component);
        this.initScrollBars();
    }

    public DualScrollPane() {
        super();
        this.initScrollBars();
    }

    private void initScrollBars() {
        new ScrollBarHandler(this, javax.swing.JScrollBar.VERTICAL);
        new ScrollBarHandler(this, javax.swing.JScrollBar.HORIZONTAL);
    }
}
