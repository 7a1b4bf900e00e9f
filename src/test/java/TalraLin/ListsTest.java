/*
 * Drives the notify, favourites, users and ban lists of the running MIDlet through its screens.
 * Each test checks the IRC lines they send, the entries shown and what a restart keeps. Lists are
 * built with add and changed with edit, and their text is compared as entries renders it. start()
 * restarts the MIDlet with its stores kept.
 */
package TalraLin;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.List;

import org.junit.Test;

public class ListsTest extends PhoneHarness
{
	/** Opens the list from the menu of the status window and adds each entry. */
	List add(String item, String title, String... entries) throws Exception
	{
		menu("Status", item);
		for (String entry : entries)
		{
			// The list is fetched anew for each entry, since list waits until it is shown again
			// after the previous OK.
			press(list(title), ChatScreen.addCommand);
			type("Add", entry, OptionsScreen.okCommand());
		}
		return list(title);
	}

	/** Ticks the entry and edits it to the new text. */
	void edit(String title, int index, String expected, String text) throws Exception
	{
		list(title).setSelectedIndex(index, true);
		press(list(title), ChatScreen.editCommand);
		assertEquals(expected, box("Edit").getString());
		// setString replaces the whole text, whereas type would append to what the box already
		// holds.
		box("Edit").setString(text);
		press(box("Edit"), OptionsScreen.okCommand());
	}

	static String entries(List list)
	{
		// Each entry is followed by a semicolon, so two entries give "bob;carol;" and an empty
		// list gives an empty string.
		String text = "";
		for (int i = 0; i < list.size(); i++)
			text += list.getString(i) + ";";
		return text;
	}

	@Test
	public void notifyListWatchesStoresAndMarksOffline() throws Exception
	{
		add("Notify list", "Notify", "bob", "carol");
		expect("WATCH +bob", "WATCH +carol");
		// Numeric 601 marks bob offline and gets no reply; the PING round trip in expectNothing
		// waits until the phone has read it.
		send(":irc 601 talralin bob u h 0 :logged offline");
		expectNothing();
		press(list("Notify"), ChatScreen.getBackCommand());
		// Entry 12 of the menu reopens the Notify list, which is redrawn with the offline entry
		// moved to the end with its suffix.
		choose("Menu", 12);
		assertEquals("carol;bob [Offline];", entries(list("Notify")));
		send(":irc 600 talralin bob u h 0 :logged online");
		expectNothing();
		press(list("Notify"), ChatScreen.getBackCommand());
		choose("Menu", 12);
		assertEquals("bob;carol;", entries(list("Notify")));
		// A restart keeps the stores, so the welcome numeric makes the phone watch both stored
		// nicks again.
		start();
		send(":irc 001 talralin :Welcome");
		expect("WATCH +bob", "WATCH +carol");
	}

	@Test
	public void notifyEditStoresTheEntryOrWithTheSettingChangesTheScreenOnly() throws Exception
	{
		add("Notify list", "Notify", "bob");
		edit("Notify", 0, "bob", "dan");
		assertEquals("dan;", entries(list("Notify")));
		// With this setting the edit alters only the screen: after a restart without it, the
		// stored nick is still dan.
		start("TalraLin-EditNotifyInPlace: true");
		send(":irc 001 talralin :Welcome");
		expect("WATCH +dan");
		menu("Status", "Notify list");
		edit("Notify", 0, "dan", "eve");
		assertEquals("eve;", entries(list("Notify")));
		start();
		send(":irc 001 talralin :Welcome");
		expect("WATCH +dan");
	}

	@Test
	public void sendsAMessageOrAMemoToEachTickedEntry() throws Exception
	{
		List notify = add("Notify list", "Notify", "bob", "carol", "dan");
		expect("WATCH +bob", "WATCH +carol", "WATCH +dan");
		notify.setSelectedFlags(new boolean[] { true, false, true });
		press(notify, ChatScreen.sendMessageCommand);
		type("Send to selected", "hi", ChatScreen.sendCommand);
		expect("PRIVMSG bob :hi", "PRIVMSG dan :hi");
		// Adding no entries just reopens the list through the menu, and index 1 ticks carol.
		notify = add("Notify list", "Notify");
		notify.setSelectedIndex(1, true);
		press(notify, ChatScreen.sendMemoCommand);
		type("Send to selected", "call me", ChatScreen.sendCommand);
		expect("PRIVMSG MemoServ :SEND carol call me");
	}

	@Test
	public void favouritesAreStoredAndUsersListed() throws Exception
	{
		add("Favourites", "Favourites", "#a", "#b");
		edit("Favourites", 1, "#b", "#c");
		press(list("Favourites"), ChatScreen.getBackCommand());
		list("Menu");
		start();
		assertEquals("#a;#c;", entries(add("Favourites", "Favourites")));
		press(list("Favourites"), ChatScreen.getBackCommand());
		choose("Menu", 16);
		press(list("Users"), ChatScreen.addCommand);
		// Going back from the Add box adds nothing, since the list later holds only u1.
		press(box("Add"), ChatScreen.getBackCommand());
		press(list("Users"), ChatScreen.addCommand);
		type("Add", "u1", OptionsScreen.okCommand());
		assertEquals("u1;", entries(list("Users")));
		edit("Users", 0, "u1", "u2");
		press(list("Users"), ChatScreen.getBackCommand());
		choose("Menu", 16);
		assertEquals("u2;", entries(list("Users")));
		press(list("Users"), ChatScreen.getBackCommand());
		choose("Menu", 13);
		assertEquals("#a;#c;", entries(list("Favourites")));
	}

	@Test
	public void banListAsksTheServerAndAddsAndEditsMasks() throws Exception
	{
		join("#chan");
		menu("#chan", "Ban list");
		// Opening the ban list queries the channel's bans, and each 367 reply adds its mask to the
		// list.
		expect("MODE #chan +b");
		send(":irc 367 talralin #chan *!*@bad.host op 0");
		expectNothing();
		assertEquals("*!*@bad.host;", entries(list("Ban list")));
		press(list("Ban list"), ChatScreen.addCommand);
		type("Add", "*!*@worse", OptionsScreen.okCommand());
		expect("MODE #chan +b *!*@worse");
		edit("Ban list", 0, "*!*@bad.host", "*!*@other");
		// Editing a mask removes the old ban before setting the new one, and the edited entry
		// keeps its place ahead of the added mask.
		expect("MODE #chan -b *!*@bad.host", "MODE #chan +b *!*@other");
		assertEquals("*!*@other;*!*@worse;", entries(list("Ban list")));
	}
}
