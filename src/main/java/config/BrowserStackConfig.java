/*
 * Getters reread browserstack.xml on every call, so a system property such as -Dkey takes effect
 * at once. ChromeCapabilities sends these values to the hub, and BrowserStackTest reads them again
 * to compare with what the hub recorded.
 */
package config;

import utils.ConfigReader;

/**
 * BrowserStack account and target settings from browserstack.xml under
 * GlobalConstants.configXMLName; a system property of the same name overrides the file.
 */
public class BrowserStackConfig {

	private static final String FILE = "browserstack.xml";
	/**
	 * This one shared instance is created when the class loads. It caches no settings; only
	 * testName is held in it.
	 */
	private static final BrowserStackConfig browserStackConfig = new BrowserStackConfig();

	private String testName;

	public static BrowserStackConfig getBrowserStackConfig() {
		return browserStackConfig;
	}

	public String getUsername() {
		return ConfigReader.getConfigValue(FILE, "username");
	}

	/**
	 * BrowserStackTest overrides this with -Dkey to try a session with wrong credentials.
	 */
	public String getKey() {
		return ConfigReader.getConfigValue(FILE, "key");
	}

	public String getApp() {
		return ConfigReader.getConfigValue(FILE, "app");
	}

	public String getDevice() {
		return ConfigReader.getConfigValue(FILE, "device");
	}

	public String getOS() {
		return ConfigReader.getConfigValue(FILE, "os");
	}

	public String getOSVersion() {
		return ConfigReader.getConfigValue(FILE, "os_version");
	}

	public String getBrowser_version() {
		return ConfigReader.getConfigValue(FILE, "browser_version");
	}

	public String getBuild() {
		return ConfigReader.getConfigValue(FILE, "build");
	}

	public void setTestName(String testName) {
		this.testName = testName;
	}
}
