/*
 * Produces Firefox capabilities that accept SSL certificates, with BrowserStack keys added only on
 * that platform. setFirefoxOptions folds them into FirefoxOptions together with arguments that
 * turn off notifications and info bars.
 */
package capabilities;

import config.BrowserStackConfig;
import config.TestConfig;

import org.openqa.selenium.firefox.FirefoxOptions;
import org.openqa.selenium.remote.DesiredCapabilities;

public class FirefoxCapabilities {
	
	public static DesiredCapabilities setFireFoxCapabilities() {
		
		DesiredCapabilities capabilities = DesiredCapabilities.firefox();
		capabilities.setCapability("acceptSslCerts", true);
		
		// Same platform test as the Edge builder: the string form is compared ignoring case, and
		// any other platform keeps only the certificate setting.
		if(TestConfig.getTestConfig().getTestPlatform().toString().equalsIgnoreCase("browserstack")){
			
			BrowserStackConfig browserStackConfig = BrowserStackConfig.getBrowserStackConfig();
			capabilities.setCapability("browser", "firefox");
			capabilities.setCapability("browser_version", browserStackConfig.getBrowser_version());
			capabilities.setCapability("os", browserStackConfig.getOS());
			capabilities.setCapability("os_version", browserStackConfig.getOSVersion());
			capabilities.setCapability("build", browserStackConfig.getBuild());
			capabilities.setCapability("project", "Ontop_" + TestConfig.getTestConfig().getModule());
		}
		return capabilities;
	}

	public static FirefoxOptions setFirefoxOptions() {
	
		FirefoxOptions options = new FirefoxOptions();
		options.setCapability("gecko", true);
		options.addArguments("--disable-notifications");
		options.addArguments("--disable-extenstions");
		options.addArguments("disable-infobars");
		DesiredCapabilities capabilities = setFireFoxCapabilities();
		// Merging last puts the desired capabilities, including any BrowserStack keys, into the
		// options returned.
		options.merge(capabilities);
	
		return options;
	}
}
