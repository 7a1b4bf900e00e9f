/*
 * Handles the selection form's commands: OK passes the selected flags to the handler and closes
 * the form, Delete removes the selected entries from both the handler and the on-screen group,
 * Clear asks for confirmation in an alert, and Back closes the form. The alert uses this same
 * listener, so awaitingConfirm marks the next unmatched command as the alert's answer.
 */
package TalraLin;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class SelectionCommandListener implements CommandListener {

    private final OptionsScreen owner;
    /**
     * True from showing the Clear alert until its answer is handled.
     */
    private boolean awaitingConfirm;


    SelectionCommandListener(OptionsScreen owner) {
        this.owner = owner;
        this.awaitingConfirm = false;
    }


    public final void commandAction(Command c, Displayable s) {
        if (c == OptionsScreen.okCommand()) {
            boolean[] flags = new boolean[owner.handler().count()];
            owner.choiceGroup().getSelectedFlags(flags);
            owner.handler().apply(flags);

            owner.setChoiceGroup(null);
            owner.setForm(null);
            owner.handler().setEnabled(false);
            owner.resetState();
            owner.setMessage("");

            return;
        }

        if (c == OptionsScreen.deleteCommand()) {
            boolean[] flags = new boolean[owner.handler().count()];
            owner.choiceGroup().getSelectedFlags(flags);
            owner.handler().remove(flags);

            // Deletes from the highest index down so earlier removals don't shift items still to
            // delete; with flags set at 1 and 3, deleting 1 first would move item 3 to index 2.
            for (int i = flags.length - 1; i >= 0; i--) {
                if (flags[i]) {
                    owner.choiceGroup().delete(i);
                }
            }

            return;
        }

        if (c == OptionsScreen.clearCommand()) {
            Alert alert = new Alert("Clear all", "Are you sure ?", null,
                                AlertType.WARNING);
            alert.addCommand(OptionsScreen.yesCommand());
            alert.addCommand(OptionsScreen.noCommand());
            alert.setCommandListener(this);
            owner.handler().show(alert);
            awaitingConfirm = true;

            return;
        }

        if (c == OptionsScreen.backCommand()) {
            owner.setChoiceGroup(null);
            owner.setForm(null);
            owner.handler().setEnabled(false);
            owner.resetState();

            if (owner.listName().equals("otherlist")) {
                owner.handler().show(owner.otherList());
                owner.setMessage("");
                owner.setShowing(true);
            }

            return;
        }

        // answer from the "Clear all" confirmation alert
        if (awaitingConfirm) {
            awaitingConfirm = false;

            if (c == OptionsScreen.yesCommand()) {
                owner.handler().clearAll();
            } else {
                // Any answer other than Yes skips clearing and shows the owner's current screen
                // again.
                owner.handler().show(owner.currentScreen());
            }
        }
    }
}
