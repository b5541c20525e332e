package dataprovider;

import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import utils.JsonUtil;

public class JSONDataprovider {
	
	/**
	 * The file must hold a top-level JSON array. Each element becomes one row with a single
	 * argument. A read or parse error is thrown on with its cause.
	 */
	public static Iterator<Object[]> getData(String filePath, Method m) {
		List<Object[]> list = null;
		try (FileReader reader = new FileReader(filePath)) {
			JSONParser parser = new JSONParser();
			JSONArray jsonArray = (JSONArray) parser.parse(reader);
			list = (List<Object[]>) jsonArray.stream().map(obj -> {
				final JSONObject jsonObj = (JSONObject) obj;
				return new Object[] { JsonUtil.extractValues(jsonObj.toString()) };
			}).collect(Collectors.toList());
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
		return list.iterator();
	}

	/** To Map the JSON file data to testNG method parameter to test case */
	public static Object[][] getJSONData(String filePath, String method) {

		// Reads the array stored under the key named by method. Each element becomes one row with
		// a single map argument.
		String json_string = JsonUtil.readJson(filePath);
		org.json.JSONObject jObj = new org.json.JSONObject(json_string);
		org.json.JSONArray jArr = jObj.getJSONArray(method);
		int lastRowNum = jArr.length();

		Object[][] object = new Object[lastRowNum][1];

		for (int i = 0; i < lastRowNum; i++) {
			Map<Object, Object> map = new LinkedHashMap<Object, Object>();
			jObj = jArr.getJSONObject(i);
			Set<String> keys = jObj.keySet();
			List<String> list = new ArrayList<>(keys);
			for (int j = 0; j < list.size(); j++) {
				// Map keys are trimmed, stripped of all whitespace and lower-cased, e.g. " First
				// Name " becomes "firstname".
				map.put(list.get(j).trim().replaceAll("\\s", "").toLowerCase(),
						jObj.get(list.get(j)));
			}
			object[i][0] = map;
		}
		return object;
	}
}
