/*
 * Static connection and nick-service settings, filled from application properties at startup.
 */
package TalraLin;

final class Settings
{

	static String server;

	static String port;

	static String registeredNick = "";

	static String nickPassword = "";

	static boolean editNotifyInPlace;

}
