/*
 * String helpers for server lines: splitting on a delimiter, recognising channel names by their
 * first character, and marking op nicks.
 */
package TalraLin;

import java.util.Vector;

final class TextUtil
{

	/** The parts between the delimiters; empty parts are left out. */
	static String[] split(String text, String delimiter)
	{
		Vector parts = new Vector();
		// Example: split("a  b", " ") skips the empty part between the two spaces and gives {a,
		// b}.
		for (int start = 0, end; start <= text.length(); start = end + delimiter.length())
		{
			end = text.indexOf(delimiter, start);
			if (end < 0)
				end = text.length();
			if (end > start)
				parts.addElement(text.substring(start, end));
		}
		String[] result = new String[parts.size()];
		parts.copyInto(result);
		return result;
	}

	static boolean isChannelName(String name)
	{
		return name.length() > 0 && "#&+!".indexOf(name.charAt(0)) >= 0;
	}

	static String normalizeNick(String nick)
	{
		return nick.startsWith("@") ? '\004' + nick.substring(1) : nick;
	}

}
