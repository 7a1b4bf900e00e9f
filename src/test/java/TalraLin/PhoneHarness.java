package TalraLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;

import org.junit.After;
import org.junit.Before;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** TalraLin started headless as the emulator runs it, with this test as its IRC server. */
public abstract class PhoneHarness
{
	ServerSocket server;
	Socket socket;
	BufferedReader fromPhone;
	Writer toPhone;
	TalraLinMidlet app;

	/** A fresh MIDlet, its record stores (kept under target/) emptied. */
	@Before
	public void startFresh() throws Exception
	{
		// The emulator keeps record stores under user.home, so pointing it at target/ and deleting
		// the files of that suite folder gives each test empty stores.
		System.setProperty("user.home", new File("target").getAbsolutePath());
		File[] stores = new File("target/.microemulator/suite-null").listFiles();
		for (int i = 0; stores != null && i < stores.length; i++)
			stores[i].delete();
		start();
	}

	/**
	 * Starts the MIDlet again, with the stores it had, and the JAD's settings, each
	 * "TalraLin-Key: value" in place of its line.
	 */
	void start(String... settings) throws Exception
	{
		stop();
		// Port 0 picks a free port on localhost. The 10 s accept timeout fails a MIDlet that never
		// connects.
		server = new ServerSocket(0, 1, InetAddress.getByName("localhost"));
		server.setSoTimeout(10000);
		// The JAD must hold exactly "TalraLin-Port: 6667" for the MIDlet to be pointed at this
		// server.
		String jad = new String(Files.readAllBytes(Paths.get("TalraLin.jad")), StandardCharsets.UTF_8)
				.replace("TalraLin-Port: 6667", "TalraLin-Port: " + server.getLocalPort());
		for (String setting : settings)
			jad = jad.replaceAll("(?m)^" + setting.substring(0, setting.indexOf(':')) + ":.*\n", "") + setting + "\n";
		File file = File.createTempFile("TalraLin", ".jad");
		file.deleteOnExit();
		Files.write(file.toPath(), jad.getBytes(StandardCharsets.UTF_8));
		// "--rms file" keeps the stores on disk, so they survive each start().
		Headless.main(new String[] { "--usesystemclassloader", "--rms", "file", "--propertiesjad", file.getPath(),
				"TalraLin.TalraLinMidlet" });
		socket = server.accept();
		// Reads time out after 5 s, so a missing line fails expect instead of hanging.
		socket.setSoTimeout(5000);
		fromPhone = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
		toPhone = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
		app = (TalraLinMidlet) MIDletBridge.getCurrentMIDlet();
		expect("NICK talralin", "USER talralin 0 * :talralin");
		window("Status");
	}

	@After
	public void stop() throws Exception
	{
		// Also run by start(), so a restart drops the previous connection.
		if (socket != null)
		{
			socket.close();
			server.close();
		}
	}

	void send(String... lines) throws Exception
	{
		for (String line : lines)
			toPhone.write(line + "\r\n");
		toPhone.flush();
	}

	void expect(String... lines) throws Exception
	{
		for (String line : lines)
			assertEquals(line, fromPhone.readLine());
	}

	/** Asserts that nothing more was sent: the next line is the answer to a PING. */
	void expectNothing() throws Exception
	{
		// The phone answers in order, so if PONG is the next line nothing else was sent before it.
		send("PING :nothing");
		expect("PONG :nothing");
	}

	/** Waits for the screen of this title and type. */
	Displayable shown(String title, Class<?> type) throws Exception
	{
		// Polls for about 5 s (100 × 50 ms).
		for (int i = 0; i < 100; i++, Thread.sleep(50))
		{
			Displayable screen = Display.getDisplay(app).getCurrent();
			if (type.isInstance(screen) && title.equals(screen.getTitle()))
				return screen;
		}
		fail("not shown: " + title + ", but " + Display.getDisplay(app).getCurrent().getTitle());
		return null;
	}

	ChatScreen window(String name) throws Exception
	{
		return (ChatScreen) shown(name, ChatScreen.class);
	}

	TextBox box(String title) throws Exception
	{
		return (TextBox) shown(title, TextBox.class);
	}

	List list(String title) throws Exception
	{
		return (List) shown(title, List.class);
	}

	/** Presses a command as the emulator does. */
	void press(Displayable screen, Command command)
	{
		// Dispatches through the emulator's display, as a key press would.
		MIDletBridge.getMIDletAccess(app).getDisplayAccess().commandAction(command, screen);
	}

	/** Picks an entry of the list of this title. */
	void choose(String title, int index) throws Exception
	{
		List list = list(title);
		list.setSelectedIndex(index, true);
		press(list, List.SELECT_COMMAND);
	}

	/** Types at the end of the text box of this title and presses the command. */
	void type(String title, String text, Command command) throws Exception
	{
		TextBox box = box(title);
		// Appends after any draft already in the box.
		box.insert(text, box.size());
		press(box, command);
	}

	/** Sends the text from the write box of the window of this name. */
	void write(String window, String text) throws Exception
	{
		press(window(window), ChatScreen.writeCommand);
		type(window, text, ChatScreen.sendCommand);
	}

	/** Opens the menu of the window of this name and picks the item of that name. */
	void menu(String window, String item) throws Exception
	{
		press(window(window), ChatScreen.moreCommand);
		// An item not in MENU gives index -1.
		choose("Menu", Arrays.asList(ChatScreen.MENU).indexOf(item));
	}

	/** The window joined: the server's answer to a JOIN. */
	void join(String channel) throws Exception
	{
		send(":talralin!u@localhost JOIN :" + channel);
		window(channel);
	}

	/** Waits for this line to be the window's last. */
	void printed(String window, String line) throws Exception
	{
		ChatScreen screen = app.openQuery(window);
		// Waits up to about 5 s for the line to appear, then requires it to be the last.
		for (int i = 0; i < 100 && !screen.lines.contains(line); i++)
			Thread.sleep(50);
		assertEquals(line, screen.lines.lastElement());
	}
}
