/*
 * Drives the TestNG lifecycle for web, mobile and API tests. Before each test method it reads
 * TestConfig to settle platform, environment properties and browser, builds a driver through
 * DriverFactory and registers it with DriverManager. After each test it logs the result to Extent
 * and Allure, adds screenshots on failure, reports the BrowserStack status and may quit the
 * driver. Suite start stores TestNG's parallel mode in DriverManager.parallel, which decides
 * whether one driver serves the whole run ("none") or each test builds and quits its own. Suite
 * finish quits leftover drivers and writes out the report.
 */
package listners;

import com.aventstack.extentreports.ExtentReports;
import com.aventstack.extentreports.MediaEntityBuilder;
import com.aventstack.extentreports.Status;

import config.TestConfig;

import constants.GlobalConstants;

import driver.DriverBase;
import driver.DriverFactory;
import driver.DriverManager;

import enums.TestModules_Broswers;
import enums.TestPlatform;

import io.appium.java_client.MobileElement;
import io.appium.java_client.android.AndroidDriver;
import io.qameta.allure.Allure;
import io.restassured.specification.RequestSpecification;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.io.FileHandler;
import org.openqa.selenium.remote.Augmenter;
import org.testng.IInvokedMethod;
import org.testng.IInvokedMethodListener;
import org.testng.ISuite;
import org.testng.ISuiteListener;
import org.testng.ITestListener;
import org.testng.ITestResult;
import org.testng.Reporter;

import reporting.ExtentManager;
import reporting.ExtentTestManager;

import utils.ConfigReader;
import utils.DateTimeUtils;

public class DriverListener implements IInvokedMethodListener,ISuiteListener,ITestListener{
	
	/**
	 * Created on the first android or ios test and reused by every later one; this listener never
	 * sets it back to null.
	 */
	AndroidDriver<MobileElement> mobileDriver=null;
	/**
	 * Holds the one shared browser used when the suite's parallel mode is "none"; other modes
	 * build a fresh driver per test instead.
	 */
	WebDriver webDriver=null;
	RequestSpecification request = null; 
	ExtentReports reports;
	/**
	 * path and url are refilled by beforeInvocation for each test method; screenshotName is
	 * rewritten by makeScreenshot.
	 */
	private String screenshotName, path, url;
	/**
	 * Insertion-ordered system info for the Extent report, in practice a single "Browser" entry
	 * listing every browser name seen, comma-joined.
	 */
	Map<String,String> systemInfoMap = new LinkedHashMap<>();
	


	/**
	 * Creates the Extent test entry that ExtentTestManager.getTest() returns in the success,
	 * failure and skip callbacks.
	 */
	public void onTestStart(ITestResult result) {
		ExtentTestManager.startTest(result.getMethod().getMethodName());
	}
	
	public void onTestSuccess(ITestResult result) {
		ExtentTestManager.getTest().log(Status.PASS, result.getName()+" Test Case is Passed");
		if(TestConfig.getTestConfig().getPlatform().equalsIgnoreCase("browserstack"))
			addStatusInBrowserStack(result.getName(), "Passed");

		DriverBase.allureLog(io.qameta.allure.model.Status.PASSED, result.getName()+" Test Case is Passed");
		// With parallel mode "methods" each test quits its own driver here; with "none" the shared
		// driver stays open for the next test and is quit in onFinish.
		if(DriverManager.getWebDriver()!=null)
			if(!DriverManager.parallel.equalsIgnoreCase("none"))
				DriverManager.getWebDriver().quit();
	}
	
	
	public void onTestFailure(ITestResult result) {
		ExtentTestManager.getTest().log(Status.FAIL, result.getName()+" Test Case is Failed");
		DriverBase.allureLog(io.qameta.allure.model.Status.FAILED, result.getName()+" Test Case is Failed");
		
		
		String targetLocation = null; 
        File screenshotFile = null, targetFile = null; 
        // For method login failing at 14:05:09 this is login14_05_09.png.
        String screenShotName = result.getName()+DateTimeUtils.getCurrentDateTime("HH_mm_ss")+".png"; 
        
        String fileSeperator = System.getProperty("file.separator"); 
        // Resolves to <user.dir>/TestReport/screenshots with the platform separator.
        String reportsPath = System.getProperty("user.dir")+fileSeperator+"TestReport"+fileSeperator+"screenshots"; 

        
        try { 
        	// makeScreenshot runs inside the try, so a driver that never opened ends in the catch
        	// below instead of escaping the listener. Its returned path is the one attached to the
        	// Extent report; the copy made below goes to TestReport/screenshots.
        	String screenshotPath = makeScreenshot(result.getTestClass().getName(),result.getName());
        	if(!TestConfig.getTestConfig().getModule().equalsIgnoreCase("api")) {
       			        	
            // One subfolder per fully qualified test class; a failed mkdirs is only printed, and
            // the copy below is still tried.
            File file = new File(reportsPath+fileSeperator+result.getTestClass().getName()); 
            
            if (!file.exists()) { 
                if (file.mkdirs()) { 
                    System.out.println("Directory: " + file.getAbsolutePath() + " is created!"); 
                } else { 
                    System.out.println("Failed to create directory: " + file.getAbsolutePath()); 
                } 
            } 
                         
            switch (TestConfig.getTestConfig().getModule().toLowerCase()) {
        	case "web" :
	            // The driver is shot twice: bytes for the Allure attachment and a temporary file
	            // for the copy below.
	            ByteArrayInputStream screenshot = new ByteArrayInputStream(((TakesScreenshot) DriverManager.getWebDriver()).getScreenshotAs(OutputType.BYTES));
				screenshotFile = ((TakesScreenshot) DriverManager.getWebDriver()).getScreenshotAs(OutputType.FILE);
				Allure.addAttachment("Failure Screenshot", null, screenshot, "png");
        		break;
        	case "android" :
        		ByteArrayInputStream screenshot1 = new ByteArrayInputStream(((TakesScreenshot) DriverManager.getAndroidDriver()).getScreenshotAs(OutputType.BYTES));
				screenshotFile = ((TakesScreenshot) DriverManager.getAndroidDriver()).getScreenshotAs(OutputType.FILE);
				Allure.addAttachment("Failure Screenshot", null, screenshot1, "png");
				break;
			default:
				break;
        	}
            
			// Example: <reportsPath>/tests.LoginTest/login14_05_09.png.
			targetLocation  = reportsPath+fileSeperator+result.getTestClass().getName()+fileSeperator+screenShotName; 
			System.out.println("TargetLocation t " + targetLocation);
			
            targetFile  = new File(targetLocation); 
            
            System.out.println("Screen shot file location - "+screenshotFile.getAbsolutePath());  
            System.out.println("Target File location - "+targetFile.getAbsolutePath());  
            
            FileHandler.copy(screenshotFile, targetFile);
            
            ExtentTestManager.getTest().fail("Screenshot", MediaEntityBuilder.createScreenCaptureFromPath(new File(screenshotPath).getAbsolutePath()).build());
           
        	}
            	        		
        }catch (FileNotFoundException e) { 
        	// FileNotFoundException is caught before Exception because it is a subclass; both only
        	// print, so the failure callback carries on.
        	System.out.println(e);
            System.out.println("File not found exception occurred while taking screenshot "+e.getMessage());  
        } catch (Exception e) {  
        	System.out.println(e);
            System.out.println("An exception occurred while taking screenshot "+e.getCause());  
        } 
        // This entry sits outside the try, so it is logged when the screenshot fails, and for api
        // tests as well.
        ExtentTestManager.getTest().log(Status.FAIL, "Stacktrace: \n\n"+result.getThrowable().toString());
        
		// As in onTestSuccess, the session status goes out before the driver is quit below.
		if(TestConfig.getTestConfig().getPlatform().equalsIgnoreCase("browserstack"))
			addStatusInBrowserStack(result.getName(), "Failed");

        if(DriverManager.getWebDriver()!=null)
			if(!DriverManager.parallel.equalsIgnoreCase("none"))
				DriverManager.getWebDriver().quit();
	}

	/**
	 * Skipped tests follow the same logging and quitting rules as passed ones, without a
	 * BrowserStack status.
	 */
	public void onTestSkipped(ITestResult result) {
		ExtentTestManager.getTest().log(Status.SKIP, result.getName()+" Test Case is Skipped");
		DriverBase.allureLog(io.qameta.allure.model.Status.SKIPPED, result.getName()+" Test Case is Skipped");
		if(DriverManager.getWebDriver()!=null)
			if(!DriverManager.parallel.equalsIgnoreCase("none"))
				DriverManager.getWebDriver().quit();
	}
	
   	@Override
	public void onStart(ISuite suite) {
   		// getParallel returns the suite's parallel attribute such as "none", "methods" or "tests";
   		// this runs before any test, and every later callback reads the stored value.
   		DriverManager.parallel=suite.getParallel();
   		
	}
	
	@Override
	public void onFinish(ISuite suite) {
		// Quits whichever drivers remain, including the shared one kept when parallel is "none",
		// then hands the collected system info (the Browser entry) to the report and flushes so
		// the Extent report is written out.
		if(DriverManager.getWebDriver() !=null)
			DriverManager.getWebDriver().quit();
		
		if(DriverManager.getAndroidDriver() !=null)
			DriverManager.getAndroidDriver().quit();
	
		ExtentTestManager.endTest();
		// Each collected entry becomes an Extent system-info row before flush writes the report.
		systemInfoMap.forEach(ExtentManager.getInstance()::setSystemInfo);
		ExtentManager.getInstance().flush();	
	}

	@Override
	public void beforeInvocation(IInvokedMethod method, ITestResult result) {
		
		// Configuration methods such as @BeforeMethod pass through untouched; only real test
		// methods get a driver.
		if (method.isTestMethod()) {
				
			TestConfig testRunConfig=TestConfig.getTestConfig();

			// Only local, remote and browserstack are mapped; any other value, such as docker,
			// leaves the TestPlatform already held by TestConfig.
			if(testRunConfig.getPlatform().equalsIgnoreCase("local"))
				testRunConfig.setTestPlatform(TestPlatform.LOCAL);
			else if(testRunConfig.getPlatform().equalsIgnoreCase("remote"))
				testRunConfig.setTestPlatform(TestPlatform.REMOTE);
			else if(testRunConfig.getPlatform().equalsIgnoreCase("browserstack"))
				testRunConfig.setTestPlatform(TestPlatform.BROWSERSTACK);
			
			testRunConfig.setTestName(method.getTestMethod().getMethodName());
						
			// Picks the properties file by environment: dev reads DEV.properties, and qa or any
			// other value reads QA.properties.
			switch (testRunConfig.getEnvironment()) {
			case "qa":
				path=GlobalConstants.configFolder+File.separator+"QA.properties";		
				break;
			case "dev":
				path=GlobalConstants.configFolder+File.separator+"DEV.properties";		
				break;
			default:
				path=GlobalConstants.configFolder+File.separator+"QA.properties";		
				break;
			}						
			
			try {
				switch (testRunConfig.getModule().toLowerCase()) {
				case "web":
					url=ConfigReader.getPropertyValue(path,"URL");		
					
					// The browser parameter of the current <test> in the TestNG XML, with chrome
					// when it is absent.
					String broserName= result.getTestContext().getCurrentXmlTest().getParameter("browser");
					if(broserName == null)
						broserName = "chrome";
					// Parallel tests share this listener, so the map is updated by one thread at a time.
					synchronized (systemInfoMap) {
						// Appends a browser only if its name is not already in the list: chrome,
						// then firefox, then chrome gives "chrome,firefox".
						if(systemInfoMap.containsKey("Browser")) {
							if(!systemInfoMap.get("Browser").contains(broserName))
								systemInfoMap.replace("Browser", systemInfoMap.get("Browser")+","+broserName);
						}
						else
							systemInfoMap.put("Browser",broserName);					
					}
					
					// Unknown names such as safari leave the module from an earlier test or the
					// config unchanged.
					switch (broserName.toLowerCase()) {
					case "chrome":
						testRunConfig.setTestModule(TestModules_Broswers.CHROME);
						break;
					case "firefox":
						testRunConfig.setTestModule(TestModules_Broswers.FIREFOX);
						break;
					case "edge":
						testRunConfig.setTestModule(TestModules_Broswers.EDGE);
						break;
					default:
						break;
					}

					// In order, the implicit wait is set, the URL opened and the driver registered
					// with DriverManager before the window is maximized; in "none" mode only the
					// first test does this.
					if(DriverManager.parallel.equalsIgnoreCase("none")) {
						if (webDriver == null) {
							webDriver = DriverFactory.createDriver(testRunConfig);
							webDriver.manage().timeouts().implicitlyWait(GlobalConstants.GLOBAL_TIME_OUT, TimeUnit.SECONDS);			
							// Open the URl 
							webDriver.get(url);
							DriverManager.setDriver(webDriver);
							webDriver.manage().window().maximize();		 
						}
					}
					else {
						WebDriver driver = DriverFactory.createDriver(testRunConfig);
						driver.manage().timeouts().implicitlyWait(GlobalConstants.GLOBAL_TIME_OUT, TimeUnit.SECONDS);			
						// Open the URl 
						driver.get(url);
						DriverManager.setDriver(driver);
						driver.manage().window().maximize();		 
					}
					break;

				case "android":
					
					// App package, activity and name are reloaded into GlobalConstants on every
					// android test, even when the driver already exists.
					GlobalConstants.appPackage=ConfigReader.getPropertyValue(path,"AppPackage");	
					GlobalConstants.appActivity=ConfigReader.getPropertyValue(path,"AppActivity");	
					GlobalConstants.appName=ConfigReader.getPropertyValue(path,"App");
					
					if(mobileDriver == null) {
						testRunConfig.setTestModule(TestModules_Broswers.ANDROID);
						mobileDriver = DriverFactory.createAndroidDriver(testRunConfig);
						DriverManager.setAndroidDriver(mobileDriver);
					}
					break;
				
				case "ios":
					if(mobileDriver == null) {
						testRunConfig.setTestModule(TestModules_Broswers.ANDROID);
						mobileDriver = DriverFactory.createAndroidDriver(testRunConfig);
						DriverManager.setAndroidDriver(mobileDriver);
					}
					break;
					
				// API tests need no driver, so nothing is built.
				case "api":
					break;

				default:
					break;
				}

			}
			catch(Exception e) {
				Reporter.log(e.getMessage());
				// Thrown on, so TestNG fails the test with this cause instead of running it without a
				// driver.
				throw e;
			}
		}	
	}

	/**
	 * Marks the BrowserStack session through the "browserstack_executor" script hook. For any module
	 * but web and android, or a driver that never opened, there is no session and nothing is sent.
	 */
	public void addStatusInBrowserStack(String testCaseName, String status) {
		JavascriptExecutor js = null;
		if(TestConfig.getTestConfig().getModule().equalsIgnoreCase("web"))
		js = (JavascriptExecutor) DriverManager.getWebDriver();
		else if(TestConfig.getTestConfig().getModule().equalsIgnoreCase("android"))
			js = DriverManager.getAndroidDriver();
		if(js != null)
			js.executeScript("browserstack_executor: {\"action\": \"setSessionStatus\", \"arguments\": {\"status\": \""+status+"\", \"reason\": \"Testcase "+testCaseName+" is "+status+"\"}}");
		
	}
	
	
	/**
	 * Captures the current driver into a dated folder and returns the saved path, "API case" for
	 * api tests, or an error text if the copy fails.
	 */
	public String makeScreenshot(String testClassName, String testMethod) {
		DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
		Date date = new Date();
		String currentDate = dateFormat.format(date); // Find todays date
		String currentTime = timeFormat.format(date); // Find the time

		// Gives ./test-output/FailureScreenShots/<class>/dd_MM_yyyy; the date's slashes become
		// underscores so the date is one folder name.
		String folderPath = ".//test-output//FailureScreenShots" + File.separator + testClassName + File.separator + currentDate.replaceAll("/", "_");
		folderPath = folderPath.trim();

		screenshotName = currentTime.replace(":", "_") + ".png";
		// A failure at 14:05:09 in method login is saved as login_14_05_09.png in that folder.
		String filePath = folderPath + File.separator + testMethod + "_" + screenshotName;
		filePath = filePath.trim();
				
		File screenshotLocation = new File(folderPath);
		if (!screenshotLocation.getAbsoluteFile().exists()) {
			// mkdir makes only the last folder; FileUtils.copyFile below creates any missing
			// parents itself.
			screenshotLocation.mkdir();
		}

		WebDriver augmentedDriver=null;
		
		switch (TestConfig.getTestConfig().getModule().toLowerCase()) {
		case "web":
			// Augmenter adds interfaces such as TakesScreenshot to a remote driver so the cast
			// below works.
			augmentedDriver = new Augmenter().augment(DriverManager.getWebDriver());
			break;
		case "android":
			augmentedDriver = new Augmenter().augment(DriverManager.getAndroidDriver());
			break;

		default:
			break;
		}								
		
		if(!TestConfig.getTestConfig().getModule().equalsIgnoreCase("api")) {
			File screenshot = ((TakesScreenshot) augmentedDriver).getScreenshotAs(OutputType.FILE);
		try {
			File f = new File(filePath);
			FileUtils.copyFile(screenshot, f);
		} catch (IOException e) {
			e.printStackTrace();
			return "Failed to capture a sccreenshot";
		}
	
		return filePath;
		}
		return "API case";
	}
}
