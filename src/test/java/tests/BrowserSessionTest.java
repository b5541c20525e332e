/*
 * Checks that the driver given to each browser-parameterised test is already on the configured
 * URL. It also checks that the driver reports the same browser name that the matching capabilities
 * builder produces.
 */
package tests;

import capabilities.ChromeCapabilities;
import capabilities.EdgeCapabilities;
import capabilities.FirefoxCapabilities;

import constants.GlobalConstants;

import driver.DriverManager;

import java.util.Map;
import java.util.function.Supplier;

import org.openqa.selenium.Capabilities;
import org.openqa.selenium.HasCapabilities;
import org.openqa.selenium.WebDriver;
import org.testng.annotations.Parameters;
import org.testng.annotations.Test;

import utils.ConfigReader;

import static driver.DriverBase.verifyEqual;

public class BrowserSessionTest {

	/**
	 * Each builder is called only when needed; only its browser name is used for the comparison.
	 */
	private static final Map<String, Supplier<Capabilities>> BUILT = Map.of("chrome",
			ChromeCapabilities::setChromeOptions, "firefox", FirefoxCapabilities::setFirefoxOptions, "edge",
			EdgeCapabilities::setEdgeOptions);

	@Test
	@Parameters("browser")
	public void sessionReachesConfiguredUrl(String browser) {
		WebDriver driver = DriverManager.getWebDriver();
		// No navigation happens in this test, so the session must already be at QA.properties' URL
		// when the test starts.
		verifyEqual(driver.getCurrentUrl(), ConfigReader.getPropertyValue(GlobalConstants.configFolder + "/QA.properties", "URL"));
		verifyEqual(((HasCapabilities) driver).getCapabilities().getBrowserName(), BUILT.get(browser).get().getBrowserName());
	}
}
