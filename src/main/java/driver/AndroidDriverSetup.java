/*
 * Contract each Android driver type implements to open its session.
 */
package driver;

import io.appium.java_client.MobileElement;
import io.appium.java_client.android.AndroidDriver;

public interface AndroidDriverSetup {
	
	AndroidDriver<MobileElement> getAndroidDriverObject();

}
