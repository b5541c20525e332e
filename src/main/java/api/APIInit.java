/*
 * Sets up REST Assured calls for API tests. The constructor picks a properties file by the
 * configured environment and stores the base URL and authorization value in GlobalConstants, so an
 * instance must exist before getURL builds addresses. Callers build a request with requestSetup,
 * send it with post or get, and read the status and body through helpers that also write to the
 * test logs. setAccessToken turns a token response into a Bearer value for later requests.
 */
package api;

import config.TestConfig;

import constants.GlobalConstants;

import driver.DriverBase;

import io.restassured.RestAssured;
import io.restassured.http.ContentType;
import io.restassured.response.Response;
import io.restassured.specification.RequestSpecification;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import utils.ConfigReader;

public class APIInit extends DriverBase {

	private String path; 
    private String accessToken;

    public String getAccessToken() {
       
        return accessToken;
    }

    /**
     * Reads the whole JSON body as a map and prefixes its access_token with "Bearer "; a body
     * without that key fails with a NullPointerException.
     */
    public void setAccessToken(Response response) {
        Map<String, Object> responseMap = response.path("");
        this.accessToken = "Bearer " + responseMap.get("access_token").toString();
    }

	public APIInit() { 
		String env = TestConfig.getTestConfig().getEnvironment();

		// Any environment other than "qa" or "dev" falls back to the QA file, and a null
		// environment throws on the switch.
		switch (env) {
		case "qa":
			path = GlobalConstants.configFolder + File.separator + "QA.properties";
			break;

		case "dev":
			path = GlobalConstants.configFolder + File.separator + "DEV.properties";
			break;
		default:
			path = GlobalConstants.configFolder + File.separator + "QA.properties";
			break;
		}
		// Overwrites shared statics, so the most recently constructed instance decides the URL
		// that getURL uses.
		GlobalConstants.API_URL = ConfigReader.getPropertyValue(path, "API_URL");
		GlobalConstants.authorization = ConfigReader.getPropertyValue(path, "Authorization");
	}
	
	public String getURL(String endpoint) {
		return GlobalConstants.API_URL + endpoint;
	}

	public String getResponseBody (Response response) {
		String res = response.getBody().asString();
		log("Response : " + res );
		return res;
	}

	public void verifyResponseCode(Response response, int responseCode) {
		verifyEqual(getResponseCode(response), responseCode);
	}
	
	public int getResponseCode (Response response) {
		int res_code = response.getStatusCode();
		log ("Response Code : " +res_code );
		return res_code ;
	}
	
	public Map<String, Object> getParameter (String grantType, String username, String password) {
		Map<String, Object> parameterMap = new HashMap<>();
		parameterMap.put("grant_type", grantType);
		parameterMap.put("username", username);
		parameterMap.put("password", password);
		return parameterMap;
	}

	public RequestSpecification requestSetup(String authorization, boolean contentType) {
        return RestAssured.given().headers(getHeader(authorization, contentType));
	}

	/**
	 * Authorization is put on every request, and Content-Type is set to JSON only when the flag is
	 * true.
	 */
	private Map<String, ?> getHeader(String authorization, boolean contentType) {
		Map<String, Object> headerMap = new HashMap<>();
		headerMap.put("Authorization", authorization);
		if (contentType) {
			headerMap.put("Content-Type", ContentType.JSON);
		}
		return headerMap;
	}

	public Response post(RequestSpecification request, String URL) {
		return request.log().all().when().post(URL);
	}

	public Response post(RequestSpecification request, String URL, String body) {
		return request.body(body).log().all().when().post(URL);
	}

	public Response post(RequestSpecification request, String URL, File body) {
		return request.body(body).log().all().when().post(URL);
	}
	
	public Response get(RequestSpecification request, String URL) {

		return request.log().all().when().get(URL);
	}
}
