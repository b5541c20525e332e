/*
 * Runs test classes on a separate thread so that classes meant to fail do not fail the outer test.
 * It saves the system properties and DriverManager.parallel, applies the given overrides, runs
 * TestNG with DriverListener and a result collector, and then puts the saved state back.
 */
package tests;

import driver.DriverManager;

import java.util.Map;
import java.util.Properties;

import listners.DriverListener;

import org.testng.TestListenerAdapter;
import org.testng.TestNG;
import org.testng.xml.XmlSuite;

/**
 * Runs test classes as a TestNG run of their own, with listners.DriverListener and the outer
 * suite's parallel mode, on a thread of their own so the outer test keeps its driver and report
 * entry. Tests that fail on purpose run
 * here and leave the outer build green.
 */
public class NestedRun {

	public static TestListenerAdapter run(Class<?>... classes) throws InterruptedException {
		return runWith(Map.of(), classes);
	}

	/**
	 * Runs with the given system properties set, e.g. module=ios, and puts the old ones back.
	 */
	public static TestListenerAdapter runWith(Map<String, String> properties, Class<?>... classes)
			throws InterruptedException {
		// A copy is taken because System.setProperties below replaces the whole property set with
		// it.
		Properties saved = (Properties) System.getProperties().clone();
		// The parallel mode is saved too, since the nested run may change this static field.
		String parallel = DriverManager.parallel;
		properties.forEach(System::setProperty);
		// Passing false turns off TestNG's default reporters, so the only listeners are the ones
		// added here.
		TestNG testng = new TestNG(false);
		testng.setTestClasses(classes);
		testng.setParallel(XmlSuite.ParallelMode.getValidParallel(parallel));
		testng.addListener(new DriverListener());
		TestListenerAdapter results = new TestListenerAdapter();
		testng.addListener(results);
		// A separate output folder keeps the nested results from overwriting the outer suite's
		// reports.
		testng.setOutputDirectory("target/nested-output");
		// A new thread starts with empty ThreadLocals, so the outer test's driver and Extent entry
		// stay untouched.
		Thread thread = new Thread(testng::run);
		thread.start();
		// join blocks until the nested run ends, so results are complete when they are returned.
		thread.join();
		System.setProperties(saved);
		DriverManager.parallel = parallel;
		return results;
	}
}
