/*
 * Keeps one web driver and one Android driver per thread, so parallel tests each see only the
 * driver they set. A getter returns null on a thread that has not set one.
 */
package driver;

import io.appium.java_client.MobileElement;
import io.appium.java_client.android.AndroidDriver;

import org.openqa.selenium.WebDriver;

public class DriverManager {
	
	private static final ThreadLocal<WebDriver> DRIVER = new ThreadLocal<>();
	private static final ThreadLocal<AndroidDriver<MobileElement>> ANDROID_DRIVER = new ThreadLocal<>();
	public static String parallel;
	
	public static void setDriver(WebDriver driver) {
		DRIVER.set(driver);
	}

	public static WebDriver getWebDriver() {
		return DRIVER.get();
	}
	
	
	public static void setAndroidDriver(AndroidDriver<MobileElement> driver) {
		ANDROID_DRIVER.set(driver);
	}

	public static AndroidDriver<MobileElement> getAndroidDriver() {
		return ANDROID_DRIVER.get();
	}

}
