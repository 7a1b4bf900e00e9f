package TalraLin;

import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

final class CommandHandler implements CommandListener
{

	private final ChatScreen owner;

	private ChoiceGroup boldChoice;

	private ChoiceGroup underlineChoice;

	private String boldOptions[];

	private String underlineOptions[];

	CommandHandler(ChatScreen owner)
	{
		this.owner = owner;
		boldOptions = new String[] { "Bold" };
		underlineOptions = new String[] { "Underline" };
	}

	public final void commandAction(Command command, Displayable d)
	{

		ChatScreen.getApp(owner).setEditing(false);
		if (command == ChatScreen.getSendCommand())
		{
			ChatScreen.setListMode(owner, "");

			if (ChatScreen.getInputBox(owner).getTitle().equals("Send to ops"))
			{

				ChatScreen.setMessage(owner, ChatScreen.getInputBox(owner).getString());
				List ops = new List("Names", List.IMPLICIT);

				for (int pt = 0; pt < ChatScreen.getNames(owner).size(); pt++)
				{
					String name = TextUtil.normalizeNick((String) ChatScreen
							.getNames(owner).elementAt(pt));
					// operators are listed first and marked with '\004'
					if (name.charAt(0) == '\004')
					{
						if (!name.substring(1).equals(ChatScreen.getApp(owner).nick))
							ops.append(name.substring(1), null);
					}
					else
						pt = ChatScreen.getNames(owner).size();
				}

				for (int bt = 0; bt < ops.size(); bt++)
					ChatScreen
							.sendText(owner, "/NOTICE "
									+ ops.getString(bt) + " "
									+ owner.channel
									+ ": " + ChatScreen.getMessage(owner));

				if (ops.size() < 1)
					ChatScreen.getApp(owner).getCurrentWindow().echo(
							"No ops online in " + owner.channel);
				else
					ChatScreen.getApp(owner).getCurrentWindow().echo(
							"sent op message in " + owner.channel + ": "
									+ ChatScreen.getMessage(owner));
			}
			else if (ChatScreen.getInputBox(owner).getTitle().equals("Send to selected"))
			{

				ChatScreen.setMessage(owner, ChatScreen.getInputBox(owner).getString());
				boolean mlist[] = new boolean[ChatScreen.getNotifyListScreen(owner)
						.size()];
				ChatScreen.getNotifyListScreen(owner).getSelectedFlags(mlist);

				for (int st = 0; st < mlist.length; st++)
				{
					if (mlist[st])
					{
						String entry = ChatScreen.getNotifyListScreen(owner).getString(
								st);
						String[] words = TextUtil.split(entry, " ");

						if (ChatScreen.getTarget(owner).equals("memo"))
							ChatScreen.sendText(owner, "/MS SEND " + words[0]
									+ " " + ChatScreen.getMessage(owner));
						else
							ChatScreen.sendText(owner, "/MSG " + words[0] + " "
									+ ChatScreen.getMessage(owner));

					}
					mlist[st] = false;
				}

				ChatScreen.setTarget(owner, "");
				ChatScreen.setNotifyListScreen(owner, null);

			}
			else if (!ChatScreen.getInputBox(owner).getString().equals(""))
			{

				ChatScreen.setMessage(owner, ChatScreen.getInputBox(owner).getString());
				ChatScreen.sendText(owner, ChatScreen.getMessage(owner));
			}
			ChatScreen.setInputBox(owner, null);
			ChatScreen.returnToChat(owner);
			ChatScreen.refresh(owner);
		}
		else if (command == ChatScreen.getInsertNickCommand())
			ChatScreen.getInputBox(owner).insert(owner.selectedNick + " ",
					ChatScreen.getInputBox(owner).getCaretPosition());
		else if (command == ChatScreen.getMoreCommand())
		{
			ChatScreen.setCaret(owner, ChatScreen.getInputBox(owner).getCaretPosition());
			ChatScreen.setInputPending(owner, true);
			if (ChatScreen.keepsDraft(owner))
				ChatScreen.setDraft(owner, ChatScreen.getInputBox(owner).getString());
			ChatScreen.forwardCommand(owner, command, d);
		}
		else if (command == ChatScreen.getPasteCommand())
		{
			if (TalraLinMidlet.clipboard != "")
				ChatScreen.getInputBox(owner).insert(TalraLinMidlet.clipboard, ChatScreen.getInputBox(owner)
						.getCaretPosition());
		}
		else if (command == ChatScreen.getEmoticonCommand())
		{
			if (ChatScreen.getEmoticonList() == null)
			{
				ChatScreen.setEmoticonList(new List("Emoticons", List.IMPLICIT));

				ChatScreen.getEmoticonList().append("Smile",
						ChatScreen.getEmoticons(owner).getImage(0));
				ChatScreen.getEmoticonList().append("Wink",
						ChatScreen.getEmoticons(owner).getImage(6));
				ChatScreen.getEmoticonList().append("Excited",
						ChatScreen.getEmoticons(owner).getImage(9));
				ChatScreen.getEmoticonList().append("Cool",
						ChatScreen.getEmoticons(owner).getImage(24));
				ChatScreen.getEmoticonList().append("Tongue",
						ChatScreen.getEmoticons(owner).getImage(4));
				ChatScreen.getEmoticonList().append("Sad",
						ChatScreen.getEmoticons(owner).getImage(2));
				ChatScreen.getEmoticonList().append("Cry",
						ChatScreen.getEmoticons(owner).getImage(11));
				ChatScreen.getEmoticonList().append("Kiss",
						ChatScreen.getEmoticons(owner).getImage(18));
				ChatScreen.getEmoticonList().append("Blush",
						ChatScreen.getEmoticons(owner).getImage(16));
				ChatScreen.getEmoticonList().append("In Love",
						ChatScreen.getEmoticons(owner).getImage(26));
				ChatScreen.getEmoticonList().append("Suprised",
						ChatScreen.getEmoticons(owner).getImage(14));
				ChatScreen.getEmoticonList().append("Answering",
						ChatScreen.getEmoticons(owner).getImage(22));
				ChatScreen.getEmoticonList().append("Doubt",
						ChatScreen.getEmoticons(owner).getImage(12));
				ChatScreen.getEmoticonList().append("Angry",
						ChatScreen.getEmoticons(owner).getImage(8));
				ChatScreen.getEmoticonList().append("Hot",
						ChatScreen.getEmoticons(owner).getImage(29));
				ChatScreen.getEmoticonList().append("Heart",
						ChatScreen.getEmoticons(owner).getImage(20));
				ChatScreen.getEmoticonList().append("Flower",
						ChatScreen.getEmoticons(owner).getImage(21));
				ChatScreen.getEmoticonList().append("Grin",
						ChatScreen.getEmoticons(owner).getImage(28));
				ChatScreen.getEmoticonList().addCommand(ChatScreen.getSelectCommand());
				ChatScreen.getEmoticonList().addCommand(ChatScreen.getBackCommand());

			}
			ChatScreen.getEmoticonList().setCommandListener(this);
			ChatScreen.getApp(owner).show(ChatScreen.getEmoticonList());
			ChatScreen.setEmoticonListShown(owner, true);
			ChatScreen.getEmoticonList().setSelectedIndex(
					ChatScreen.getApp(owner).emoticonIndex, true);
		}
		else if (command == ChatScreen.getColourCommand())
		{

			ChatScreen.setColourForm(owner, new Form("Colour options"));
			boldChoice = new ChoiceGroup("Bold", Choice.MULTIPLE,
					boldOptions, null);
			underlineChoice = new ChoiceGroup("Underline",
					Choice.MULTIPLE, underlineOptions, null);
			ChatScreen.setColourChoice(owner, new ChoiceGroup("Colours",
					Choice.EXCLUSIVE, ChatScreen.getColourNames(), null));
			ChatScreen.getColourForm(owner).append(boldChoice);
			ChatScreen.getColourForm(owner).append(underlineChoice);
			ChatScreen.getColourForm(owner).append(ChatScreen.getColourChoice(owner));
			ChatScreen.getColourForm(owner).addCommand(ChatScreen.getOkCommand());
			ChatScreen.getColourForm(owner).addCommand(ChatScreen.getBackCommand());
			ChatScreen.getColourForm(owner).setCommandListener(this);
			ChatScreen.getApp(owner).setEditing(true);
			ChatScreen.getApp(owner).show(ChatScreen.getColourForm(owner));
			ChatScreen.setCaret(owner, ChatScreen.getInputBox(owner)
					.getCaretPosition());
		}
		else if (command == ChatScreen.getInsertMessageCommand())
			ChatScreen.getInputBox(owner).insert(ChatScreen.getMessage(owner),
					ChatScreen.getInputBox(owner).getCaretPosition());
		else if (command == ChatScreen.getColourCodeCommand())
		{
			ChatScreen.getInputBox(owner).insert("%C",
					ChatScreen.getInputBox(owner).getCaretPosition());
		}
		else if (command == ChatScreen.getBoldCommand())
		{
			ChatScreen.getInputBox(owner).insert("%B", ChatScreen.getInputBox(owner)
					.getCaretPosition());
		}
		else if (command == ChatScreen.getUnderlineCommand())
		{
			ChatScreen.getInputBox(owner).insert("%U", ChatScreen.getInputBox(owner)
					.getCaretPosition());
		}
		else if (command == ChatScreen.getResetCommand())
		{
			ChatScreen.getInputBox(owner).insert("%R", ChatScreen.getInputBox(owner)
					.getCaretPosition());
		}
		else if (command == ChatScreen.getBackCommand())
		{
			if (ChatScreen.keepsDraft(owner))
				ChatScreen.setDraft(owner, ChatScreen.getInputBox(owner).getString());
			if (ChatScreen.getInputBox(owner).getTitle().equals("Add")
					|| ChatScreen.getInputBox(owner).getTitle().equals("Edit"))
				if (!ChatScreen.isNotifyList(owner))
				{
					ChatScreen.getApp(owner).show(
							ChatScreen.getEntryListDisplay(owner));
					ChatScreen.setInputBox(owner, null);
				}
				else
				{
					ChatScreen.getApp(owner).show(
							ChatScreen.getNotifyListScreen(owner));
					ChatScreen.setInputBox(owner, null);
				}
			else if (ChatScreen.isEmoticonListShown(owner))
			{
				ChatScreen.getApp(owner).emoticonIndex = ChatScreen.getEmoticonList()
						.getSelectedIndex();
				ChatScreen.getApp(owner).show(ChatScreen.getInputBox(owner));
				ChatScreen.setEmoticonListShown(owner, false);
			}
			else if (ChatScreen.getInputBox(owner).getTitle().equals(
					"Away status msg"))
			{
				UserOptions.away = false;
				ChatScreen.returnToChat(owner);
				ChatScreen.setInputBox(owner, null);
			}
			else if (ChatScreen.getColourForm(owner) != null)
			{
				ChatScreen.getApp(owner).setEditing(true);
				ChatScreen.getApp(owner).show(ChatScreen.getInputBox(owner));
				ChatScreen.setColourForm(owner, null);
				ChatScreen.setRestoreCaret(owner, true);
			}
			else
			{
				ChatScreen.setInputBox(owner, null);
				ChatScreen.returnToChat(owner);
			}
			ChatScreen.setKicking(owner, false);
			ChatScreen.setBanning(owner, false);
			ChatScreen.setActionPending(owner, false);
			ChatScreen.setInputPending(owner, false);
			if (ChatScreen.getListMode(owner).equals("otherlist"))
			{
				ChatScreen.getApp(owner).show(ChatScreen.getOtherListScreen(owner));
				ChatScreen.setListMode(owner, "");
				ChatScreen.setOtherListShown(owner, true);
			}

		}
		else if (command == ChatScreen.getActionCommand())
			ChatScreen.sendText(owner, "/ME "
					+ ChatScreen.getInputBox(owner).getString());
		else if (command == ChatScreen.getSetTopicCommand())
		{
			String aDlg = ChatScreen.getInputBox(owner).getTitle();
			if (aDlg.equals("Action"))
			{
				ChatScreen.sendText(owner, "/TOPIC " + ChatScreen.getFormatPrefix(owner)
						+ ChatScreen.getInputBox(owner).getString() + "\u0002"
						+ ChatScreen.getFormatSuffix(owner));
				ChatScreen.setActionPending(owner, false);
			}
		}
		else if (command == ChatScreen.getOkCommand())
		{
			ChatScreen.setListMode(owner, "");
			String cDlg = ChatScreen.getInputBox(owner).getTitle();
			if (cDlg.startsWith("Topic for ")
					&& ChatScreen.getColourForm(owner) == null)
			{
				ChatScreen.sendText(owner, "/TOPIC "
						+ ChatScreen.getInputBox(owner).getString());
				ChatScreen.returnToChat(owner);
				ChatScreen.setInputBox(owner, null);
			}
			else if (ChatScreen.getColourForm(owner) != null)
			{
				String colourCode = "";
				boolean f[] = new boolean[boldChoice.size()];
				boldChoice.getSelectedFlags(f);
				if (f[0])
					colourCode = colourCode + "%B";
				boolean g[] = new boolean[underlineChoice
						.size()];
				underlineChoice.getSelectedFlags(g);
				if (g[0])
					colourCode = colourCode + "%U";
				colourCode = colourCode + "%C"
						+ ChatScreen.getColourChoice(owner)
								.getSelectedIndex();
				ChatScreen.getApp(owner).setEditing(true);
				ChatScreen.getApp(owner).show(ChatScreen.getInputBox(owner));
				ChatScreen.setColourForm(owner, null);
				ChatScreen.getInputBox(owner).insert(colourCode,
						ChatScreen.getCaret(owner));
				ChatScreen.setCaret(owner, ChatScreen.getCaret(owner)
						+ colourCode.length());
			}
			else
			{
				ChatScreen.setListMode(owner, "");
				if (ChatScreen.getInputBox(owner).getString().trim().equals(""))
					return;
				if (cDlg.equals("Join channel"))
				{
					String channel = ChatScreen.getInputBox(owner).getString();
					if (!TextUtil.isChannelName(channel))
						channel = "#" + channel;
					ChatScreen.returnToChat(owner);

					TalraLinMidlet.writeLine("JOIN " + channel);
					ChatScreen.getApp(owner).openChannel(channel);
					ChatScreen.getApp(owner).setEditing(false);
					ChatScreen.setInputBox(owner, null);
				}
				else if (cDlg.equals("Reason") && ChatScreen.isKick(owner)
						&& ChatScreen.isBan(owner))
				{
					String reason = ChatScreen
							.getInputBox(owner).getString();

					TalraLinMidlet.writeLine("MODE " + ChatScreen.getKickChannel(owner)
							+ " +b-o " + ChatScreen.getTarget(owner) + " "
							+ ChatScreen.getTarget(owner));
					ChatScreen.sendText(owner, "/KICK " + ChatScreen.getKickChannel(owner)
							+ " " + ChatScreen.getTarget(owner) + " "
							+ reason + "\u0003"
							+ "3,0");
					ChatScreen.returnToChat(owner);
					ChatScreen.setInputBox(owner, null);
					ChatScreen.setKicking(owner, false);
					ChatScreen.setBanning(owner, false);
				}
				else if (cDlg.equals("Reason") && !ChatScreen.isBan(owner)
						&& ChatScreen.isKick(owner))
				{
					String reason = ChatScreen
							.getInputBox(owner).getString();
					ChatScreen.sendText(owner, "/KICK " + ChatScreen.getKickChannel(owner)
							+ " " + ChatScreen.getTarget(owner) + " "
							+ reason + "\u0003"
							+ "3,0");
					ChatScreen.returnToChat(owner);
					ChatScreen.setInputBox(owner, null);
					ChatScreen.setKicking(owner, false);
					ChatScreen.setBanning(owner, false);
				}
				else if (cDlg.equals("Action"))
				{
					ChatScreen.sendText(owner, "/ME " + ChatScreen.getFormatPrefix(owner)
							+ ChatScreen.getInputBox(owner).getString() + "\u0002"
							+ ChatScreen.getFormatSuffix(owner));
					ChatScreen.setActionPending(owner, false);
				}
				else if (cDlg.equals("Who was"))
				{
					TalraLinMidlet.writeLine("WHOWAS "
							+ ChatScreen.getInputBox(owner).getString());
					ChatScreen.returnToChat(owner);
					ChatScreen.setInputBox(owner, null);
				}
				else if (cDlg.equals("Change nick"))
				{
					String newNick = ChatScreen.getInputBox(owner).getString();
					TalraLinMidlet.writeLine("NICK " + newNick);
					ChatScreen.getApp(owner).nick = newNick;
					if (newNick.equals(Settings.registeredNick) && !Settings.nickPassword.equals(""))
						TalraLinMidlet.writeLine("NICKSERV IDENTIFY "
								+ Settings.nickPassword);
					ChatScreen.returnToChat(owner);
					ChatScreen.setInputBox(owner, null);
				}
				else if (cDlg.equals("Query"))
				{
					String nick = ChatScreen.getInputBox(owner).getString();
					ChatScreen.getApp(owner)
							.show(
									ChatScreen
											.getApp(owner)
											.openQuery(
													nick));
					ChatScreen.returnToChat(owner);
					ChatScreen.setInputBox(owner, null);
					ChatScreen.refresh(owner);
				}
				else if (cDlg.equals("Nick Password"))
				{
					String pass = ChatScreen.getInputBox(owner).getString();
					TalraLinMidlet.writeLine("Nickserv Identify "
							+ pass);
					ChatScreen.returnToChat(owner);
					ChatScreen.setInputBox(owner, null);
				}
				else if (cDlg.equals("Quit Msg"))
				{
					String quitMsg = ChatScreen.getInputBox(owner).getString();
					UserOptions.setQuitMessage(quitMsg);
					ChatScreen.sendText(owner, "/QUIT " + quitMsg);
					ChatScreen.returnToChat(owner);
					ChatScreen.setInputBox(owner, null);

					ChatScreen.getApp(owner).disconnect();
					ChatScreen.getApp(owner).resetWindows();

				}
				else if (cDlg.equals("Part Msg"))
				{
					String partMsg = ChatScreen.getInputBox(owner).getString();
					ChatScreen.sendText(owner, "/Part " + owner.channel
							+ " " + partMsg);
					ChatScreen.returnToChat(owner);
					ChatScreen.setInputBox(owner, null);
				}
				else if (cDlg.equals("Type a reg nick"))
				{
					String memoNick = ChatScreen.getInputBox(owner).getString();
					ChatScreen.setInputBox(owner, null);
					ChatScreen.returnToChat(owner);
					ChatScreen.setTarget(owner, memoNick);
					ChatScreen
							.setInputBox(
									owner,
									new TextBox("Send Memo", " ",
											500,
											TextField.ANY));
					ChatScreen.getInputBox(owner).addCommand(
							ChatScreen.getOkCommand());
					ChatScreen.getInputBox(owner).addCommand(
							ChatScreen.getBackCommand());
					ChatScreen.getInputBox(owner).setCommandListener(this);
					ChatScreen.getApp(owner).setEditing(true);
					ChatScreen.getApp(owner).show(ChatScreen.getInputBox(owner));
				}
				else if (cDlg.equals("Send Memo"))
				{
					String memo = ChatScreen.getInputBox(owner).getString();
					ChatScreen.sendText(owner, "/ms send "
							+ ChatScreen.getTarget(owner) + " :" + memo);
					ChatScreen.returnToChat(owner);
					ChatScreen.setTarget(owner, "");
					ChatScreen.setInputBox(owner, null);
				}
				else if (cDlg.equals("Away status msg"))
				{
					UserOptions.awayMessage = ChatScreen.getInputBox(owner)
							.getString();
					ChatScreen.sendText(owner, "/AWAY " + UserOptions.awayMessage);
					if (UserOptions.awayNickSuffix != "")
					{

						TalraLinMidlet.writeLine("NICK "
								+ ChatScreen.getApp(owner).nick + UserOptions.awayNickSuffix);

					}

					ChatScreen.returnToChat(owner);
					ChatScreen.setInputBox(owner, null);
				}
				else if (cDlg.equals("Add"))
				{
					String entry = ChatScreen.getInputBox(owner)
							.getString();
					if (ChatScreen.isBanList(owner))
					{
						TalraLinMidlet.writeLine("MODE " + owner.channel
								+ " +b " + entry);
						ChatScreen.getEntryList(owner).append(entry, null);
					}
					else if (ChatScreen.isNotifyList(owner))
					{
						ChatScreen.getApp(owner).addToNotifyList(entry);
						TalraLinMidlet.writeLine("WATCH +" + entry);
						Vector notifyList = ChatScreen.getApp(owner).getNotifyList();
						while (ChatScreen.getNotifyListScreen(owner).size() > 0)
							ChatScreen.getNotifyListScreen(owner).delete(0);
						for (int pc = 0; pc < notifyList.size(); pc++)
						{
							ChatScreen
									.getNotifyListScreen(owner)
									.append(
											(String) notifyList
													.elementAt(pc),
											null);
						}
						Vector offline = ChatScreen.getApp(owner)
								.getOfflineNotifyList();
						for (int vr = 0; vr < ChatScreen.getNotifyListScreen(owner)
								.size(); vr++)
							for (int vms = 0; vms < ChatScreen.getApp(owner)
									.getOfflineNotifyCount(); vms++)
								if (ChatScreen.getNotifyListScreen(owner)
										.getString(vr)
										.equals(
												offline
														.elementAt(vms)))
								{
									ChatScreen.getNotifyListScreen(owner).delete(vr);
									vms = ChatScreen.getApp(owner)
											.getOfflineNotifyCount();
									vr--;
								}

						for (int vxb = 0; vxb < ChatScreen.getApp(owner)
								.getOfflineNotifyCount(); vxb++)
						{
							String note = (String) offline
									.elementAt(vxb)
									+ " [Offline]";
							ChatScreen.getNotifyListScreen(owner).append(note, null);
						}
						ChatScreen
								.getApp(owner)
								.getStatusWindow()
								.print(
										entry
												+ " added to notify list");
					}
					else if (ChatScreen.isUserList(owner))
					{
						ChatScreen.getApp(owner).addUser(entry);
						Vector userlist = ChatScreen.getApp(owner).getUsers();
						while (ChatScreen.getEntryList(owner).size() > 0)
							ChatScreen.getEntryList(owner).delete(0);
						for (int pc = 0; pc < userlist.size(); pc++)
						{
							ChatScreen
									.getEntryList(owner)
									.append(
											(String) userlist
													.elementAt(pc),
											null);
						}
					}
					else if (ChatScreen.isFavouritesList(owner))
					{
						ChatScreen.getApp(owner).addFavourite(entry);
						ChatScreen.getApp(owner).saveFavourites();
						Vector favourites = ChatScreen.getApp(owner).getFavourites();
						while (ChatScreen.getEntryList(owner).size() > 0)
							ChatScreen.getEntryList(owner).delete(0);
						for (int pc = 0; pc < favourites.size(); pc++)
						{
							ChatScreen
									.getEntryList(owner)
									.append(
											(String) favourites
													.elementAt(pc),
											null);
						}
					}
					if (!ChatScreen.isNotifyList(owner))
						ChatScreen.getApp(owner).show(
								ChatScreen.getEntryListDisplay(owner));
					else
						ChatScreen.getApp(owner).show(
								ChatScreen.getNotifyListScreen(owner));
					ChatScreen.setInputBox(owner, null);
				}
				else if (cDlg.equals("Edit"))
				{
					String item = ChatScreen.getInputBox(owner).getString();
					if (!item.trim().equals(""))
					{
						boolean elist[];

						if (ChatScreen.isEditingNotifyScreen(owner))
						{
							elist = new boolean[ChatScreen.getNotifyListScreen(owner)
									.size()];
							ChatScreen.getNotifyListScreen(owner)
									.getSelectedFlags(elist);
						}
						else
						{
							elist = new boolean[ChatScreen.getEntryList(owner)
									.size()];
							ChatScreen.getEntryList(owner)
									.getSelectedFlags(elist);
						}
						for (int ec = 0; ec < elist.length; ec++)
						{
							if (elist[ec])
							{
								if (ChatScreen.isBanList(owner))
								{
									TalraLinMidlet
											.writeLine("MODE "
													+ owner.channel
													+ " -b "
													+ ChatScreen
															.getEntryList(
																	owner)
															.getString(
																	ec));
									TalraLinMidlet
											.writeLine("MODE "
													+ owner.channel
													+ " +b "
													+ item);
									ChatScreen.getEntryList(owner).set(ec,
											item, null);
									break;
								}
								else if (ChatScreen.isEditingNotifyScreen(owner)
										&& Settings.editNotifyInPlace)
								{
									ChatScreen.getNotifyListScreen(owner).set(ec,
											item, null);
									break;
								}
								else if (ChatScreen.isNotifyList(owner))
								{
									ChatScreen.getEntryList(owner).set(ec,
											item, null);
									ChatScreen.getApp(owner)
											.updateEntry(ec,
													item,
													'N');
									ChatScreen.getApp(owner).saveNotifyList();
									break;
								}
								else
								{
									ChatScreen.getEntryList(owner).set(ec,
											item, null);
									ChatScreen.getApp(owner)
											.updateEntry(ec,
													item,
													ChatScreen.isUserList(owner) ? 'U' : 'F');
									ChatScreen.getApp(owner)
											.saveFavourites();
									break;
								}
							}
						}
					}
					ChatScreen.getApp(owner).show(
							ChatScreen.getEntryListDisplay(owner));
					ChatScreen.setInputBox(owner, null);
				}
			}
		}
		else if (ChatScreen.getEmoticonList() != null
				&& (command == List.SELECT_COMMAND || command == ChatScreen
						.getSelectCommand()))
		{
			String ecom = ChatScreen.getEmoticonList().getString(
					ChatScreen.getEmoticonList().getSelectedIndex());
			if (ecom.equals("Smile"))
				ChatScreen.getInputBox(owner)
						.insert(ChatScreen.getEmoticons(owner).codes[0],
								ChatScreen.getInputBox(owner)
										.getCaretPosition());
			else if (ecom.equals("Sad"))
				ChatScreen.getInputBox(owner)
						.insert(ChatScreen.getEmoticons(owner).codes[2],
								ChatScreen.getInputBox(owner)
										.getCaretPosition());
			else if (ecom.equals("Tongue"))
				ChatScreen.getInputBox(owner)
						.insert(ChatScreen.getEmoticons(owner).codes[4],
								ChatScreen.getInputBox(owner)
										.getCaretPosition());
			else if (ecom.equals("Wink"))
				ChatScreen.getInputBox(owner)
						.insert(ChatScreen.getEmoticons(owner).codes[6],
								ChatScreen.getInputBox(owner)
										.getCaretPosition());
			else if (ecom.equals("Angry"))
				ChatScreen.getInputBox(owner)
						.insert(ChatScreen.getEmoticons(owner).codes[8],
								ChatScreen.getInputBox(owner)
										.getCaretPosition());
			else if (ecom.equals("Excited"))
				ChatScreen.getInputBox(owner)
						.insert(ChatScreen.getEmoticons(owner).codes[9],
								ChatScreen.getInputBox(owner)
										.getCaretPosition());
			else if (ecom.equals("Cry"))
				ChatScreen.getInputBox(owner)
						.insert(ChatScreen.getEmoticons(owner).codes[11],
								ChatScreen.getInputBox(owner)
										.getCaretPosition());
			else if (ecom.equals("Doubt"))
				ChatScreen.getInputBox(owner)
						.insert(ChatScreen.getEmoticons(owner).codes[12],
								ChatScreen.getInputBox(owner)
										.getCaretPosition());
			else if (ecom.equals("Suprised"))
				ChatScreen.getInputBox(owner)
						.insert(ChatScreen.getEmoticons(owner)
								.codes[14], ChatScreen.getInputBox(owner)
								.getCaretPosition());
			else if (ecom.equals("Blush"))
				ChatScreen.getInputBox(owner)
						.insert(ChatScreen.getEmoticons(owner)
								.codes[16], ChatScreen.getInputBox(owner)
								.getCaretPosition());
			else if (ecom.equals("Kiss"))
				ChatScreen.getInputBox(owner)
						.insert(ChatScreen.getEmoticons(owner)
								.codes[18], ChatScreen.getInputBox(owner)
								.getCaretPosition());
			else if (ecom.equals("Heart"))
				ChatScreen.getInputBox(owner)
						.insert(ChatScreen.getEmoticons(owner)
								.codes[20], ChatScreen.getInputBox(owner)
								.getCaretPosition());
			else if (ecom.equals("Flower"))
				ChatScreen.getInputBox(owner)
						.insert(ChatScreen.getEmoticons(owner)
								.codes[21], ChatScreen.getInputBox(owner)
								.getCaretPosition());
			else if (ecom.equals("Answering"))
				ChatScreen.getInputBox(owner)
						.insert(ChatScreen.getEmoticons(owner)
								.codes[22], ChatScreen.getInputBox(owner)
								.getCaretPosition());
			else if (ecom.equals("Cool"))
				ChatScreen.getInputBox(owner)
						.insert(ChatScreen.getEmoticons(owner)
								.codes[24], ChatScreen.getInputBox(owner)
								.getCaretPosition());
			else if (ecom.equals("In Love"))
				ChatScreen.getInputBox(owner)
						.insert(ChatScreen.getEmoticons(owner)
								.codes[26], ChatScreen.getInputBox(owner)
								.getCaretPosition());
			else if (ecom.equals("Grin"))
				ChatScreen.getInputBox(owner)
						.insert(ChatScreen.getEmoticons(owner)
								.codes[28], ChatScreen.getInputBox(owner)
								.getCaretPosition());
			else if (ecom.equals("Hot"))
				ChatScreen.getInputBox(owner)
						.insert(ChatScreen.getEmoticons(owner)
								.codes[29], ChatScreen.getInputBox(owner)
								.getCaretPosition());
			ChatScreen.setEmoticonListShown(owner, false);
			ChatScreen.getApp(owner).emoticonIndex = ChatScreen.getEmoticonList()
					.getSelectedIndex();
			ChatScreen.getApp(owner).show(ChatScreen.getInputBox(owner));
		}
	}

}
