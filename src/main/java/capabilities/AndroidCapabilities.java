/*
 * Builds the Appium capability set for an Android app session. Shared settings come from
 * GlobalConstants, then either BrowserStack device and build values or a local device's ID, OS and
 * app file path are added, depending on the configured test platform. GlobalConstants.appPackage
 * and appActivity must be set before calling.
 */
package capabilities;

import config.AndroidDeviceConfig;
import config.BrowserStackConfig;
import config.TestConfig;

import constants.GlobalConstants;

import java.io.File;

import org.openqa.selenium.remote.DesiredCapabilities;

public class AndroidCapabilities {

	public static DesiredCapabilities setCapability (String AppName) {
		
		DesiredCapabilities capabilities =new DesiredCapabilities();
		capabilities.setCapability("appPackage", GlobalConstants.appPackage);
		capabilities.setCapability("appActivity", GlobalConstants.appActivity);
		// Appium reads newCommandTimeout in seconds, so an idle session is kept for about 1000
		// seconds.
		capabilities.setCapability("newCommandTimeout", 1000);
		capabilities.setCapability("resetKeyboard", true);
		capabilities.setCapability("autoGrantPermissions", true);
		capabilities.setCapability("unicodeKeyboard", true);
		
		// Alert auto-accepting is added only when the host OS name contains "windows", in any
		// letter case.
		if(System.getProperty("os.name").toLowerCase().contains("windows"))
		{
			capabilities.setCapability("autoAcceptAlerts", true);
		}
		
		capabilities.setCapability("automationName", "UiAutomator2");
		capabilities.setCapability("noReset", false);
		
		
		if(TestConfig.getTestConfig().getTestPlatform().toString().equalsIgnoreCase("browserstack")){
			
			 BrowserStackConfig browserStackConfig = BrowserStackConfig.getBrowserStackConfig();
			 capabilities.setCapability("app", browserStackConfig.getApp());
			 capabilities.setCapability("device", browserStackConfig.getDevice());
			 capabilities.setCapability("os_version", browserStackConfig.getOSVersion());
			 capabilities.setCapability("build", browserStackConfig.getBuild());
			 capabilities.setCapability("project", "Ontop_" + TestConfig.getTestConfig().getModule());
		}else {
			AndroidDeviceConfig deviceConfig = new AndroidDeviceConfig();
			capabilities.setCapability("deviceName", deviceConfig.getDeviceID());
			// The app is looked up under ./applications relative to the working directory; for
			// AppName "app.apk" the absolute path ends in applications/app.apk.
			File file = new File("./applications" + File.separator + AppName);
			capabilities.setCapability("app", file.getAbsolutePath());
			capabilities.setCapability("platformVersion", deviceConfig.getPlatformVersion());
			capabilities.setCapability("platformName", deviceConfig.getPlatformOS());
			
		}
		
		return capabilities;
		
	}
	 
}
