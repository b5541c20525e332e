/*
 * Tests the API helpers against the local service. They get a token, make authorised calls with
 * JSON bodies built from a string and from a file, check the refusals, and check that the
 * environment property chooses the base URL.
 */
package tests;

import api.APIInit;

import constants.GlobalConstants;

import io.restassured.response.Response;

import java.io.File;

import org.testng.annotations.Test;

public class APITest extends APIInit {

	/**
	 * This posts form parameters for user "tester" to /oauth/token, sent with the fixed
	 * authorization value rather than a bearer token.
	 */
	private Response requestToken(String password) {
		return post(requestSetup(GlobalConstants.authorization, false)
				.formParams(getParameter("password", "tester", password)), getURL("/oauth/token"));
	}

	@Test
	public void tokenThenAuthorisedRequests() {
		Response token = requestToken("tester-password");
		verifyResponseCode(token, 200);
		// The token from this response is stored, and every later request here sends it back
		// through getAccessToken().
		setAccessToken(token);
		verifyTrue(getAccessToken().startsWith("Bearer "));

		Response users = get(requestSetup(getAccessToken(), false), getURL("/users"));
		verifyResponseCode(users, 200);
		verifyTrue(getResponseBody(users).contains("\"username\": \"tester\""));

		Response fromString = post(requestSetup(getAccessToken(), true), getURL("/echo"), "{\"name\": \"Ada\"}");
		verifyResponseCode(fromString, 201);
		verifyTrue(getResponseBody(fromString).contains("\"name\": \"Ada\""));

		// The body is read from user.json in the test data folder, so the echoed name, Grace,
		// comes from that file.
		File user = new File(GlobalConstants.test_resourceDir + GlobalConstants.dataDirName, "user.json");
		Response fromFile = post(requestSetup(getAccessToken(), true), getURL("/echo"), user);
		verifyResponseCode(fromFile, 201);
		verifyTrue(getResponseBody(fromFile).contains("\"name\": \"Grace\""));
	}

	@Test
	public void refusedRequests() {
		verifyResponseCode(requestToken("wrong-password"), 401);
		// A made-up bearer value must be refused with the same 401 as a wrong password.
		verifyResponseCode(get(requestSetup("Bearer not-a-token", false), getURL("/users")), 401);
	}

	@Test
	public void environmentPicksPropertiesFile() {
		try {
			// A new APIInit rereads the environment and rewrites the static
			// GlobalConstants.API_URL, so this change is visible to every test that runs later.
			System.setProperty("environment", "dev");
			new APIInit();
			verifyEqual(GlobalConstants.API_URL, "http://localhost:8080/dev/api");
			verifyResponseCode(requestToken("tester-password"), 200);
		} finally {
			// Clearing the property and building APIInit again sets the qa URL back, even when a
			// check above failed.
			System.clearProperty("environment");
			new APIInit();
		}
		verifyEqual(GlobalConstants.API_URL, "http://localhost:8080/qa/api");
	}
}
