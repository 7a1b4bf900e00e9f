package TalraLin;

import java.util.Vector;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/** One window: the status window, a channel or a query. */
final class ChatScreen extends OptionsScreen implements CommandListener
{

	static final Command sendCommand = new Command("Send", Command.OK, 1);
	static final Command actionCommand = command("Action");
	static final Command insertNickCommand = command("Insert nick");
	static final Command insertMessageCommand = command("Insert message");
	static final Command pasteCommand = command("Paste");
	static final Command emoticonCommand = command("Emoticon");
	static final Command colourCommand = command("Colour");
	static final Command colourCodeCommand = command("Colour code");
	static final Command boldCommand = command("Bold");
	static final Command underlineCommand = command("Underline");
	static final Command resetCommand = command("Reset");
	static final Command moreCommand = command("More");
	static final Command setTopicCommand = command("Set topic");
	static final Command selectCommand = command("Select");
	static final Command writeCommand = command("Write");
	static final Command namesCommand = command("Names");
	static final Command nextCommand = command("Next");
	static final Command copyCommand = command("Copy");
	static final Command queryCommand = command("Query");
	static final Command kickCommand = command("Kick");
	static final Command kickBanCommand = command("Kick+ban");
	static final Command addCommand = command("Add");
	static final Command editCommand = command("Edit");
	static final Command sendMessageCommand = command("Send msg");
	static final Command sendMemoCommand = command("Send memo");

	static final String[] MENU = { "Join", "Part", "Query", "Nick", "Who was", "Topic", "Action",
			"Send to ops", "Away", "Memo", "Identify", "Quit", "Notify list", "Favourites",
			"Join favourites", "Ban list", "Users", "Filter" };

	private static final String[] colourNames = { "White", "Black", "Navy", "Green", "Red",
			"Maroon", "Purple", "Orange", "Yellow", "Lime", "Teal", "Cyan", "Blue", "Pink", "Grey",
			"Silver" };

	private static List emoticonList;

	private static Emoticons emoticons;

	String channel;

	String selectedNick = "";

	final Vector lines = new Vector();

	/** The names of a channel as the server sends them ("@op", "+voice", "nick"), ops first. */
	final Vector names = new Vector();

	/** 'N', 'B', 'U' or 'F': the notify, ban, user or favourites list that was opened last. */
	char listType;

	List entryList;

	private List notifyListScreen;

	private List namesList;

	private final CommandHandler commandHandler = new CommandHandler(this);

	private TextBox inputBox;

	private TextBox writeBox;

	private String draft = "";

	private String target = "";

	private String kickChannel;

	/** The Action dialog's text goes bold: the prefix opens it, CommandHandler closes it. */
	private String formatPrefix = "\u0002";

	private String formatSuffix = "";

	private int caret;

	private boolean restoreCaret;

	private boolean kicking;

	private boolean banning;

	private boolean editingNotifyScreen;

	private boolean emoticonListShown;

	private Form colourForm;

	private ChoiceGroup colourChoice;

	ChatScreen(TalraLinMidlet app, String channel)
	{
		super(app);
		this.channel = channel;
		setTitle(channel);
		addCommand(writeCommand);
		addCommand(moreCommand);
		if (TextUtil.isChannelName(channel))
			addCommand(namesCommand);
		addCommand(nextCommand);
		addCommand(copyCommand);
		setCommandListener(this);
		otherList = new List("Menu", List.IMPLICIT, MENU, null);
		otherList.addCommand(backCommand());
		otherList.setCommandListener(this);
	}

	private static Command command(String label)
	{
		return new Command(label, Command.SCREEN, 2);
	}

	protected void paint(Graphics g)
	{
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0);
		int height = g.getFont().getHeight();
		for (int i = lines.size() - 1, y = getHeight() - height; i >= 0 && y > -height; i--, y -= height)
			g.drawString((String) lines.elementAt(i), 0, y, Graphics.TOP | Graphics.LEFT);
	}

	void print(String line)
	{
		lines.addElement(line);
		repaint();
	}

	void echo(String line)
	{
		print(line);
	}

	public void commandAction(Command c, Displayable d)
	{
		if (c == backCommand() && d != entryList)
			returnToChat(this);
		else if (d == otherList)
			openMenuItem(otherList.getSelectedIndex());
		else if (d == namesList && namesList.size() > 0)
		{
			String nick = namesList.getString(namesList.getSelectedIndex());
			selectedNick = "@+".indexOf(nick.charAt(0)) >= 0 ? nick.substring(1) : nick;
			if (c == queryCommand)
				app.show(app.openQuery(selectedNick));
			else if (c == kickCommand || c == kickBanCommand)
			{
				target = selectedNick;
				kickChannel = channel;
				kicking = true;
				banning = c == kickBanCommand;
				openBox("Reason", "", okCommand());
			}
			else
				returnToChat(this);
		}
		else if (d == entryList)
		{
			listMode = "";
			if (c == backCommand())
				app.show(otherList);
			else if (c == addCommand)
				openBox("Add", "", okCommand());
			else if (c == editCommand)
			{
				editingNotifyScreen = listType == 'N';
				String entry = "";
				for (int i = entryList.size() - 1; i >= 0; i--)
					if (entryList.isSelected(i))
						entry = entryList.getString(i);
				openBox("Edit", entry, okCommand());
			}
			else
			{
				target = c == sendMemoCommand ? "memo" : "";
				openBox("Send to selected", "", sendCommand);
			}
		}
		else if (c == writeCommand)
		{
			inputBox = writeBox = new TextBox(channel, draft, 500, TextField.ANY);
			draft = "";
			open(writeBox, new Command[] { sendCommand, actionCommand, insertNickCommand,
					insertMessageCommand, pasteCommand, emoticonCommand, colourCommand,
					colourCodeCommand, boldCommand, underlineCommand, resetCommand, moreCommand,
					backCommand() }, commandHandler);
		}
		else if (c == moreCommand)
		{
			app.show(otherList);
			otherListShown = true;
		}
		else if (c == namesCommand)
		{
			namesList = new List(channel, List.IMPLICIT);
			for (int i = 0; i < names.size(); i++)
				namesList.append((String) names.elementAt(i), null);
			open(namesList, new Command[] { queryCommand, kickCommand, kickBanCommand,
					backCommand() }, this);
		}
		else if (c == nextCommand)
			app.show((Displayable) app.windows.elementAt((app.windows.indexOf(this) + 1)
					% app.windows.size()));
		else if (c == copyCommand && !lines.isEmpty())
			TalraLinMidlet.clipboard = (String) lines.lastElement();
	}

	private void openMenuItem(int item)
	{
		listMode = "otherlist";
		if (item < 12)
		{
			if (item == 8)
				UserOptions.away = true;
			actionPending = item == 6;
			openBox(new String[] { "Join channel", "Part Msg", "Query", "Change nick", "Who was",
					"Topic for " + channel, "Action", "Send to ops", "Away status msg",
					"Type a reg nick", "Nick Password", "Quit Msg" }[item],
					item == 3 ? app.nick : item == 8 ? UserOptions.awayMessage
							: item == 11 ? UserOptions.quitMessage : "",
					item == 7 ? sendCommand : okCommand());
			if (item == 6)
				inputBox.addCommand(setTopicCommand);
		}
		else if (item == 14)
			showFavouritesForm();
		else if (item == 17)
			showFilterForm();
		else
		{
			listType = "NF BU".charAt(item - 12);
			entryList = new List(item == 12 ? "Notify" : MENU[item], List.MULTIPLE);
			Vector entries = listType == 'F' ? app.getFavourites()
					: listType == 'U' ? app.getUsers() : app.getNotifyList();
			Vector offline = app.getOfflineNotifyList();
			if (listType == 'B')
				TalraLinMidlet.writeLine("MODE " + channel + " +b");
			else
				for (int i = 0; i < entries.size(); i++)
					if (listType != 'N' || !offline.contains(entries.elementAt(i)))
						entryList.append((String) entries.elementAt(i), null);
			if (listType == 'N')
			{
				notifyListScreen = entryList;
				for (int i = 0; i < offline.size(); i++)
					entryList.append(offline.elementAt(i) + " [Offline]", null);
				entryList.addCommand(sendMessageCommand);
				entryList.addCommand(sendMemoCommand);
			}
			open(entryList, new Command[] { addCommand, editCommand, backCommand() }, this);
		}
	}

	/** Opens a text box as this window's input box, with OK or Send, and Back. */
	private void openBox(String title, String text, Command command)
	{
		inputBox = new TextBox(title, text, 500, TextField.ANY);
		open(inputBox, new Command[] { command, backCommand() }, commandHandler);
	}

	/** Sends what was typed: a message to this window, or a command as its /word names it. */
	static void sendText(ChatScreen owner, String text)
	{
		String[] codes = { "%B", "\u0002", "%U", "\u001F", "%C", "\u0003", "%R", "\u000F" };
		for (int i = 0; i < codes.length; i += 2)
			for (int at; (at = text.indexOf(codes[i])) >= 0;)
				text = text.substring(0, at) + codes[i + 1] + text.substring(at + 2);
		String line = text;
		if (text.startsWith("/"))
		{
			int space = text.indexOf(' ');
			String command = text.substring(1, space < 0 ? text.length() : space).toUpperCase();
			String rest = space < 0 ? "" : text.substring(space + 1);
			line = text.substring(1);
			if (command.equals("MSG"))
				line = "PRIVMSG " + trailing(rest, 1);
			else if (command.equals("NOTICE") || command.equals("PART"))
				line = command + " " + trailing(rest, 1);
			else if (command.equals("KICK"))
				line = "KICK " + trailing(rest, 2);
			else if (command.equals("QUIT") || command.equals("AWAY"))
				line = command + " :" + rest;
			else if (command.equals("TOPIC"))
				line = "TOPIC " + owner.channel + " :" + rest;
			else if (command.equals("MS"))
				line = "PRIVMSG MemoServ :" + rest;
			else if (command.equals("ME"))
			{
				line = "PRIVMSG " + owner.channel + " :\u0001ACTION " + rest + "\u0001";
				owner.echo("* " + owner.app.nick + " " + rest);
			}
		}
		else if (owner != owner.app.getStatusWindow())
		{
			line = "PRIVMSG " + owner.channel + " :" + text;
			owner.echo("<" + owner.app.nick + "> " + text);
		}
		TalraLinMidlet.writeLine(line);
	}

	/** The text with ':' put before what follows its first words. */
	private static String trailing(String text, int words)
	{
		int at = -1;
		for (int i = 0; i < words; i++)
			at = text.indexOf(' ', at + 1);
		return text.substring(0, at + 1) + ":" + text.substring(at + 1);
	}

	static Command getSendCommand()
	{
		return sendCommand;
	}

	static Command getInsertNickCommand()
	{
		return insertNickCommand;
	}

	static Command getMoreCommand()
	{
		return moreCommand;
	}

	static Command getPasteCommand()
	{
		return pasteCommand;
	}

	static Command getEmoticonCommand()
	{
		return emoticonCommand;
	}

	static Command getColourCommand()
	{
		return colourCommand;
	}

	static Command getInsertMessageCommand()
	{
		return insertMessageCommand;
	}

	static Command getColourCodeCommand()
	{
		return colourCodeCommand;
	}

	static Command getBoldCommand()
	{
		return boldCommand;
	}

	static Command getUnderlineCommand()
	{
		return underlineCommand;
	}

	static Command getResetCommand()
	{
		return resetCommand;
	}

	static Command getBackCommand()
	{
		return backCommand();
	}

	static Command getActionCommand()
	{
		return actionCommand;
	}

	static Command getSetTopicCommand()
	{
		return setTopicCommand;
	}

	static Command getOkCommand()
	{
		return okCommand();
	}

	static Command getSelectCommand()
	{
		return selectCommand;
	}

	static List getEmoticonList()
	{
		return emoticonList;
	}

	static void setEmoticonList(List list)
	{
		emoticonList = list;
	}

	static String[] getColourNames()
	{
		return colourNames;
	}

	static TalraLinMidlet getApp(ChatScreen owner)
	{
		return owner.app;
	}

	static TextBox getInputBox(ChatScreen owner)
	{
		return owner.inputBox;
	}

	static void setInputBox(ChatScreen owner, TextBox box)
	{
		owner.inputBox = box;
	}

	static String getMessage(ChatScreen owner)
	{
		return owner.message;
	}

	static void setMessage(ChatScreen owner, String message)
	{
		owner.message = message;
	}

	static Vector getNames(ChatScreen owner)
	{
		return owner.names;
	}

	static List getNotifyListScreen(ChatScreen owner)
	{
		return owner.notifyListScreen;
	}

	static void setNotifyListScreen(ChatScreen owner, List list)
	{
		owner.notifyListScreen = list;
	}

	static String getTarget(ChatScreen owner)
	{
		return owner.target;
	}

	static void setTarget(ChatScreen owner, String target)
	{
		owner.target = target;
	}

	static void returnToChat(ChatScreen owner)
	{
		owner.app.show(owner.app.getCurrentWindow());
	}

	static void refresh(ChatScreen owner)
	{
		owner.repaint();
	}

	static int getCaret(ChatScreen owner)
	{
		return owner.caret;
	}

	static void setCaret(ChatScreen owner, int caret)
	{
		owner.caret = caret;
	}

	static void setInputPending(ChatScreen owner, boolean pending)
	{
		owner.inputPending = pending;
	}

	static boolean keepsDraft(ChatScreen owner)
	{
		return owner.inputBox == owner.writeBox && owner.writeBox.isShown();
	}

	static void setDraft(ChatScreen owner, String draft)
	{
		owner.draft = draft;
	}

	static void forwardCommand(ChatScreen owner, Command c, Displayable d)
	{
		owner.commandAction(c, d);
	}

	static Emoticons getEmoticons(ChatScreen owner)
	{
		if (emoticons == null)
			emoticons = new Emoticons();
		return emoticons;
	}

	static boolean isEmoticonListShown(ChatScreen owner)
	{
		return owner.emoticonListShown;
	}

	static void setEmoticonListShown(ChatScreen owner, boolean shown)
	{
		owner.emoticonListShown = shown;
	}

	static Form getColourForm(ChatScreen owner)
	{
		return owner.colourForm;
	}

	static void setColourForm(ChatScreen owner, Form form)
	{
		owner.colourForm = form;
	}

	static ChoiceGroup getColourChoice(ChatScreen owner)
	{
		return owner.colourChoice;
	}

	static void setColourChoice(ChatScreen owner, ChoiceGroup choice)
	{
		owner.colourChoice = choice;
	}

	static boolean isNotifyList(ChatScreen owner)
	{
		return owner.listType == 'N';
	}

	static boolean isBanList(ChatScreen owner)
	{
		return owner.listType == 'B';
	}

	static boolean isUserList(ChatScreen owner)
	{
		return owner.listType == 'U';
	}

	static boolean isFavouritesList(ChatScreen owner)
	{
		return owner.listType == 'F';
	}

	static boolean isEditingNotifyScreen(ChatScreen owner)
	{
		return owner.editingNotifyScreen;
	}

	static List getEntryList(ChatScreen owner)
	{
		return owner.entryList;
	}

	static Displayable getEntryListDisplay(ChatScreen owner)
	{
		return owner.entryList;
	}

	static void setRestoreCaret(ChatScreen owner, boolean restore)
	{
		owner.restoreCaret = restore;
	}

	static void setKicking(ChatScreen owner, boolean kicking)
	{
		owner.kicking = kicking;
	}

	static boolean isKick(ChatScreen owner)
	{
		return owner.kicking;
	}

	static void setBanning(ChatScreen owner, boolean banning)
	{
		owner.banning = banning;
	}

	static boolean isBan(ChatScreen owner)
	{
		return owner.banning;
	}

	static void setActionPending(ChatScreen owner, boolean pending)
	{
		owner.actionPending = pending;
	}

	static String getListMode(ChatScreen owner)
	{
		return owner.listMode;
	}

	static void setListMode(ChatScreen owner, String mode)
	{
		owner.listMode = mode;
	}

	static List getOtherListScreen(ChatScreen owner)
	{
		return owner.otherList;
	}

	static void setOtherListShown(ChatScreen owner, boolean shown)
	{
		owner.otherListShown = shown;
	}

	static String getFormatPrefix(ChatScreen owner)
	{
		return owner.formatPrefix;
	}

	static String getFormatSuffix(ChatScreen owner)
	{
		return owner.formatSuffix;
	}

	static String getKickChannel(ChatScreen owner)
	{
		return owner.kickChannel;
	}

}
