package tests;

import api.APIInit;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.testng.TestListenerAdapter;
import org.testng.annotations.Test;

import tests.nested.FailsOnPurpose;

public class ReportTest extends APIInit {

	@Test
	public void extentReportHoldsListenerEntries() throws Exception {
		Path report = Paths.get("TestReport", "ExtentReport.html");
		Files.deleteIfExists(report);
		TestListenerAdapter results = NestedRun.run(FailsOnPurpose.class);
		verifyEqual(results.getFailedTests().size(), 1);
		String html = Files.readString(report);
		verifyTrue(html.contains("passesOnPurpose Test Case is Passed"));
		verifyTrue(html.contains("failsOnPurpose Test Case is Failed"));
	}
}
