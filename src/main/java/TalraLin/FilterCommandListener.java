/*
 * Reacts to the filter form's commands: Yes stores the chosen flags on the owner and tears the
 * form down with the handler disabled, while Back drops the form, reopens the other list when that
 * list is named, and re-enables the handler.
 */
package TalraLin;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class FilterCommandListener implements CommandListener {

    private final OptionsScreen owner;


    FilterCommandListener(OptionsScreen owner) {
        this.owner = owner;
    }


    public final void commandAction(Command c, Displayable s) {
        if (c == OptionsScreen.yesCommand()) {
            // Fixed at nine entries, because getSelectedFlags needs an array at least as long as
            // the choice group, so the group can hold at most nine items.
            boolean[] flags = new boolean[9];
            owner.choiceGroup().getSelectedFlags(flags);

            owner.setSelectedFlags(flags);
            owner.setMessage("");
            owner.handler().setEnabled(false);
            owner.setChoiceGroup(null);
            owner.setForm(null);
            owner.resetState();
        } else if (c == OptionsScreen.backCommand()) {
            owner.setChoiceGroup(null);
            owner.setForm(null);

            if (owner.listName().equals("otherlist")) {
                owner.handler().show(owner.otherList());
                owner.setShowing(true);
            }

            owner.handler().setEnabled(true);
        }
    }
}
