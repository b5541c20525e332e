/*
 * Maps each pair of test platform and browser to a constant whose getWebDriverObject builds the
 * matching Selenium driver. The driver is a local Chrome, Firefox or Edge driver, a
 * RemoteWebDriver given no URL, one aimed at port 4444 of the host in the HUB_HOST system
 * property, or one aimed at the BrowserStack cloud hub with credentials from BrowserStackConfig.
 * Callers first resolve a constant with valueOf(platform, module), which scans all constants for
 * the pair, and then ask it for a driver. Browser options come from the same capabilities helpers
 * on every platform.
 */
package driver;

import capabilities.ChromeCapabilities;
import capabilities.EdgeCapabilities;
import capabilities.FirefoxCapabilities;

import config.BrowserStackConfig;
import config.TestConfig;

import enums.TestModules_Broswers;
import enums.TestPlatform;

import io.github.bonigarcia.wdm.WebDriverManager;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.edge.EdgeDriver;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.remote.RemoteWebDriver;

public enum WebDriverType implements WebDriverSetup {

    LOCAL_CHROME(TestPlatform.LOCAL, TestModules_Broswers.CHROME) {
        public WebDriver getWebDriverObject() {
            // WebDriverManager resolves the local chromedriver binary before ChromeDriver starts,
            // so no preinstalled executable is needed.
            WebDriverManager.chromedriver().setup();
            return new ChromeDriver(ChromeCapabilities.setChromeOptions());
        }
    },

    LOCAL_FIREFOX(TestPlatform.LOCAL, TestModules_Broswers.FIREFOX) {
        public WebDriver getWebDriverObject() {
            WebDriverManager.firefoxdriver().setup();
            return new FirefoxDriver(FirefoxCapabilities.setFirefoxOptions());
        }
    },
   
    LOCAL_EDGE(TestPlatform.LOCAL, TestModules_Broswers.EDGE) {
        public WebDriver getWebDriverObject() {
            WebDriverManager.edgedriver().setup();
            return new EdgeDriver(EdgeCapabilities.setEdgeOptions());
        }
    },
   
    REMOTE_CHROME(TestPlatform.REMOTE, TestModules_Broswers.CHROME) {
        public WebDriver getWebDriverObject() {
            WebDriverManager.chromedriver().setup();
            // No hub URL is passed, so RemoteWebDriver falls back to its own default endpoint; the
            // REMOTE constants differ from the LOCAL ones only in this driver class.
            return new RemoteWebDriver(ChromeCapabilities.setChromeOptions());
        }
    },

    REMOTE_FIREFOX(TestPlatform.REMOTE, TestModules_Broswers.FIREFOX) {
        public WebDriver getWebDriverObject() {
        	WebDriverManager.firefoxdriver().setup();
            return new RemoteWebDriver(FirefoxCapabilities.setFirefoxOptions());
        }
    },   
   
    REMOTE_EDGE(TestPlatform.REMOTE, TestModules_Broswers.EDGE) {
        public WebDriver getWebDriverObject() {
            WebDriverManager.edgedriver().setup();
            return new RemoteWebDriver(EdgeCapabilities.setEdgeOptions());
        }
    },
    
    DOCKER_CHROME(TestPlatform.DOCKER, TestModules_Broswers.CHROME){
		@Override
		public WebDriver getWebDriverObject() {
			WebDriverManager.chromedriver().setup();
			String url = System.getProperty("HUB_HOST");
			try {
				return new RemoteWebDriver(new URL("http://" + url + ":4444/wd/hub"), ChromeCapabilities.setChromeOptions());
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			return null;
		}
    },
    
    DOCKER_FIREFOX(TestPlatform.DOCKER, TestModules_Broswers.FIREFOX){
		@Override
		public WebDriver getWebDriverObject() {
			WebDriverManager.firefoxdriver().setup();
			String url = System.getProperty("HUB_HOST");
			try {
				return new RemoteWebDriver(new URL("http://" + url + ":4444/wd/hub"), FirefoxCapabilities.setFirefoxOptions());
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			return null;
		}
    },

    DOCKER_EDGE(TestPlatform.DOCKER, TestModules_Broswers.EDGE){
		@Override
		public WebDriver getWebDriverObject() {
			WebDriverManager.edgedriver().setup();
			String url = System.getProperty("HUB_HOST");
			try {
				return new RemoteWebDriver(new URL("http://" + url + ":4444/wd/hub"), EdgeCapabilities.setEdgeOptions());
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			return null;
		}
    },
    
    BROWSERSTACK_CHROME(TestPlatform.BROWSERSTACK, TestModules_Broswers.CHROME){
		@Override
		public WebDriver getWebDriverObject() {
			BrowserStackConfig config = BrowserStackConfig.getBrowserStackConfig();
			// The shared BrowserStackConfig has its test name blanked before the hub URL is built.
			config.setTestName("");
			String browserStackUrl = "https://" + config.getUsername() + ":" + config.getKey() + "@hub-cloud.browserstack.com/wd/hub";	
			try {
				return new RemoteWebDriver(new URL(browserStackUrl), ChromeCapabilities.setChromeOptions());
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			return null;
		}
    },

    BROWSERSTACK_FIREFOX(TestPlatform.BROWSERSTACK, TestModules_Broswers.FIREFOX){
		@Override
		public WebDriver getWebDriverObject() {
			BrowserStackConfig config = BrowserStackConfig.getBrowserStackConfig();
			config.setTestName("");
			String browserStackUrl = "https://" + config.getUsername() + ":" + config.getKey() + "@hub-cloud.browserstack.com/wd/hub";	
			try {
				return new RemoteWebDriver(new URL(browserStackUrl), FirefoxCapabilities.setFirefoxOptions());
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			return null;
		}
    },
    
    BROWSERSTACK_EDGE(TestPlatform.BROWSERSTACK, TestModules_Broswers.EDGE){
		@Override
		public WebDriver getWebDriverObject() {
			BrowserStackConfig config = BrowserStackConfig.getBrowserStackConfig();
			// Only the Edge variant prints the current TestConfig test name, and it does so before
			// the BrowserStack test name is blanked.
			System.out.println(TestConfig.getTestConfig().getTestName());
			config.setTestName("");
			String browserStackUrl = "https://" + config.getUsername() + ":" + config.getKey() + "@hub-cloud.browserstack.com/wd/hub";	
			try {
				return new RemoteWebDriver(new URL(browserStackUrl), EdgeCapabilities.setEdgeOptions());
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			return null;
		}
    };
  

    /**
     * Platform and browser keys are set once per constant; valueOf is their only reader.
     */
    private final TestPlatform testPlatform;
    private final TestModules_Broswers testModule;

    WebDriverType(TestPlatform platform, TestModules_Broswers module) {
        this.testPlatform = platform;
        this.testModule = module;
    }
    
    
    

    /**
     * Overloads the built-in valueOf(String) and returns the constant whose platform and browser
     * both equal the arguments. Each of the twelve pairs occurs once, so findFirst yields the only
     * match; for example DOCKER with FIREFOX gives DOCKER_FIREFOX.
     */
    public static WebDriverType valueOf(TestPlatform platform, TestModules_Broswers module) {
        WebDriverType type = null;
        try {
            type = Arrays.stream(WebDriverType.values())
                    .filter(driverType -> driverType.testPlatform.equals(platform) && driverType.testModule.equals(module))
                    .findFirst()
                    .orElseThrow(Exception::new);
        } catch (Exception e) {
            // No match, as for LOCAL with ANDROID or a null argument, throws inside the stream, is
            // printed here, and leaves type null as the return value.
            e.printStackTrace();
        }
        return type;
    }


}
