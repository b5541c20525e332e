/*
 * Reads JSON files as text and turns a JSON object into plain Java maps and lists.
 */
package utils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.json.JSONObject;

public class JsonUtil {

	/**
	 * The whole text of the file.
	 */
	public static String readJson(String filePath) {
		try {
			// The bytes are decoded as UTF-8, whatever the platform's default charset.
			return new String(Files.readAllBytes(Paths.get(filePath)), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * The fields of a JSON object as a map, nested objects and arrays as maps and lists.
	 */
	public static Map<String, Object> extractValues(String json) {
		// The text must be a JSON object. A top-level array such as "[1,2]" makes JSONObject throw
		// a JSONException.
		return new JSONObject(json).toMap();
	}
}
