/*
 * Every getter rereads android.xml through ConfigReader, with no caching, so a system property set
 * during the run changes the next value returned.
 */
package config;

import utils.ConfigReader;

/**
 * The local Android device from android.xml under GlobalConstants.configXMLName; a system
 * property of the same name overrides the file.
 */
public class AndroidDeviceConfig {

	private static final String FILE = "android.xml";

	public String getDeviceID() {
		return ConfigReader.getConfigValue(FILE, "deviceID");
	}

	public String getPlatformVersion() {
		return ConfigReader.getConfigValue(FILE, "platformVersion");
	}

	public String getPlatformOS() {
		return ConfigReader.getConfigValue(FILE, "platformOS");
	}
}
