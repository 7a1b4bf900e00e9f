/*
 * Checks two option forms. One is the channel Filter form, whose ticks hide the matching lines in
 * that window. The other is the Favourites form, which joins, deletes and clears favourite
 * channels. choices reads the ChoiceGroup that is item 0 of the shown form, and restarts with
 * start() show which changes were stored.
 */
package TalraLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;

import org.junit.Test;

public class OptionFormsTest extends PhoneHarness
{
	ChoiceGroup choices(String title) throws Exception
	{
		return (ChoiceGroup) ((Form) shown(title, Form.class)).get(0);
	}

	@Test
	public void filterHidesTheTickedCommandsOfItsWindow() throws Exception
	{
		join("#chan");
		menu("#chan", "Filter");
		// Nine kinds can be ticked. Ticking index 0 and pressing yes hides the JOIN lines sent
		// below, so only the PART is printed and the window holds that one line.
		assertEquals(9, choices("Filter").size());
		choices("Filter").setSelectedIndex(0, true);
		press(shown("Filter", Form.class), OptionsScreen.yesCommand());
		send(":bob!u@h JOIN :#chan", ":bob!u@h PART #chan :bye", ":bob!u@h JOIN :#chan");
		printed("#chan", "* bob PART #chan bye");
		expectNothing();
		assertEquals("[* bob PART #chan bye]", app.openQuery("#chan").lines.toString());
		menu("#chan", "Filter");
		assertTrue(choices("Filter").isSelected(0));
		assertFalse(choices("Filter").isSelected(1));
		press(shown("Filter", Form.class), OptionsScreen.backCommand());
		list("Menu");
	}

	@Test
	public void favouritesFormJoinsDeletesAndClears() throws Exception
	{
		menu("Status", "Favourites");
		for (String channel : new String[] { "#a", "#b", "#c" })
		{
			press(list("Favourites"), ChatScreen.addCommand);
			type("Add", channel, OptionsScreen.okCommand());
		}
		press(list("Favourites"), ChatScreen.getBackCommand());
		// Entry 14 of the menu opens the Favourites form, a form with the same title as the
		// Favourites list.
		choose("Menu", 14);
		choices("Favourites").setSelectedFlags(new boolean[] { true, false, true });
		press(shown("Favourites", Form.class), OptionsScreen.okCommand());
		expect("JOIN #a", "JOIN #c");
		// The #c window is awaited although the server never answered the JOIN.
		menu("#c", "Join favourites");
		choices("Favourites").setSelectedIndex(0, true);
		press(shown("Favourites", Form.class), OptionsScreen.deleteCommand());
		// Deleting the ticked #a leaves #b first, and the count of two after the restart shows the
		// delete was stored.
		assertEquals("#b", choices("Favourites").getString(0));
		start();
		menu("Status", "Join favourites");
		assertEquals(2, choices("Favourites").size());
		press(shown("Favourites", Form.class), OptionsScreen.clearCommand());
		// Answering no to the Clear all alert returns to the form. Answering yes clears the
		// entries and shows the Status window, and after the next restart the form is empty.
		press(shown("Clear all", Alert.class), OptionsScreen.noCommand());
		press(shown("Favourites", Form.class), OptionsScreen.clearCommand());
		press(shown("Clear all", Alert.class), OptionsScreen.yesCommand());
		window("Status");
		start();
		menu("Status", "Join favourites");
		assertEquals(0, choices("Favourites").size());
		press(shown("Favourites", Form.class), OptionsScreen.backCommand());
		list("Menu");
	}
}
