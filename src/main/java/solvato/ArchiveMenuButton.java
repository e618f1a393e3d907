/*
 * Menu button of the file archive header, identified by the action key below, with no tooltip
 * text.
 */
package solvato;

final class ArchiveMenuButton extends MenuButton {

    ArchiveMenuButton(QuickSearchPanel owner) {
    }

    @Override
    public final String getTooltipText() {
        return null;
    }

    @Override
    public final String getActionKey() {
        return "button.filearchive.menu";
    }

}
