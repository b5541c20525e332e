/*
 * Holds settings shared across the framework: fixed wait times in seconds, resource and config
 * folder paths, and mutable statics that other classes fill at run time, such as the app
 * identifiers, the Appium address, and the API base URL and authorization. Because the non-final
 * fields are plain statics, every thread sees the last value written.
 */
package constants;

import java.io.File;
import java.net.URL;

public class GlobalConstants {

	
	public static final int GLOBAL_TIME_OUT = 5;
	public static final int MAX_WAIT_TIME_IN_SEC = 10;
	public static final int LOADER_WAIT = 30;
	public static final String DOWNLOAD_DIR = System.getProperty("user.dir") + File.separator + "download";
		
	public static int reloadCounter = 0;
	public static String resourceDir = "./src/main/resources/";
	public static String test_resourceDir = "./src/test/resources/";
	public static String configDirName = "configfile";
	/**
	 * Evaluated once at class load to "./src/main/resources/configfile"; changing resourceDir
	 * later does not update it.
	 */
	public static String configXMLName = resourceDir + configDirName;
	public static String dataDirName = "testdata";
	public static String configFolder = "configurations";

	public static String currentOS =System.getProperty("os.name");
	
	protected String hubUrl;
	protected String hubPort;

	public static String appActivity;
	public static String appPackage;
	public static String appName;
	public static String deviceID;
	protected static String version;

	public static URL appiumURL=null;
	public static String appiumServer= "127.0.0.1";
	public static int appiumPort=4723;
	public static String broserName;

	public static String API_URL;
	public static String authorization;

	
	public enum Condition {
		isDisplayed,
		isPresent,
		isClickable,
	}
}
