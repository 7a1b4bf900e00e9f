package TalraLin;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConnectionTest extends PhoneHarness
{
	@Test
	public void registersAnswersPingAndPrintsTheWelcome() throws Exception
	{
		send("PING :irc.test", ":irc.test 001 talralin :Welcome to the test net");
		expect("PONG :irc.test");
		printed("Status", "Welcome to the test net");
	}

	@Test
	public void messagesLandInTheirChannelAndQueryWindows() throws Exception
	{
		join("#chan");
		send(":bob!u@h PRIVMSG #chan :hello all", ":bob!u@h PRIVMSG #chan :\u0001ACTION waves\u0001");
		printed("#chan", "* bob waves");
		assertEquals("<bob> hello all", app.openQuery("#chan").lines.elementAt(0));
		press(window("#chan"), ChatScreen.writeCommand);
		send("", ":carol!u@h PRIVMSG talralin :psst");
		printed("carol", "<carol> psst");
		assertEquals("#chan", app.getCurrentWindow().channel);
		press(box("#chan"), ChatScreen.getBackCommand());
		send(":carol!u@h PRIVMSG talralin :and now");
		window("carol");
	}

	@Test
	public void printsWhenTheConnectionEnds() throws Exception
	{
		socket.close();
		printed("Status", "Disconnected");
	}
}
