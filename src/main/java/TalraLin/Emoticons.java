/*
 * Loads one picture strip from the application's resources once, then cuts out the square picture
 * for an index on each request; a missing resource becomes an unchecked exception.
 */
package TalraLin;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

final class Emoticons
{

	final String[] codes = { ":)", ":-)", ":(", ":-(", ":P", ":-P", ";)", ";-)", ":@",
			":^)", ":-@", ":'(", ":S", ":-S", ":O", ":-O", ":$", ":-$", ":*", ":-*",
			"<3", "@};-", "(T)", "(t)", "B)", "B-)", "(L)", "(l)", ":D", "(H)" };

	/** One square picture a code, side by side in the order of codes. */
	private final Image strip;

	Emoticons()
	{
		try
		{
			strip = Image.createImage("/emoticons.png");
		}
		catch (IOException e)
		{
			throw new RuntimeException("/emoticons.png: " + e.getMessage());
		}
	}

	Image getImage(int index)
	{
		int size = strip.getHeight();
		// Pictures are as wide as the strip is high, so index 3 in a 16-pixel-high strip starts at
		// x 48.
		return Image.createImage(strip, index * size, 0, size, size, Sprite.TRANS_NONE);
	}

}
