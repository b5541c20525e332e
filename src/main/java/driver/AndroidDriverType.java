/*
 * Maps a test platform and module pair to an Android driver creator. Each constant holds its pair
 * and opens an Appium session, either on the local Appium server or on the BrowserStack hub.
 * valueOf picks the constant for a pair, and the caller then calls getAndroidDriverObject. Both
 * creators store the hub URL in GlobalConstants.appiumURL as a side effect.
 */
package driver;

import capabilities.AndroidCapabilities;

import config.BrowserStackConfig;

import constants.GlobalConstants;

import enums.TestModules_Broswers;
import enums.TestPlatform;

import io.appium.java_client.MobileElement;
import io.appium.java_client.android.AndroidDriver;

import java.net.URL;
import java.util.Arrays;

public enum AndroidDriverType implements AndroidDriverSetup {


	LOCAL_ANDROID (TestPlatform.LOCAL, TestModules_Broswers.ANDROID){

		@Override
		public AndroidDriver<MobileElement> getAndroidDriverObject() {
			
			AndroidDriver<MobileElement> driver = null;
			try {
				// Builds the hub address from appiumServer and appiumPort with the /wd/hub path.
				GlobalConstants.appiumURL = new URL("http://" + GlobalConstants.appiumServer + ":" 
						+ GlobalConstants.appiumPort + "/wd/hub");
				
				driver = new AndroidDriver<>(GlobalConstants.appiumURL, AndroidCapabilities.setCapability(GlobalConstants.appName));

			} catch (Exception e) {
				// Any URL or session error is only printed, so the method returns null and callers
				// must check for it.
				e.printStackTrace();
			} 
			return driver;
		}
	},
	
	//Browserstack
	BROWSERSTACK_ANDROID (TestPlatform.BROWSERSTACK, TestModules_Broswers.ANDROID) {
		
		@Override
		public AndroidDriver<MobileElement> getAndroidDriverObject() {

			BrowserStackConfig browserStackConfig = BrowserStackConfig.getBrowserStackConfig();
			AndroidDriver<MobileElement> driver = null;
			
				try {
					// The BrowserStack username and key travel as the user part of the hub URL.
					String url = "https://" + browserStackConfig.getUsername() + ":" + browserStackConfig.getKey()
							+ "@hub-cloud.browserstack.com/wd/hub";
					GlobalConstants.appiumURL = new URL(url);
					driver = new AndroidDriver<>(GlobalConstants.appiumURL,
							AndroidCapabilities.setCapability(GlobalConstants.appName));
				 
				} catch (Exception e) {
					e.printStackTrace();
				}
				return driver;
			}
			};

	private final TestPlatform testPlatform;
	private final TestModules_Broswers testModule;

	AndroidDriverType(TestPlatform platform, TestModules_Broswers module) {
		testPlatform = platform;
		testModule = module;
	}

	public static AndroidDriverType valueOf(TestPlatform platform, TestModules_Broswers module) {
		AndroidDriverType type = null;
		try {
			// Returns the first constant whose platform and module both match; with no match, the
			// thrown Exception is printed and null comes back.
			type = Arrays.stream(AndroidDriverType.values())
					.filter(driverType -> driverType.testPlatform.equals(platform)
							&& driverType.testModule.equals(module))
					.findFirst().orElseThrow(Exception::new);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return type;
	}
}
