/*
 * Checks that the HTML Extent report written during a nested run holds the passed and failed
 * entries that the listener adds.
 */
package tests;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.testng.TestListenerAdapter;
import org.testng.annotations.Test;

import tests.nested.FailsOnPurpose;

import static driver.DriverBase.verifyEqual;
import static driver.DriverBase.verifyTrue;

public class ReportTest {

	@Test
	public void extentReportHoldsListenerEntries() throws Exception {
		Path report = Paths.get("TestReport", "ExtentReport.html");
		// The old report is deleted first, so anything read below was written by this nested run.
		Files.deleteIfExists(report);
		TestListenerAdapter results = NestedRun.run(FailsOnPurpose.class);
		// The nested class must give exactly one failure, with its passing test alongside it.
		verifyEqual(results.getFailedTests().size(), 1);
		String html = Files.readString(report);
		// These texts come from the test listener's entries, not from the tests themselves.
		verifyTrue(html.contains("passesOnPurpose Test Case is Passed"));
		verifyTrue(html.contains("failsOnPurpose Test Case is Failed"));
	}
}
