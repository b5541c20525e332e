/*
 * Checks the Android session that the suite opens. The test compares its capabilities with
 * android.xml, checks the screenshot taken for a failing nested test, and checks that module ios
 * still runs on the Android driver.
 */
package tests;

import config.AndroidDeviceConfig;

import constants.GlobalConstants;

import driver.DriverBase;
import driver.DriverManager;

import io.restassured.RestAssured;

import java.io.File;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.openqa.selenium.Capabilities;
import org.testng.annotations.Test;

import tests.nested.FailsOnPurpose;
import tests.nested.RecordsSession;

import utils.DateTimeUtils;

import static driver.DriverBase.verifyEqual;
import static driver.DriverBase.verifyTrue;

public class AndroidSessionTest {

	/** A page class of the app, as users write them. */
	public static class AppScreen extends DriverBase {
	}

	@Test
	public void sessionWithDeviceAndAppSettings() {
		AppScreen screen = new AppScreen();
		// Compared by reference: the page must hold the very driver that DriverManager keeps for
		// this thread.
		verifyTrue(screen.mobileDriver == DriverManager.getAndroidDriver());
		Capabilities capabilities = screen.mobileDriver.getCapabilities();
		AndroidDeviceConfig device = new AndroidDeviceConfig();
		// deviceName is expected to carry the deviceID value from android.xml.
		verifyEqual(capabilities.getCapability("deviceName"), device.getDeviceID());
		verifyEqual(capabilities.getCapability("platformVersion"), device.getPlatformVersion());
		verifyEqual(capabilities.getCapability("appPackage"), "com.example.undertest");
		verifyEqual(capabilities.getCapability("appActivity"), "com.example.undertest.MainActivity");
		verifyEqual(capabilities.getCapability("app"), new File("./applications/undertest-qa.apk").getAbsolutePath());
		verifyEqual(GlobalConstants.appiumURL.toString(), "http://127.0.0.1:4723/wd/hub");
	}

	@Test
	public void failureScreenshotFromAndroidDriver() throws Exception {
		// Screenshots are filed by the failing class's full name and today's date, e.g.
		// .../tests.nested.FailsOnPurpose/05_03_2024.
		File shots = new File("test-output/FailureScreenShots/" + FailsOnPurpose.class.getName() + "/"
				+ DateTimeUtils.getCurrentDateTime("dd_MM_yyyy"));
		// The folder is emptied first, so the count below only counts files from this nested run.
		FileUtils.deleteQuietly(shots);
		verifyEqual(NestedRun.run(FailsOnPurpose.class).getFailedTests().size(), 1);
		// One failed test must leave exactly one screenshot file.
		verifyEqual(shots.list().length, 1);
	}

	@Test
	public void iosModuleRunsOnAndroidDriver() throws Exception {
		// Only during the nested run does the system property module=ios apply; NestedRun restores
		// the old properties afterwards.
		NestedRun.runWith(Map.of("module", "ios"), RecordsSession.class);
		// UiAutomator2 shows that the ios module was served by an Android driver.
		verifyEqual(RecordsSession.capabilities.getCapability("automationName"), "UiAutomator2");
		// the listener quit the driver at the end of that suite
		verifyEqual(RestAssured.get(GlobalConstants.appiumURL + "/sessions").path("value." + RecordsSession.sessionId + ".ended"), true);
	}
}
