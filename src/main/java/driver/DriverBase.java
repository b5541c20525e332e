/*
 * Base class for page, screen and API classes. The constructor binds the current thread's web or
 * Android driver from DriverManager according to the configured module. The methods wrap WebDriver
 * actions for windows, alerts, frames and scrolling, plus assertions and one logger for TestNG,
 * Extent and Allure. Drivers must already be stored in DriverManager on the same thread when a
 * subclass is built.
 */
package driver;

import com.aventstack.extentreports.Status;

import config.TestConfig;

import constants.GlobalConstants;

import io.appium.java_client.MobileElement;
import io.appium.java_client.android.AndroidDriver;
import io.qameta.allure.Allure;
import io.restassured.specification.RequestSpecification;

import java.util.Map;
import java.util.Set;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.support.PageFactory;
import org.openqa.selenium.support.pagefactory.AjaxElementLocatorFactory;
import org.testng.Assert;
import org.testng.Reporter;

import reporting.ExtentTestManager;

public class DriverBase {

	WebDriver driver;
	/**
	 * Runs during field initialization before the constructor body, so it is read from
	 * DriverManager for every module, not only android.
	 */
	public AndroidDriver<MobileElement> mobileDriver = DriverManager.getAndroidDriver();
	
	public RequestSpecification request;
	

	protected DriverBase() {
		try {
			
			// Lower-casing lets "Web" or "WEB" match; a module outside the three cases leaves the
			// web driver null.
			switch (TestConfig.getTestConfig().getModule().toLowerCase()) {

			case "web":
				driver = DriverManager.getWebDriver();
				if(driver == null)
				{
					// This exception is caught below, so construction still finishes with a null
					// driver and only a stack trace is printed.
					throw new IllegalArgumentException ("Driver object is null");
				}
				// Annotated elements are then located lazily, with each lookup retrying for up to
				// MAX_WAIT_TIME_IN_SEC seconds.
				PageFactory.initElements(new AjaxElementLocatorFactory(driver, GlobalConstants.MAX_WAIT_TIME_IN_SEC), this);
				break;

			case "android":
				mobileDriver = DriverManager.getAndroidDriver();
				if(mobileDriver == null)
				{
					throw new IllegalArgumentException ("Driver object is null");
				}
				break;
				
			case "api":
				break;

			}
		} catch (Exception e) {
			e.printStackTrace();
			
		}
	}


	public void reloadCurrentPage() {
		driver.navigate().refresh();
	}

	public String getMainWindow() {
		return driver.getWindowHandle();
	}

	public void switchToParentWindow(String parentWindow) {
		driver.switchTo().window(parentWindow);
	}

	public void switchToNextWindow(String parentWindow) {
		Set<String> childWindows = driver.getWindowHandles();
		// Switches to every handle other than the parent in turn, so with several child windows
		// the active one ends up as the last in the set's iteration order.
		for (String window : childWindows) {
			if (!window.equalsIgnoreCase(parentWindow)) {
				driver.switchTo().window(window);
			}
		}
	}

	public void acceptAlert() {
		driver.switchTo().alert().accept();
	}

	public void rejectAlert() {
		driver.switchTo().alert().dismiss();
	}

	public String getAlertText() {
		return driver.switchTo().alert().getText();
		
	}

	public void sendTextInAlert(String value) {
		driver.switchTo().alert().sendKeys(value);
	}
	
	public void openNewTabInBrowser() {
		((JavascriptExecutor) driver).executeScript("window.open()");
	}
	
	/**
	 * Scrolls the window by a pixel offset; scroll(0, 500) moves the page 500 pixels down.
	 */
	public void scroll(int x, int y ) {
		((JavascriptExecutor)driver).
		executeScript("window.scrollBy("+x+","+y+")","");
	}

	public void switchFrameUsingIndex (int frameIndex) {
		driver.switchTo().frame(frameIndex);
	}	
	
	public void switchFrameUsingId (String frame) {
		driver.switchTo().frame(frame);
	}	
	
	public void switchFrameUsingElement (WebElement locator) {
		WebElement element = null;
		String message ="";
		Map<WebElement, String> elementState = new WebDriverWaits().waitForElementState(locator, GlobalConstants.Condition.isDisplayed);
		// Only the last entry of the returned map is kept; a null element or a failed switch
		// becomes a RuntimeException carrying the wait message and the locator.
		for (Map.Entry<WebElement, String> entry : elementState.entrySet()) {
			element=entry.getKey();
			message= entry.getValue();
		}
		try {
			if(element == null)
			{
				throw new Exception();
			}
			driver.switchTo().frame(element);

		} catch (Exception e) {
			String ExceptionMessage = "Click on Element is failed: " + message + ":  by : " + locator;
			throw new RuntimeException (ExceptionMessage);

		}
	}
	
	public void switchToMainFrame() {
		driver.switchTo().parentFrame();
		
	}
	
	public static void verifyTrue(boolean result ) {
		Assert.assertTrue(result);
	}
	
	public static void verifyEqual(Object obj1, Object obj2) {
		Assert.assertEquals(obj1, obj2);
	}
	
	public static void verifyFalse(boolean result ) {
		Assert.assertFalse(result);
	}
	
	// a log method will print testng reports, extent report & allure report in
	// one shot
	public synchronized void log(String message, Status... status) {
		Status logStatus = null;
		// Only the first status is used, and a call with none logs at INFO.
		if (status.length == 0) {
			logStatus = Status.INFO;
		} else {
			logStatus = status[0];
		}
		Reporter.log(message);
		ExtentTestManager.getTest().log(logStatus, message);
		allureLog(message);

	}

	public static void allureLog(io.qameta.allure.model.Status status, String logData) {
		Allure.step(logData, status);
	}

	public static void allureLog(String message) {
		Allure.step(message);
	}



	public void scroll(WebElement element) {
		// Uses the thread's driver from DriverManager rather than the driver field, hovering first
		// and then scrolling the element into view with JavaScript.
		new Actions(DriverManager.getWebDriver()).moveToElement(element).build().perform();

		JavascriptExecutor executor = (JavascriptExecutor)DriverManager.getWebDriver();
		executor.executeScript("arguments[0].scrollIntoView();", element);
	
	}
}
