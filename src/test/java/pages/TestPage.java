/*
 * Describes the test page for the browser tests in two forms. The static By locators are looked up
 * again on each use; the @FindBy fields are used as element references. open() navigates first and
 * then hands back a new page object.
 */
package pages;

import constants.GlobalConstants;

import driver.DriverManager;
import driver.WebDriverOperations;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;

import utils.ConfigReader;

/**
 * The stand-in application's test page (stubs/pages/index.html), written as users write pages.
 */
public class TestPage extends WebDriverOperations {

	/**
	 * These locators feed the By overloads of WebDriverOperations, so each call finds the element
	 * again instead of holding a stale reference.
	 */
	public static final By TITLE = By.id("title"), NAME = By.id("name"), AGREE = By.id("agree"),
			RESULT = By.id("result"), CUSTOM_ITEMS = By.cssSelector("#custom li"), CHOSEN = By.id("chosen"),
			DAYS = By.cssSelector("#calendar td"), PICKED = By.id("picked"), IN_FRAME = By.id("inframe");

	/**
	 * The tests read these fields right after open(), so every page object must have them filled
	 * before use.
	 */
	@FindBy(id = "name")
	public WebElement name;
	@FindBy(id = "agree")
	public WebElement agree;
	@FindBy(id = "disabled")
	public WebElement disabledButton;
	@FindBy(id = "single")
	public WebElement single;
	@FindBy(id = "multi")
	public WebElement multi;
	@FindBy(id = "alert")
	public WebElement alertButton;
	@FindBy(id = "confirm")
	public WebElement confirmButton;
	@FindBy(id = "prompt")
	public WebElement promptButton;
	@FindBy(id = "newwin")
	public WebElement newWindowLink;
	@FindBy(id = "frame")
	public WebElement frame;
	@FindBy(id = "drag")
	public WebElement drag;
	@FindBy(id = "file")
	public WebElement file;
	@FindBy(id = "box-upload")
	public WebElement uploadBox;
	@FindBy(id = "bottom")
	public WebElement bottom;

	/**
	 * Loads the page from QA's URL again, so each test starts from a fresh page.
	 */
	public static TestPage open() {
		// The URL always comes from QA.properties in configFolder, whatever the environment
		// setting. The navigation happens before the page object is created.
		DriverManager.getWebDriver().get(ConfigReader.getPropertyValue(GlobalConstants.configFolder + "/QA.properties", "URL"));
		return new TestPage();
	}
}
