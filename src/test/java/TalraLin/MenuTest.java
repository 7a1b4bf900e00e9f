package TalraLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.List;

import org.junit.Test;

public class MenuTest extends PhoneHarness
{
	/** Opens the menu item of the window of this name, types into its box and presses OK. */
	void dialog(String window, String item, String title, String text) throws Exception
	{
		menu(window, item);
		box(title).setString(text);
		press(box(title), OptionsScreen.okCommand());
	}

	@Test
	public void joinPartWhoWasTopicAndIdentify() throws Exception
	{
		dialog("Status", "Join", "Join channel", "chan");
		expect("JOIN #chan");
		dialog("#chan", "Part", "Part Msg", "bye");
		expect("PART #chan :bye");
		dialog("#chan", "Who was", "Who was", "bob");
		expect("WHOWAS bob");
		dialog("#chan", "Topic", "Topic for #chan", "news");
		expect("TOPIC #chan :news");
		dialog("#chan", "Identify", "Nick Password", "secret");
		expect("Nickserv Identify secret");
		dialog("#chan", "Join", "Join channel", "&local");
		expect("JOIN &local");
	}

	@Test
	public void queryOpensTheWindowThatSendsToTheNick() throws Exception
	{
		dialog("Status", "Query", "Query", "bob");
		write("bob", "hi");
		expect("PRIVMSG bob :hi");
	}

	@Test
	public void changeNickIdentifiesOnlyForTheRegisteredNick() throws Exception
	{
		start("TalraLin-RegisteredNick: reg", "TalraLin-NickPassword: pw");
		menu("Status", "Nick");
		assertEquals("talralin", box("Change nick").getString());
		box("Change nick").setString("other");
		press(box("Change nick"), OptionsScreen.okCommand());
		expect("NICK other");
		expectNothing();
		dialog("Status", "Nick", "Change nick", "reg");
		expect("NICK reg", "NICKSERV IDENTIFY pw");
	}

	@Test
	public void actionDialogSendsTheActionOrTheTopic() throws Exception
	{
		join("#chan");
		dialog("#chan", "Action", "Action", "jumps");
		expect("PRIVMSG #chan :\u0001ACTION \u0002jumps\u0002\u0001");
		press(box("Action"), ChatScreen.setTopicCommand);
		expect("TOPIC #chan :\u0002jumps\u0002");
	}

	@Test
	public void sendToOpsNoticesEachOpButUs() throws Exception
	{
		join("#chan");
		send(":irc 353 talralin = #chan :@talralin +bob @alice dave @carol");
		expectNothing();
		menu("#chan", "Send to ops");
		type("Send to ops", "meeting", ChatScreen.sendCommand);
		expect("NOTICE alice :#chan: meeting", "NOTICE carol :#chan: meeting");
		printed("#chan", "sent op message in #chan: meeting");
		join("#other");
		menu("#other", "Send to ops");
		type("Send to ops", "anyone", ChatScreen.sendCommand);
		printed("#other", "No ops online in #other");
		expectNothing();
	}

	@Test
	public void awaySetsTheMessageAndTheAwayNick() throws Exception
	{
		start("TalraLin-AwayNickSuffix: |away");
		dialog("Status", "Away", "Away status msg", "lunch");
		expect("AWAY :lunch", "NICK talralin|away");
		menu("Status", "Away");
		assertTrue(UserOptions.away);
		assertEquals("lunch", box("Away status msg").getString());
		press(box("Away status msg"), ChatScreen.getBackCommand());
		list("Menu");
		assertFalse(UserOptions.away);
	}

	@Test
	public void memoGoesToMemoServ() throws Exception
	{
		dialog("Status", "Memo", "Type a reg nick", "bob");
		box("Send Memo").setString("call me");
		press(box("Send Memo"), OptionsScreen.okCommand());
		expect("PRIVMSG MemoServ :send bob :call me");
	}

	@Test
	public void quitClosesTheConnectionAndKeepsOnlyTheStatusWindow() throws Exception
	{
		join("#chan");
		dialog("#chan", "Quit", "Quit Msg", "gone");
		expect("QUIT :gone");
		assertNull(fromPhone.readLine());
		window("Status");
		assertEquals(1, app.windows.size());
		menu("Status", "Quit");
		assertEquals("gone", box("Quit Msg").getString());
	}

	@Test
	public void kickAndKickBanTheChosenNick() throws Exception
	{
		join("#chan");
		send(":irc 353 talralin = #chan :@talralin bob");
		expectNothing();
		press(window("#chan"), ChatScreen.namesCommand);
		list("#chan").setSelectedIndex(1, true);
		press(list("#chan"), ChatScreen.kickCommand);
		type("Reason", "spam", OptionsScreen.okCommand());
		expect("KICK #chan bob :spam\u00033,0");
		press(window("#chan"), ChatScreen.namesCommand);
		List names = list("#chan");
		names.setSelectedIndex(1, true);
		press(names, ChatScreen.kickBanCommand);
		type("Reason", "again", OptionsScreen.okCommand());
		expect("MODE #chan +b-o bob bob", "KICK #chan bob :again\u00033,0");
		press(window("#chan"), ChatScreen.namesCommand);
		press(list("#chan"), ChatScreen.queryCommand);
		window("talralin");
	}

	@Test
	public void backReturnsToTheMenuAndEmptyOkSendsNothing() throws Exception
	{
		menu("Status", "Join");
		press(box("Join channel"), ChatScreen.getBackCommand());
		choose("Menu", 0);
		press(box("Join channel"), OptionsScreen.okCommand());
		expectNothing();
		box("Join channel");
	}
}
