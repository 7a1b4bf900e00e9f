package TalraLin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public final class TalraLinMidlet extends MIDlet implements Runnable
{

	/** The clipboard. */
	static String clipboard = "";

	private static OutputStream out;

	String nick;

	int emoticonIndex;

	/** The status window first, then the channels and queries as they were opened. */
	final Vector windows = new Vector();

	private final Vector notifyList = new Vector();

	private final Vector offlineNotifyList = new Vector();

	private final Vector users = new Vector();

	private final Vector favourites = new Vector();

	private ChatScreen currentWindow;

	private boolean editing;

	private StreamConnection connection;

	private InputStream in;

	protected void startApp()
	{
		if (!windows.isEmpty())
			return;
		windows.addElement(new ChatScreen(this, "Status"));
		Settings.server = setting("Server", "localhost");
		Settings.port = setting("Port", "6667");
		nick = setting("Nick", "TalraLin");
		Settings.registeredNick = setting("RegisteredNick", "");
		Settings.nickPassword = setting("NickPassword", "");
		Settings.editNotifyInPlace = setting("EditNotifyInPlace", "false").equals("true");
		UserOptions.awayNickSuffix = setting("AwayNickSuffix", "");
		store("favourites", favourites, false);
		store("notify", notifyList, false);
		show(getStatusWindow());
		new Thread(this).start();
	}

	protected void pauseApp()
	{
	}

	protected void destroyApp(boolean unconditional)
	{
		disconnect();
	}

	/** The JAD's TalraLin-name property, or the default when it is absent or empty. */
	private String setting(String name, String value)
	{
		String property = getAppProperty("TalraLin-" + name);
		return property == null || property.length() == 0 ? value : property;
	}

	/** Reads a record store's list, or writes the list to it: one record, entries joined by '\n'. */
	private void store(String name, Vector list, boolean save)
	{
		try
		{
			RecordStore store = RecordStore.openRecordStore(name, true);
			if (save)
			{
				StringBuffer text = new StringBuffer();
				for (int i = 0; i < list.size(); i++)
					text.append(list.elementAt(i)).append('\n');
				byte[] data = text.toString().getBytes("UTF-8");
				if (store.getNumRecords() == 0)
					store.addRecord(data, 0, data.length);
				else
					store.setRecord(1, data, 0, data.length);
			}
			else if (store.getNumRecords() > 0 && store.getRecordSize(1) > 0)
			{
				String[] entries = TextUtil.split(new String(store.getRecord(1), "UTF-8"), "\n");
				for (int i = 0; i < entries.length; i++)
					list.addElement(entries[i]);
			}
			store.closeRecordStore();
		}
		catch (Exception e)
		{
			getStatusWindow().print("Storing " + name + " failed: " + e.getMessage());
		}
	}

	public void run()
	{
		try
		{
			connection = (StreamConnection) Connector.open("socket://" + Settings.server + ":"
					+ Settings.port);
			in = connection.openInputStream();
			out = connection.openOutputStream();
			writeLine("NICK " + nick);
			writeLine("USER " + nick + " 0 * :" + nick);
			ByteArrayOutputStream line = new ByteArrayOutputStream();
			for (int b; (b = in.read()) >= 0;)
				if (b == '\n')
				{
					if (line.size() > 0)
						handle(new String(line.toByteArray(), "UTF-8"));
					line.reset();
				}
				else if (b != '\r')
					line.write(b);
			getStatusWindow().print("Disconnected");
		}
		catch (IOException e)
		{
			getStatusWindow().print("Disconnected: " + e.getMessage());
		}
	}

	/** Acts on one line from the server. */
	private void handle(String line)
	{
		if (line.startsWith("PING"))
		{
			writeLine("PONG" + line.substring(4));
			return;
		}
		String from = "";
		if (line.startsWith(":"))
		{
			from = TextUtil.split(line.substring(1, line.indexOf(' ')), "!")[0];
			line = line.substring(line.indexOf(' ') + 1);
		}
		String text = "";
		int colon = line.indexOf(" :");
		if (colon >= 0)
		{
			text = line.substring(colon + 2);
			line = line.substring(0, colon);
		}
		String[] p = TextUtil.split(line, " ");
		String command = p[0];
		String target = p.length > 1 ? p[1] : text;
		ChatScreen window = findWindow(target);
		if (window == null)
			window = getStatusWindow();
		if (command.equals("PRIVMSG"))
		{
			if (!TextUtil.isChannelName(target))
			{
				window = openQuery(from);
				if (!editing)
					show(window);
			}
			if (text.startsWith("\u0001ACTION "))
				window.print("* " + from + " " + text.substring(8, text.length() - 1));
			else
				window.print("<" + from + "> " + text);
		}
		else if (command.equals("JOIN") && from.equals(nick))
		{
			openChannel(target);
			getCurrentWindow().names.removeAllElements();
		}
		else if (command.equals("353"))
		{
			window = findWindow(p[3]);
			String[] names = TextUtil.split(text, " ");
			int ops = 0;
			while (window != null && ops < window.names.size()
					&& ((String) window.names.elementAt(ops)).startsWith("@"))
				ops++;
			for (int i = 0; window != null && i < names.length; i++)
				if (names[i].startsWith("@"))
					window.names.insertElementAt(names[i], ops++);
				else
					window.names.addElement(names[i]);
		}
		else if (command.equals("367"))
		{
			window = findWindow(p[2]);
			if (window != null && window.listType == 'B' && window.entryList != null)
				window.entryList.append(p[3], null);
		}
		else if (command.equals("600") || command.equals("601") || command.equals("604")
				|| command.equals("605"))
		{
			offlineNotifyList.removeElement(p[2]);
			if (command.endsWith("1") || command.endsWith("5"))
				offlineNotifyList.addElement(p[2]);
		}
		else
		{
			if (command.equals("001"))
				for (int i = 0; i < notifyList.size(); i++)
					writeLine("WATCH +" + notifyList.elementAt(i));
			for (int i = 0; i < OptionsScreen.FILTERED.length; i++)
				if (window.filter[i] && OptionsScreen.FILTERED[i].equals(command))
					return;
			window.print(Character.isDigit(command.charAt(0)) ? text
					: ("* " + from + " " + line + " " + text).trim());
		}
	}

	/** Sends one line to the server; a lost connection is reported by the reader. */
	static synchronized void writeLine(String line)
	{
		try
		{
			out.write((line + "\r\n").getBytes("UTF-8"));
			out.flush();
		}
		catch (Exception e)
		{
		}
	}

	void disconnect()
	{
		try
		{
			in.close();
			out.close();
			connection.close();
		}
		catch (Exception e)
		{
		}
	}

	void show(Displayable screen)
	{
		if (screen instanceof ChatScreen)
			currentWindow = (ChatScreen) screen;
		Display.getDisplay(this).setCurrent(screen);
	}

	ChatScreen getCurrentWindow()
	{
		return currentWindow;
	}

	ChatScreen getStatusWindow()
	{
		return (ChatScreen) windows.elementAt(0);
	}

	void setEditing(boolean editing)
	{
		this.editing = editing;
	}

	private ChatScreen findWindow(String name)
	{
		for (int i = 0; i < windows.size(); i++)
			if (((ChatScreen) windows.elementAt(i)).channel.equalsIgnoreCase(name))
				return (ChatScreen) windows.elementAt(i);
		return null;
	}

	ChatScreen openQuery(String name)
	{
		ChatScreen window = findWindow(name);
		if (window == null)
		{
			window = new ChatScreen(this, name);
			windows.addElement(window);
		}
		return window;
	}

	void openChannel(String name)
	{
		show(openQuery(name));
	}

	void resetWindows()
	{
		windows.setSize(1);
		show(getStatusWindow());
	}

	void addToNotifyList(String nick)
	{
		notifyList.addElement(nick);
		saveNotifyList();
	}

	Vector getNotifyList()
	{
		return notifyList;
	}

	Vector getOfflineNotifyList()
	{
		return offlineNotifyList;
	}

	int getOfflineNotifyCount()
	{
		return offlineNotifyList.size();
	}

	void saveNotifyList()
	{
		store("notify", notifyList, true);
	}

	void addUser(String user)
	{
		users.addElement(user);
	}

	Vector getUsers()
	{
		return users;
	}

	void addFavourite(String channel)
	{
		favourites.addElement(channel);
	}

	Vector getFavourites()
	{
		return favourites;
	}

	void saveFavourites()
	{
		store("favourites", favourites, true);
	}

	void updateEntry(int index, String item, char list)
	{
		(list == 'N' ? notifyList : list == 'U' ? users : favourites).setElementAt(item, index);
	}

	/** The number of favourites, as the handler of the "Favourites" selection form. */
	int count()
	{
		return favourites.size();
	}

	void apply(boolean[] flags)
	{
		for (int i = 0; i < flags.length; i++)
			if (flags[i])
			{
				writeLine("JOIN " + favourites.elementAt(i));
				openChannel((String) favourites.elementAt(i));
			}
	}

	void remove(boolean[] flags)
	{
		for (int i = flags.length - 1; i >= 0; i--)
			if (flags[i])
				favourites.removeElementAt(i);
		saveFavourites();
	}

	void clearAll()
	{
		favourites.removeAllElements();
		saveFavourites();
		show(currentWindow);
	}

	void setEnabled(boolean enabled)
	{
		setEditing(enabled);
	}

}
