/*
 * Static away and quit settings, which the menu dialogs read as default texts.
 */
package TalraLin;

final class UserOptions
{

	static boolean away;

	static String awayMessage = "";

	static String awayNickSuffix = "";

	static String quitMessage = "";

	static void setQuitMessage(String message)
	{
		quitMessage = message;
	}

}
