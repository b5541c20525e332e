/*
 * Stores the URL, capabilities and session id of the driver DriverManager holds in static fields,
 * so the outer test can read them after the nested run ends.
 */
package tests.nested;

import driver.DriverManager;

import org.openqa.selenium.Capabilities;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.testng.annotations.Test;

/**
 * Keeps what the session the listener opened answers, run only through tests.NestedRun.
 */
public class RecordsSession {

	public static String url;
	public static Capabilities capabilities;
	public static String sessionId;

	@Test
	public void recordsSession() {
		// The web driver is used if there is one; otherwise the Android driver is used, and either
		// is cast to RemoteWebDriver.
		RemoteWebDriver driver = (RemoteWebDriver) (DriverManager.getWebDriver() != null ? DriverManager.getWebDriver()
				: DriverManager.getAndroidDriver());
		url = driver.getCurrentUrl();
		capabilities = driver.getCapabilities();
		sessionId = driver.getSessionId().toString();
	}
}
