/*
 * Owns the single ExtentReports object of the run and attaches the HTML report writer the first
 * time it is requested.
 */
package reporting;

import com.aventstack.extentreports.ExtentReports;
import com.aventstack.extentreports.reporter.ExtentSparkReporter;

import java.io.File;

public class ExtentManager {

	private static ExtentReports extent;

	/**
	 * The one ExtentReports of the run; each flush writes TestReport/ExtentReport.html.
	 */
	public static synchronized ExtentReports getInstance() {
		// The method is synchronized, so parallel test threads that ask at the same time still
		// share one report object.
		if (extent == null) {
			extent = new ExtentReports();
			// The path is built from the working directory, e.g.
			// <user.dir>/TestReport/ExtentReport.html, which ReportTest reads as a relative path.
			extent.attachReporter(new ExtentSparkReporter(System.getProperty("user.dir") + File.separator + "TestReport"
					+ File.separator + "ExtentReport.html"));
		}
		return extent;
	}
}
