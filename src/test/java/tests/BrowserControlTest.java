/*
 * Drives browser-level actions through TestPage: reload, windows and tabs, alerts, frames,
 * scrolling, and the verify and log helpers. Each test opens the page afresh, so no state carries
 * over from an earlier test.
 */
package tests;

import com.aventstack.extentreports.Status;

import driver.DriverManager;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.testng.Reporter;
import org.testng.annotations.Test;

import pages.TestPage;

import reporting.ExtentTestManager;

import static driver.DriverBase.verifyEqual;
import static driver.DriverBase.verifyFalse;
import static driver.DriverBase.verifyTrue;
import static org.testng.Assert.expectThrows;

public class BrowserControlTest {

	/**
	 * Runs JavaScript on this thread's driver. Numbers come back as Long and an undefined result
	 * as null.
	 */
	private Object script(String script) {
		return ((JavascriptExecutor) DriverManager.getWebDriver()).executeScript(script);
	}

	@Test
	public void reload() {
		TestPage page = TestPage.open();
		// A window variable lasts only until the next page load, so it shows whether the reload
		// really happened.
		script("window.marker = 1");
		page.reloadCurrentPage();
		verifyEqual(script("return typeof window.marker"), "undefined");
	}

	@Test
	public void windowsAndTabs() {
		TestPage page = TestPage.open();
		WebDriver driver = DriverManager.getWebDriver();
		// The handle is saved before any new window opens, so switchToNextWindow can skip it and
		// find the new one.
		String main = page.getMainWindow();
		page.openNewTabInBrowser();
		page.switchToNextWindow(main);
		// A newly opened tab has no page, so its URL is about:blank.
		verifyEqual(driver.getCurrentUrl(), "about:blank");
		// close() shuts only the current window and leaves the driver pointing at a closed handle,
		// so it must switch back before the next command.
		driver.close();
		page.switchToParentWindow(main);
		page.clickOnElement(page.newWindowLink);
		page.switchToNextWindow(main);
		verifyEqual(driver.getTitle(), "Child");
		driver.close();
		page.switchToParentWindow(main);
		verifyEqual(driver.getTitle(), "Test Page");
	}

	@Test
	public void alerts() {
		TestPage page = TestPage.open();
		page.clickOnElement(page.alertButton);
		verifyEqual(page.getAlertText(), "Hello");
		page.acceptAlert();
		page.clickOnElement(page.confirmButton);
		// Dismissing the confirm makes the page write "dismissed" into the result element.
		page.rejectAlert();
		verifyEqual(page.getElementText(TestPage.RESULT), "dismissed");
		page.clickOnElement(page.promptButton);
		// The text typed into the prompt comes back in the result element once the prompt is
		// accepted.
		page.sendTextInAlert("Ada");
		page.acceptAlert();
		verifyEqual(page.getElementText(TestPage.RESULT), "Ada");
	}

	@Test
	public void frames() {
		TestPage page = TestPage.open();
		// Index 0 is the page's first frame, the same one that is then reached by id and by
		// element.
		page.switchFrameUsingIndex(0);
		verifyEqual(page.getElementText(TestPage.IN_FRAME), "Inside the frame");
		// Frame switches start from the current frame, so the driver has to return to the top
		// before switching again.
		page.switchToMainFrame();
		page.switchFrameUsingId("frame");
		verifyTrue(page.isElementDisplayed(TestPage.IN_FRAME));
		page.switchToMainFrame();
		page.switchFrameUsingElement(page.frame);
		verifyTrue(page.isElementDisplayed(TestPage.IN_FRAME));
		page.switchToMainFrame();
		verifyEqual(page.getElementText(TestPage.TITLE), "Test Page");
	}

	@Test
	public void scrolling() {
		TestPage page = TestPage.open();
		page.scroll(0, 500);
		// The value is compared as a Long because executeScript returns whole numbers that way.
		verifyEqual(script("return window.pageYOffset"), 500L);
		page.scroll(page.bottom);
		// Scrolling to the bottom element must end lower than the earlier 500 pixel offset.
		verifyTrue((Long) script("return window.pageYOffset") > 500L);
	}

	@Test
	public void checksAndLogging() {
		TestPage page = TestPage.open();
		verifyTrue(true);
		verifyFalse(false);
		verifyEqual("same", "same");
		// A failed verify throws AssertionError, so expectThrows can catch it and the test itself
		// keeps passing.
		expectThrows(AssertionError.class, () -> verifyTrue(false));
		expectThrows(AssertionError.class, () -> verifyFalse(true));
		expectThrows(AssertionError.class, () -> verifyEqual("one", "other"));
		// One log call must reach both TestNG's Reporter output and this thread's Extent entry,
		// with the WARNING status kept.
		page.log("a logged step", Status.WARNING);
		verifyTrue(Reporter.getOutput(Reporter.getCurrentTestResult()).contains("a logged step"));
		verifyTrue(ExtentTestManager.getTest().getModel().getLogs().stream()
				.anyMatch(log -> log.getDetails().equals("a logged step") && log.getStatus() == Status.WARNING));
	}
}
