/*
 * Looks up the hub's session list with the account in BrowserStackConfig. It selects sessions by
 * the recorded reason text and the project name, then checks that their capabilities match the
 * config.
 */
package tests;

import config.BrowserStackConfig;

import driver.AndroidDriverType;
import driver.WebDriverType;

import io.restassured.RestAssured;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.openqa.selenium.WebDriverException;
import org.testng.annotations.Test;

import tests.nested.FailsOnPurpose;

import static driver.DriverBase.verifyEqual;
import static driver.DriverBase.verifyFalse;
import static org.testng.Assert.expectThrows;

/**
 * Reads back what the BrowserStack hub recorded; runs after the suite's browser sessions.
 */
public class BrowserStackTest {

	private final BrowserStackConfig config = BrowserStackConfig.getBrowserStackConfig();

	/**
	 * The sessions the hub marked with this reason, for one project.
	 */
	private List<Map<?, ?>> sessions(String reason, String project) {
		// The "value" map is keyed by session id, and each entry holds that session's reason,
		// ended flag and capabilities.
		Map<String, Map<?, ?>> sessions = RestAssured.given().auth().preemptive()
				.basic(config.getUsername(), config.getKey()).get("https://hub-cloud.browserstack.com/wd/hub/sessions")
				.path("value");
		// A session must match both the reason and the project, so sessions from other modules or
		// tests are left out.
		return sessions.values().stream().filter(session -> reason.equals(session.get("reason")))
				.filter(session -> project.equals(((Map<?, ?>) session.get("capabilities")).get("project")))
				.collect(Collectors.toList());
	}

	@Test
	public void webSessionsCarryCapabilitiesAndPassedStatus() {
		Set<Object> browsers = new HashSet<>();
		// The reason text is built from the test name and result, and "Ontop_web" is the project
		// ChromeCapabilities builds for module web.
		for (Map<?, ?> session : sessions("Testcase sessionReachesConfiguredUrl is Passed", "Ontop_web")) {
			Map<?, ?> capabilities = (Map<?, ?>) session.get("capabilities");
			browsers.add(capabilities.get("browser"));
			verifyEqual(capabilities.get("browser_version"), config.getBrowser_version());
			verifyEqual(capabilities.get("os"), config.getOS());
			verifyEqual(capabilities.get("os_version"), config.getOSVersion());
			verifyEqual(capabilities.get("build"), config.getBuild());
			// in a parallel suite the listener quits each test's driver after it
			verifyEqual(session.get("ended"), true);
		}
		// A set of exactly these three names requires a passing session from every browser, with
		// nothing else among them.
		verifyEqual(browsers, Set.of("chrome", "firefox", "edge"));
	}

	@Test
	public void failedStatusReachesHub() throws Exception {
		// The nested run's failing test has to leave a session marked Failed on the hub.
		NestedRun.run(FailsOnPurpose.class);
		verifyFalse(sessions("Testcase failsOnPurpose is Failed", "Ontop_web").isEmpty());
	}

	@Test
	public void androidSessionWithStatus() throws Exception {
		// With module android the project name becomes Ontop_android, which keeps these sessions
		// apart from the web ones.
		NestedRun.runWith(Map.of("module", "android"), FailsOnPurpose.class);
		List<Map<?, ?>> android = sessions("Testcase failsOnPurpose is Failed", "Ontop_android");
		verifyFalse(android.isEmpty());
		for (Map<?, ?> session : android) {
			Map<?, ?> capabilities = (Map<?, ?>) session.get("capabilities");
			verifyEqual(capabilities.get("app"), config.getApp());
			verifyEqual(capabilities.get("device"), config.getDevice());
			verifyEqual(capabilities.get("os_version"), config.getOSVersion());
			verifyEqual(capabilities.get("build"), config.getBuild());
		}
	}

	@Test
	public void wrongCredentialsGetNoSession() {
		// getKey rereads its value, so this property reaches the very next session request.
		System.setProperty("key", "wrong-key");
		try {
			// The web driver type throws when the hub refuses the key, but the Android driver type
			// returns null instead.
			expectThrows(WebDriverException.class, WebDriverType.BROWSERSTACK_CHROME::getWebDriverObject);
			verifyEqual(AndroidDriverType.BROWSERSTACK_ANDROID.getAndroidDriverObject(), null);
		} finally {
			// The property is cleared in finally, so later sessions use the key from the file
			// again.
			System.clearProperty("key");
		}
	}
}
