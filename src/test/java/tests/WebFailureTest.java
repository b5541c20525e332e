/*
 * Runs two deliberately small test classes through a nested TestNG run and checks what that run
 * leaves behind. The failure test first clears the dated screenshot folder and the report copy
 * folder and counts the Allure PNG attachments. It then expects one failure, one screenshot in
 * each folder, more attachments than before, and matching entries in the Extent HTML report. The
 * environment test passes an "environment" parameter and reads the URL that RecordsSession kept in
 * a static field.
 */
package tests;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.testng.annotations.Test;

import tests.nested.FailsOnPurpose;
import tests.nested.RecordsSession;

import utils.DateTimeUtils;

import static driver.DriverBase.verifyEqual;
import static driver.DriverBase.verifyTrue;

public class WebFailureTest {

	/**
	 * Counts files ending in "-attachment.png" in allure-results; File.list returns null when the
	 * folder is missing, which counts as zero.
	 */
	private static int attachments() {
		String[] files = new File("allure-results").list((dir, name) -> name.endsWith("-attachment.png"));
		return files == null ? 0 : files.length;
	}

	@Test
	public void failureLeavesScreenshotsAndReportEntries() throws Exception {
		String testClass = FailsOnPurpose.class.getName();
		File shots = new File("test-output/FailureScreenShots/" + testClass + "/" + DateTimeUtils.getCurrentDateTime("dd_MM_yyyy"));
		File copies = new File("TestReport/screenshots/" + testClass);
		// Clearing both folders first lets the checks expect exactly one screenshot, since an
		// earlier run on the same day would otherwise leave files in them.
		FileUtils.deleteQuietly(shots);
		FileUtils.deleteQuietly(copies);
		// allure-results is not cleared, so this check is relative: only the rise in the count is
		// tested.
		int attachmentsBefore = attachments();

		verifyEqual(NestedRun.run(FailsOnPurpose.class).getFailedTests().size(), 1);

		String[] shot = shots.list((dir, name) -> name.startsWith("failsOnPurpose_") && name.endsWith(".png"));
		verifyEqual(shot.length, 1);
		verifyEqual(copies.list((dir, name) -> name.startsWith("failsOnPurpose") && name.endsWith(".png")).length, 1);
		verifyTrue(attachments() > attachmentsBefore);
		String report = Files.readString(Paths.get("TestReport", "ExtentReport.html"));
		verifyTrue(report.contains("failsOnPurpose Test Case is Failed"));
		// The report must point at the screenshot by class name, dated folder name and file name,
		// in that order.
		verifyTrue(report.contains(testClass + "/" + shots.getName() + "/" + shot[0]));
		// All whitespace is removed so that the Browser row matches however the report's table
		// cells are laid out.
		verifyTrue(report.replaceAll("\\s", "").contains("<td>Browser</td><td>chrome</td>"));
	}

	@Test
	public void listenerOpensChosenEnvironment() throws Exception {
		NestedRun.runWith(Map.of("environment", "dev"), RecordsSession.class);
		verifyEqual(RecordsSession.url, "http://localhost:8080/dev/");
	}
}
