/*
 * Creates the configured web or Android driver by looking up the matching driver type and asking
 * it to build the session.
 */
package driver;

import config.TestConfig;

import io.appium.java_client.MobileElement;
import io.appium.java_client.android.AndroidDriver;

import org.openqa.selenium.WebDriver;

public class DriverFactory {

	public static WebDriver createDriver(TestConfig config) {

		try {
			return WebDriverType.valueOf(config.getTestPlatform(), config.getTestModule()).getWebDriverObject();

		} catch (Exception e) {
			throw e;
		}
	}
	
	public static AndroidDriver<MobileElement> createAndroidDriver (TestConfig config) {

		try {
			// An unmatched platform and module pair makes valueOf return null, so this call throws
			// a NullPointerException, which is rethrown unchanged.
			return AndroidDriverType.valueOf(config.getTestPlatform(), config.getTestModule()).getAndroidDriverObject();

		} catch (Exception e) {
			throw e;
		}
	}
}
