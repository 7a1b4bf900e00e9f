package TalraLin;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;

public class WriteBoxTest extends PhoneHarness
{
	@Test
	public void sendsMessagesActionsAndRawLines() throws Exception
	{
		join("#chan");
		write("#chan", "hi %Bbold%B %Uu%U %C4red%R");
		expect("PRIVMSG #chan :hi \u0002bold\u0002 \u001Fu\u001F \u00034red\u000F");
		printed("#chan", "<talralin> hi \u0002bold\u0002 \u001Fu\u001F \u00034red\u000F");
		write("#chan", "");
		expectNothing();
		press(window("#chan"), ChatScreen.writeCommand);
		type("#chan", "dances", ChatScreen.actionCommand);
		expect("PRIVMSG #chan :\u0001ACTION dances\u0001");
		press(box("#chan"), ChatScreen.getBackCommand());
		press(window("#chan"), ChatScreen.nextCommand);
		write("Status", "WHOIS bob");
		expect("WHOIS bob");
	}

	@Test
	public void sendsSlashCommands() throws Exception
	{
		join("#chan");
		String[] typed = { "/msg bob hi there", "/Notice bob hey", "/me waves", "/topic a new topic",
				"/kick #chan bob go away", "/part #chan bye now", "/away lunch", "/ms list", "/Whois bob",
				"/quit bye" };
		String[] sent = { "PRIVMSG bob :hi there", "NOTICE bob :hey", "PRIVMSG #chan :\u0001ACTION waves\u0001",
				"TOPIC #chan :a new topic", "KICK #chan bob :go away", "PART #chan :bye now", "AWAY :lunch",
				"PRIVMSG MemoServ :list", "Whois bob", "QUIT :bye" };
		for (int i = 0; i < typed.length; i++)
		{
			write("#chan", typed[i]);
			expect(sent[i]);
		}
		printed("#chan", "* talralin waves");
	}

	@Test
	public void insertsTheChosenNickTheLastMessageTheCopyAndCodes() throws Exception
	{
		join("#chan");
		send(":irc 353 talralin = #chan :gone");
		join("#chan");
		send(":irc 353 talralin = #chan :+bob @alice carol", ":dave!u@h PRIVMSG #chan :copy me");
		printed("#chan", "<dave> copy me");
		press(window("#chan"), ChatScreen.copyCommand);
		press(window("#chan"), ChatScreen.namesCommand);
		assertEquals("@alice", list("#chan").getString(0));
		assertEquals(3, list("#chan").size());
		choose("#chan", 1);
		write("#chan", "first");
		expect("PRIVMSG #chan :first");
		press(window("#chan"), ChatScreen.writeCommand);
		TextBox box = box("#chan");
		press(box, ChatScreen.insertNickCommand);
		press(box, ChatScreen.insertMessageCommand);
		press(box, ChatScreen.pasteCommand);
		press(box, ChatScreen.colourCodeCommand);
		press(box, ChatScreen.boldCommand);
		press(box, ChatScreen.underlineCommand);
		press(box, ChatScreen.resetCommand);
		press(box, ChatScreen.sendCommand);
		expect("PRIVMSG #chan :bob first<dave> copy me\u0003\u0002\u001F\u000F");
	}

	@Test
	public void emoticonAndColourInsertTheirCodes() throws Exception
	{
		join("#chan");
		press(window("#chan"), ChatScreen.writeCommand);
		press(box("#chan"), ChatScreen.emoticonCommand);
		choose("Emoticons", 1);
		press(box("#chan"), ChatScreen.emoticonCommand);
		assertEquals(1, list("Emoticons").getSelectedIndex());
		press(list("Emoticons"), ChatScreen.getBackCommand());
		press(box("#chan"), ChatScreen.colourCommand);
		press(shown("Colour options", Form.class), ChatScreen.getBackCommand());
		press(box("#chan"), ChatScreen.colourCommand);
		Form form = (Form) shown("Colour options", Form.class);
		((ChoiceGroup) form.get(0)).setSelectedIndex(0, true);
		((ChoiceGroup) form.get(2)).setSelectedIndex(4, true);
		press(form, ChatScreen.getOkCommand());
		press(box("#chan"), ChatScreen.sendCommand);
		expect("PRIVMSG #chan :;)\u0002\u00034");
		press(window("#chan"), ChatScreen.writeCommand);
		assertEquals("", box("#chan").getString());
	}

	@Test
	public void backKeepsTheDraftAndMoreOpensTheMenu() throws Exception
	{
		press(window("Status"), ChatScreen.writeCommand);
		type("Status", "half a line", ChatScreen.getBackCommand());
		press(window("Status"), ChatScreen.writeCommand);
		assertEquals("half a line", box("Status").getString());
		press(box("Status"), ChatScreen.sendCommand);
		expect("half a line");
		press(window("Status"), ChatScreen.writeCommand);
		assertEquals("", box("Status").getString());
		press(box("Status"), ChatScreen.moreCommand);
		list("Menu");
	}
}
