/*
 * Base canvas that builds the filter and favourites forms, each as one multiple-choice group, and
 * shows every screen through open. open attaches the commands and listener and tells the
 * application whether the user is editing. Each call to showForm replaces form and choiceGroup, so
 * choiceGroup() returns the group of the last form opened. The filter flags are copied into the
 * filter form's group when it opens, and setSelectedFlags replaces the array as a whole.
 */
package TalraLin;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

/**
 * The state a chat window shares with its option forms: the menu ("other list"), the list mode,
 * the last message, the filter, and the form that is open.
 */
abstract class OptionsScreen extends Canvas {

    private static final Command OK = new Command("OK", Command.OK, 1);
    private static final Command BACK = new Command("Back", Command.BACK, 1);
    private static final Command YES = new Command("Yes", Command.OK, 1);
    private static final Command NO = new Command("No", Command.CANCEL, 1);
    private static final Command DELETE = new Command("Delete", Command.SCREEN, 2);
    private static final Command CLEAR = new Command("Clear all", Command.SCREEN, 3);

    /** The commands the filter can hide, in the order of its flags. */
    static final String[] FILTERED = { "JOIN", "PART", "QUIT", "NICK", "MODE", "KICK", "TOPIC",
            "NOTICE", "INVITE" };

    final TalraLinMidlet app;
    String listMode = "";
    List otherList;
    boolean otherListShown;
    String message = "";
    boolean inputPending;
    boolean actionPending;
    /**
     * One flag per FILTERED entry at the same index; the server-line handler walks FILTERED's
     * length over this array, so a replacement must be at least that long.
     */
    boolean[] filter = new boolean[FILTERED.length];
    private Form form;
    private ChoiceGroup choiceGroup;


    OptionsScreen(TalraLinMidlet app) {
        this.app = app;
    }


    static Command okCommand() {
        return OK;
    }

    static Command backCommand() {
        return BACK;
    }

    static Command yesCommand() {
        return YES;
    }

    static Command noCommand() {
        return NO;
    }

    static Command deleteCommand() {
        return DELETE;
    }

    static Command clearCommand() {
        return CLEAR;
    }

    ChoiceGroup choiceGroup() {
        return choiceGroup;
    }

    void setChoiceGroup(ChoiceGroup choiceGroup) {
        this.choiceGroup = choiceGroup;
    }

    void setForm(Form form) {
        this.form = form;
    }

    /**
     * The last form built by showForm, or null before any; this is not necessarily what the
     * display shows.
     */
    Displayable currentScreen() {
        return form;
    }

    String listName() {
        return listMode;
    }

    List otherList() {
        return otherList;
    }

    void setShowing(boolean showing) {
        otherListShown = showing;
    }

    void setMessage(String message) {
        this.message = message;
    }

    TalraLinMidlet handler() {
        return app;
    }

    void setSelectedFlags(boolean[] flags) {
        filter = flags;
    }

    void resetState() {
        inputPending = false;
        actionPending = false;
        // Returns to the last ChatScreen passed to the application's show, not necessarily to this
        // window.
        app.show(app.getCurrentWindow());
    }

    void showFilterForm() {
        showForm("Filter", FILTERED, new Command[] { YES, BACK }, new FilterCommandListener(this));
        // The flags can only be set after showForm, because the group does not exist before it;
        // the array must cover all nine items.
        choiceGroup.setSelectedFlags(filter);
    }

    void showFavouritesForm() {
        Vector favourites = app.getFavourites();
        String[] items = new String[favourites.size()];
        // copyInto needs an array at least the vector's size, so an empty favourites list gives a
        // form with no choices.
        favourites.copyInto(items);
        showForm("Favourites", items, new Command[] { OK, DELETE, CLEAR, BACK },
                new SelectionCommandListener(this));
    }

    private void showForm(String title, String[] items, Command[] commands,
            CommandListener listener) {
        form = new Form(title);
        choiceGroup = new ChoiceGroup(title, Choice.MULTIPLE, items, null);
        form.append(choiceGroup);
        open(form, commands, listener);
    }

    /** Shows a screen with its commands; any screen but a list is edited (see setEditing). */
    final void open(Displayable screen, Command[] commands, CommandListener listener) {
        // Commands are added in array order; the device decides where they appear.
        for (int i = 0; i < commands.length; i++) {
            screen.addCommand(commands[i]);
        }
        screen.setCommandListener(listener);
        // Forms and text boxes count as editing, and while editing, an incoming private message
        // does not switch the display to its query window.
        app.setEditing(!(screen instanceof List));
        app.show(screen);
    }
}
