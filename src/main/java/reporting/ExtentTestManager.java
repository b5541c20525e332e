/*
 * Each thread creates its own report entry here and reads it back later, while the shared
 * ExtentReports from ExtentManager gathers all entries.
 */
package reporting;

import com.aventstack.extentreports.ExtentTest;

/**
 * Keeps the Extent test of each thread, so parallel tests log to their own entries.
 */
public class ExtentTestManager {

	private static final ThreadLocal<ExtentTest> TEST = new ThreadLocal<>();

	/**
	 * Synchronized because createTest adds to the one report that all threads share.
	 */
	public static synchronized ExtentTest startTest(String testName) {
		TEST.set(ExtentManager.getInstance().createTest(testName));
		return TEST.get();
	}

	public static ExtentTest getTest() {
		return TEST.get();
	}

	/**
	 * Removing the entry keeps a reused thread from logging into a finished test's entry.
	 */
	public static void endTest() {
		TEST.remove();
	}
}
