/*
 * Declares a single method for supplying a WebDriver instance.
 */
package driver;

import org.openqa.selenium.WebDriver;

public interface WebDriverSetup {
	public WebDriver getWebDriverObject();
}
