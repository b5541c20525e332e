/*
 * Produces Edge capabilities for any platform with JavaScript on, adding BrowserStack browser, OS
 * and build keys only when that is the configured test platform. setEdgeOptions wraps the same set
 * in EdgeOptions for driver creation.
 */
package capabilities;

import config.BrowserStackConfig;
import config.TestConfig;

import org.openqa.selenium.Platform;
import org.openqa.selenium.edge.EdgeOptions;
import org.openqa.selenium.remote.DesiredCapabilities;

public class EdgeCapabilities {

	public static DesiredCapabilities setEdgeCapabilities() {
		

		DesiredCapabilities capabilities = DesiredCapabilities.edge();
	
		capabilities.setPlatform(Platform.ANY);
		capabilities.setJavascriptEnabled(true);
		
		// The platform's string form is compared ignoring case, so a local run gets only the base
		// settings.
		if(TestConfig.getTestConfig().getTestPlatform().toString().equalsIgnoreCase("browserstack")){
			
			BrowserStackConfig browserStackConfig = BrowserStackConfig.getBrowserStackConfig();
			capabilities.setCapability("browser", "edge");
			capabilities.setCapability("browser_version", browserStackConfig.getBrowser_version());
			capabilities.setCapability("os", browserStackConfig.getOS());
			capabilities.setCapability("os_version", browserStackConfig.getOSVersion());
			capabilities.setCapability("build", browserStackConfig.getBuild());
			// The project name is the fixed "Ontop_" prefix plus the configured module, so module
			// "web" gives "Ontop_web".
			capabilities.setCapability("project", "Ontop_" + TestConfig.getTestConfig().getModule());
		}
		
		return capabilities;
	}

	
	/**
	 * Merges the result of setEdgeCapabilities into the options. When BrowserStack is the platform,
	 * the options carry its keys too.
	 */
	public static EdgeOptions setEdgeOptions() {
	
		EdgeOptions options = new EdgeOptions();
	
		DesiredCapabilities capabilities = setEdgeCapabilities();
		options.merge(capabilities);
		return options;
	}
}
