/*
 * Waits on an element until a condition holds. A WebElement already found is re-checked on each
 * poll; a By locator is looked up again each time. The waiting always goes through the private
 * waitFor, which turns a timeout or driver error into a result map instead of an exception.
 */
package driver;

import constants.GlobalConstants;

import java.util.Collections;
import java.util.Map;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedCondition;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * Waits on the current thread's driver for up to GlobalConstants.MAX_WAIT_TIME_IN_SEC. The
 * returned map holds one entry: the element and a message when the condition holds, or a null
 * key and the reason when the wait fails.
 */
public class WebDriverWaits {

	/**
	 * Used when the caller holds a WebElement. Every condition other than isDisplayed and
	 * isClickable only checks that the element can still be reached.
	 */
	public Map<WebElement, String> waitForElementState(WebElement element, GlobalConstants.Condition condition) {
		switch (condition) {
		case isDisplayed:
			return waitFor(ExpectedConditions.visibilityOf(element), condition);
		case isClickable:
			return waitFor(ExpectedConditions.elementToBeClickable(element), condition);
		default:
			// Reading the tag name locates the element, so an absent one keeps the wait polling.
			return waitFor(driver -> element.getTagName() != null ? element : null, condition);
		}
	}

	/**
	 * The locator is resolved on every poll, so an element that appears late is still found.
	 */
	public Map<WebElement, String> waitForElementState(By by, GlobalConstants.Condition condition) {
		switch (condition) {
		case isDisplayed:
			return waitFor(ExpectedConditions.visibilityOfElementLocated(by), condition);
		case isClickable:
			return waitFor(ExpectedConditions.elementToBeClickable(by), condition);
		default:
			// Presence only needs the element in the DOM; it may still be hidden.
			return waitFor(ExpectedConditions.presenceOfElementLocated(by), condition);
		}
	}

	/**
	 * A new WebDriverWait is built on each call, using whichever driver DriverManager holds for
	 * the calling thread. The waiting rules therefore never carry over between threads.
	 */
	private Map<WebElement, String> waitFor(ExpectedCondition<WebElement> expected, GlobalConstants.Condition condition) {
		try {
			WebElement element = new WebDriverWait(DriverManager.getWebDriver(), GlobalConstants.MAX_WAIT_TIME_IN_SEC)
					.until(expected);
			// The key is the element the condition returned, which for By conditions is the
			// freshly located element.
			return Collections.singletonMap(element, "Element condition " + condition + " is met");
		} catch (WebDriverException e) {
			// A timeout surfaces as a TimeoutException, a WebDriverException, and lands here.
			// Callers must test for the null key. For example, a missing id gives a message
			// containing "waiting for visibility of element located by By.id: missing".
			return Collections.singletonMap(null, e.getMessage());
		}
	}
}
