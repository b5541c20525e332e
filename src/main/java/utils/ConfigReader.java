/*
 * Reads string settings from properties files. Config lookups let a JVM system property override
 * the file value.
 */
package utils;

import constants.GlobalConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public class ConfigReader {

	/**
	 * Reads one key from a properties file; a path ending in ".xml" is read in the Properties XML
	 * form. A missing key gives null, a missing file an UncheckedIOException.
	 */
	public static String getPropertyValue(String path, String key) {
		Properties properties = new Properties();
		// Try-with-resources closes the file even when parsing fails.
		try (InputStream in = new FileInputStream(path)) {
			// The choice rests only on the path's suffix. An .xml file must be in the Properties
			// XML format, or loadFromXML throws.
			if (path.endsWith(".xml"))
				properties.loadFromXML(in);
			else
				properties.load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return properties.getProperty(key);
	}

	/**
	 * Reads a key of a config XML file under GlobalConstants.configXMLName; a system property of
	 * the same name wins, e.g. -Dmodule=api.
	 */
	public static String getConfigValue(String fileName, String key) {
		// The file is read before System.getProperty runs, because the default argument is
		// evaluated first. A missing file therefore throws even when the system property is set.
		// With neither a property nor a key, the result is null.
		return System.getProperty(key, getPropertyValue(GlobalConstants.configXMLName + File.separator + fileName, key));
	}
}
