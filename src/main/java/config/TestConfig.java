/*
 * Holds the run's settings. One shared instance is built when the class loads. At that moment the
 * platform and module strings are parsed once into enums, which setters can replace later. The
 * string getters still reread the file and system properties on each call.
 */
package config;

import enums.TestModules_Broswers;
import enums.TestPlatform;

import utils.ConfigReader;

/**
 * The run's settings from config.xml under GlobalConstants.configXMLName: module (web, android,
 * ios, api), platform (local, remote, DOCKER, browserstack) and environment (qa, dev). A system
 * property of the same name overrides the file.
 */
public class TestConfig {

	private static final String FILE = "config.xml";
	private static final TestConfig testConfig = new TestConfig();

	/**
	 * Field initializers run while the static singleton is built, so this parse happens once per
	 * class load. A later -Dplatform changes getPlatform() but not this value.
	 */
	private TestPlatform testPlatform = TestPlatform.value(getPlatform());
	/**
	 * Likewise fixed at load. For example, -Dmodule=ios set afterwards is seen by getModule() but
	 * not by getTestModule().
	 */
	private TestModules_Broswers testModule = TestModules_Broswers.value(getModule());
	private String testName;

	public static TestConfig getTestConfig() {
		return testConfig;
	}

	/**
	 * ChromeCapabilities builds the BrowserStack project name from this live value, so it follows
	 * a module property set during the run.
	 */
	public String getModule() {
		return ConfigReader.getConfigValue(FILE, "module");
	}

	public String getPlatform() {
		return ConfigReader.getConfigValue(FILE, "platform");
	}

	public String getEnvironment() {
		return ConfigReader.getConfigValue(FILE, "environment");
	}

	public TestPlatform getTestPlatform() {
		return testPlatform;
	}

	public void setTestPlatform(TestPlatform testPlatform) {
		this.testPlatform = testPlatform;
	}

	public TestModules_Broswers getTestModule() {
		return testModule;
	}

	public void setTestModule(TestModules_Broswers testModule) {
		this.testModule = testModule;
	}

	public String getTestName() {
		return testName;
	}

	public void setTestName(String testName) {
		this.testName = testName;
	}
}
