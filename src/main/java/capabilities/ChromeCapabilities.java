/*
 * Builds the ChromeOptions for a new Chrome session, for a local browser or for BrowserStack, from
 * TestConfig and BrowserStackConfig. The same builder also gives BrowserSessionTest the browser
 * name it expects the driver to report.
 */
package capabilities;

import config.BrowserStackConfig;
import config.TestConfig;

import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.remote.DesiredCapabilities;

public class ChromeCapabilities {

	/**
	 * Arguments are added first; --no-sandbox lets Chromium start as root. The capabilities are
	 * merged in last, with the BrowserStack keys when that platform is selected.
	 */
	public static ChromeOptions setChromeOptions() {

		// DesiredCapabilities.chrome() already sets browserName to chrome, so the merged options
		// keep that name.
		DesiredCapabilities capabilities = DesiredCapabilities.chrome();
		capabilities.setCapability("acceptSslCerts", true);

		// The platform enum's text is compared without regard to case, so both "browserstack" and
		// "BROWSERSTACK" select this branch.
		if(TestConfig.getTestConfig().getTestPlatform().toString().equalsIgnoreCase("browserstack")){

			BrowserStackConfig browserStackConfig = BrowserStackConfig.getBrowserStackConfig();
			capabilities.setCapability("browser", "chrome");
			capabilities.setCapability("browser_version", browserStackConfig.getBrowser_version());
			capabilities.setCapability("os", browserStackConfig.getOS());
			capabilities.setCapability("os_version", browserStackConfig.getOSVersion());
			capabilities.setCapability("build", browserStackConfig.getBuild());
			// The project name carries the module, e.g. module "web" gives "Ontop_web".
			// BrowserStackTest finds its sessions by this exact string.
			capabilities.setCapability("project", "Ontop_" + TestConfig.getTestConfig().getModule());
		}

		ChromeOptions options = new ChromeOptions();
		options.addArguments("--disable-notifications");
		options.addArguments("--disable-extensions");
		options.addArguments("disable-infobars");
		options.addArguments("--no-sandbox");
		// merge copies every capability set above into the options, so the BrowserStack keys
		// travel with the Chrome arguments.
		options.merge(capabilities);

		return options;
	}
}
