/*
 * Gives the nested run a known outcome of one pass and one failure.
 */
package tests.nested;

import driver.DriverBase;

import org.testng.annotations.Test;

/**
 * One passing test, then one failing test, run only through tests.NestedRun: no suite lists this
 * class.
 */
public class FailsOnPurpose {

	@Test
	public void passesOnPurpose() {
		DriverBase.verifyTrue(true);
	}

	/**
	 * Priority 1 runs it after the passing test.
	 */
	@Test(priority = 1)
	public void failsOnPurpose() {
		DriverBase.verifyEqual("actual", "expected");
	}
}
