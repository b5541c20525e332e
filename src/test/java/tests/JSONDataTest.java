/*
 * Feeds API and data checks from JSON files in the test data folder, through both kinds of data
 * provider.
 */
package tests;

import api.APIInit;

import constants.GlobalConstants;

import dataprovider.JSONDataprovider;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.testng.annotations.DataProvider;
import org.testng.annotations.Test;

public class JSONDataTest extends APIInit {

	/**
	 * Data file paths are formed by adding a file name to this directory, which ends with a slash.
	 */
	private static final String DATA = GlobalConstants.test_resourceDir + GlobalConstants.dataDirName + "/";

	@DataProvider
	public Iterator<Object[]> arrayRows(Method m) {
		// The test method is passed on, so the provider can give rows that fit that method.
		return JSONDataprovider.getData(DATA + "users.json", m);
	}

	@DataProvider
	public Object[][] namedRows(Method m) {
		// Rows are chosen by the test method's name, here "normalisedKeys".
		return JSONDataprovider.getJSONData(DATA + "rows.json", m.getName());
	}

	@Test(dataProvider = "arrayRows")
	public void tokenPerRow(Map<String, Object> row) {
		// Each row gives username, password and the expected status. The JSON number is read
		// through Number, so Integer or Long both work.
		verifyResponseCode(post(requestSetup(GlobalConstants.authorization, false).formParams(
				getParameter("password", (String) row.get("username"), (String) row.get("password"))),
				getURL("/oauth/token")), ((Number) row.get("expected")).intValue());
	}

	@Test(dataProvider = "namedRows")
	public void normalisedKeys(Map<Object, Object> row) {
		// A row must have exactly these three keys, no more and no fewer.
		verifyEqual(row.keySet(), Set.of("firstname", "lastname", "age"));
		verifyTrue(Arrays.asList("Ada", "Grace").contains(row.get("firstname")));
	}
}
