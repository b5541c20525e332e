/*
 * Wraps Selenium element actions and queries for tests: most methods first ask the shared waits
 * helper to wait for a condition on a WebElement or By locator, take the element and status
 * message from the returned map, and then click, type, select, drag or read. A null element from
 * the wait, or an exception thrown by the action, is rethrown as a RuntimeException that carries
 * the wait message, so callers catch a single type. The By variants of isElementDisplayed and
 * isElementClickable return false instead. Driver calls go through DriverManager.getWebDriver(),
 * except getElementList, which uses the inherited driver field. The log method sends each message
 * to the TestNG, Extent and Allure reports.
 */
package driver;

import com.aventstack.extentreports.Status;

import constants.GlobalConstants;

import io.qameta.allure.Step;

import java.util.List;
import java.util.Map;

import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.support.ui.Select;
import org.testng.Reporter;

import reporting.ExtentTestManager;

/**
 * The driver field read in getElementList and the allureLog call in log come from the DriverBase
 * hierarchy, and log overrides a method declared there.
 */
public class WebDriverOperations extends DriverBase {


    /**
     * Each instance gets its own waits helper. Every wait below goes through it and returns a map
     * from the resolved element to a status message; the methods null-check that key and put the
     * message in their exception text.
     */
    public WebDriverWaits waits = new WebDriverWaits();

    /**
     * This method will return true if the WebElement is present on the UI, else
     * it throws a RuntimeException.
     * 
     * @param element
     * @return
     */
    public boolean isElementDisplayed(WebElement element) {
        String message = "";
        // Waits with the isPresent condition rather than the isDisplayed condition most action
        // methods use, so true reports only what that condition checks.
        Map<WebElement, String> elementState = waits.waitForElementState(element, GlobalConstants.Condition.isPresent);
        // Keeps the last entry of the wait result. Map order is unspecified, so this is well
        // defined only when the map holds at most one entry. An empty map leaves the argument
        // unchanged with an empty message, so the null check passes and true is returned.
        for (Map.Entry<WebElement, String> entry : elementState.entrySet()) {
            element = entry.getKey();
            message = entry.getValue();
        }
        try {
            // A null element is thrown and caught on the spot so that a single catch builds the
            // message; this method never returns false.
            if(element == null){
                throw new Exception();
            }
        } catch (Exception e) {
            String ExceptionMessage = "Click on Element is failed: " + message + ":  by : " + element;
            throw new RuntimeException(ExceptionMessage);
        }
      return true;       
    }

    /**
     * This method will return true if the WebElement is present on the UI else
     * false.
     *
     * @param by
     * @return
     */
    public boolean isElementDisplayed(final By by) {
        String message = "";
        // Same wait as the WebElement overload, but a missing element gives false instead of an
        // exception.
        Map<WebElement, String> elementState = waits.waitForElementState(by, GlobalConstants.Condition.isPresent);
        WebElement element = null;
        for (Map.Entry<WebElement, String> entry : elementState.entrySet()) {
            element = entry.getKey();
            message = entry.getValue();
        }
        return (element != null);
    }

    /**
     * This method will return true if the WebElement is selected, else false.
     * 
     * @param element
     * @return
     */
    public boolean isElementSelected(WebElement element) {
        String message = "";
        // Unlike the By overload, which waits for isPresent, this one waits for isDisplayed before
        // reading the selection state.
        Map<WebElement, String> elementState = waits.waitForElementState(element, GlobalConstants.Condition.isDisplayed);
        for (Map.Entry<WebElement, String> entry : elementState.entrySet()) {
            element = entry.getKey();
            message = entry.getValue();
        }
        try {
            if(element == null){
                throw new Exception();
            }
            else{
                // isSelected reports the checked or selected state of checkboxes, radio buttons
                // and option elements.
                return element.isSelected();
            }
        } catch (Exception e) {
            String ExceptionMessage = "Click on Element is failed: " + message + ":  by : " + element;
            throw new RuntimeException(ExceptionMessage);
        }     
    }

    /**
     * This method will return true if the WebElement is selected, else false.
     * 
     * @param by
     * @return
     */
    public boolean isElementSelected(final By by) {
        String message = "";
        Map<WebElement, String> elementState = waits.waitForElementState(by, GlobalConstants.Condition.isPresent);
        WebElement element = null;
        for (Map.Entry<WebElement, String> entry : elementState.entrySet()) {
            element = entry.getKey();
            message = entry.getValue();
        }
        try {
            // There is no explicit null check. A null element makes this call throw a
            // NullPointerException, which the catch turns into the RuntimeException, and the
            // message names the locator rather than the element.
            return element.isSelected();
        } catch (Exception e) {
            String ExceptionMessage = "Click on Element is failed: " + message + ":  by : " + by;
            throw new RuntimeException(ExceptionMessage);
        }
    }

    public boolean isElementEnabled(WebElement element) {
        String message = "";
        // Waits for isDisplayed, while the By overload waits only for isPresent.
        Map<WebElement, String> elementState = waits.waitForElementState(element, GlobalConstants.Condition.isDisplayed);
        for (Map.Entry<WebElement, String> entry : elementState.entrySet()) {
            element = entry.getKey();
            message = entry.getValue();
        }
        try {
            if(element == null){
                throw new Exception();
            }else{
                // isEnabled is false for controls such as a disabled input.
                return element.isEnabled();
            }
        } catch (Exception e) {
            String ExceptionMessage = "Click on Element is failed: " + message + ":  by : " + element;
            throw new RuntimeException(ExceptionMessage);
        }
    }

    /**
     * 
     * This method will return true if the WebElement is enabled, else
     * false.
     * 
     * @param by
     * @return
     */
    public boolean isElementEnabled(final By by) {
        String message = "";
        Map<WebElement, String> elementState = waits.waitForElementState(by, GlobalConstants.Condition.isPresent);
        WebElement element = null;
        for (Map.Entry<WebElement, String> entry : elementState.entrySet()) {
            element = entry.getKey();
            message = entry.getValue();
        }
        try {
            // As in isElementSelected(By), a null element surfaces through the
            // NullPointerException caught below.
            return element.isEnabled();
        } catch (Exception e) {
            String ExceptionMessage = "Click on Element is failed: " + message + ":  by : " + by;
            throw new RuntimeException(ExceptionMessage);
        }
    }

    /**
     * This method will return true if the WebElement is clickable on the UI else
     * false.
     * 
     * @return Clickability of the WebElement
     */
    public boolean isElementClickable(final By by) {
        String message = "";
        // Uses the isClickable condition. A missing element returns false rather than throwing.
        Map<WebElement, String> elementState = waits.waitForElementState(by, GlobalConstants.Condition.isClickable);
        WebElement element = null;
        for (Map.Entry<WebElement, String> entry : elementState.entrySet()) {
            element = entry.getKey();
            message = entry.getValue();
        }
        return (element != null);
    }

    public void clickOnElement(WebElement element) {
        String message = "";
        // The wait may hand back a different element reference than the argument, and the click
        // uses the returned one.
        Map<WebElement, String> elementState = waits.waitForElementState(element, GlobalConstants.Condition.isDisplayed);
        for (Map.Entry<WebElement, String> entry : elementState.entrySet()) {
            element = entry.getKey();
            message = entry.getValue();
        }


        try {
            if(element == null){
                throw new Exception();
            }
            else{
                // WebDriver exceptions from the native click, such as one raised when another
                // element covers the target, are caught below and rethrown with the wait message.
                element.click();
            }
         
        } catch (Exception e) {
            String ExceptionMessage = "Click on Element is failed: " + message + ":  by : " + element;
            throw new RuntimeException(ExceptionMessage);
        }
    }

    public void clickOnElement(By by) {
        String message = "";
        WebElement element = null;
        // The element starts as null, so an empty result map from the wait also ends in the
        // exception below.
        Map<WebElement, String> elementState = waits.waitForElementState(by, GlobalConstants.Condition.isDisplayed);
        for (Map.Entry<WebElement, String> entry : elementState.entrySet()) {
            element = entry.getKey();
            message = entry.getValue();
        }

        try {
            if(element == null){
                throw new Exception();
            }
            else{
                element.click();
            }
         
        } catch (Exception e) {
            String ExceptionMessage = "Click on Element is failed: " + message + ":  by : " + element;
            throw new RuntimeException(ExceptionMessage);
        }
    }

    public void clickOnElementUsingJS(WebElement element) {
        String message = "";
        Map<WebElement, String> elementState = waits.waitForElementState(element, GlobalConstants.Condition.isDisplayed);
        for (Map.Entry<WebElement, String> entry : elementState.entrySet()) {
            element = entry.getKey();
            message = entry.getValue();
        }

        try {
            if (element == null) {
                throw new Exception();
            } else {
                // The cast works only when the current driver implements JavascriptExecutor;
                // otherwise a ClassCastException is thrown and wrapped by the catch.
                JavascriptExecutor executor = (JavascriptExecutor) DriverManager.getWebDriver();
                // Scrolling first brings the element into the viewport before the scripted click.
                executor.executeScript("arguments[0].scrollIntoView();", element);
                // A script click fires the element's click handler inside the page without the
                // native click's visibility and overlap checks.
                executor.executeScript("arguments[0].click();", element);
            }

        } catch (Exception e) {
            String ExceptionMessage = "Click on Element is failed: " + message + ":  by : " + element;
            throw new RuntimeException(ExceptionMessage);
        }
    }

    /**
     * 
     * 
     * @return WebElement text
     */
    public String getElementText(final By by) {
        String message = "";
        WebElement element = null;
        // The By overload waits for isDisplayed before reading text.
        Map<WebElement, String> elementState = waits.waitForElementState(by, GlobalConstants.Condition.isDisplayed);
        for (Map.Entry<WebElement, String> entry : elementState.entrySet()) {
            element = entry.getKey();
            message = entry.getValue();
        }

        try {
            if(element == null){
                throw new Exception();
            }else{
                // getText returns the rendered, visible text of the element and its children.
                return element.getText();
            }
        } catch (Exception e) {
            String ExceptionMessage = "Click on Element is failed: " + message + ":  by : " + element;
            throw new RuntimeException(ExceptionMessage);
        }
    }

    /**
     * 
     * 
     * @param element
     * @return text of the WebElement
     */
    public String getElementText(WebElement element) {
        String message = "";
        // This overload waits only for isPresent, so an element that is present but hidden can
        // pass and yield an empty string from getText.
        Map<WebElement, String> elementState = waits.waitForElementState(element, GlobalConstants.Condition.isPresent);
        for (Map.Entry<WebElement, String> entry : elementState.entrySet()) {
            element = entry.getKey();
            message = entry.getValue();
        }
        try {
            if(element == null){
                throw new Exception();
            }else{
                return element.getText();
            }
        } catch (Exception e) {
            String ExceptionMessage = "Click on Element is failed: " + message + ":  by : " + element;
            throw new RuntimeException(ExceptionMessage);
        }
    }

    /**
     * This method works only for html input element
     * 
     * @param element
     */
    public void clearText(WebElement element) {
        String message = "";
        // clear() is applied to the element the wait returns, after it satisfies the isDisplayed
        // condition.
        Map<WebElement, String> elementState = waits.waitForElementState(element, GlobalConstants.Condition.isDisplayed);
        for (Map.Entry<WebElement, String> entry : elementState.entrySet()) {
            element = entry.getKey();
            message = entry.getValue();
        }
        try {
            if (element == null) {
                throw new Exception();
            } else {
                element.clear();
            }
        } catch (Exception e) {
            String ExceptionMessage = "Click on Element is failed: " + message + ":  by : " + element;
            throw new RuntimeException(ExceptionMessage);
        }
    }

    /**
     * Enter text on the WebElement
     * 
     * @param element
     * @param text
     */
    public void sendText(WebElement element, final String text) {
        String message = "";
        Map<WebElement, String> elementState = waits.waitForElementState(element, GlobalConstants.Condition.isDisplayed);
        for (Map.Entry<WebElement, String> entry : elementState.entrySet()) {
            element = entry.getKey();
            message = entry.getValue();
        }

        try {
            if (element == null) {
                throw new Exception();
            } else {
                // sendKeys adds to whatever the field already holds; use sendTextWithClear to
                // replace the content.
                element.sendKeys(text);
            }
        } catch (Exception e) {
            String ExceptionMessage = "Clear on Element is failed: " + message + ":  by : " + element;
            throw new RuntimeException(ExceptionMessage);
        }
    }

    /**
     * This method will clear the current text on the text field and then enter
     * the given text.
     * 
     * @param element
     * @param text
     */
    public void sendTextWithClear(WebElement element, final String text) {
        String message = "";
        Map<WebElement, String> elementState = waits.waitForElementState(element, GlobalConstants.Condition.isDisplayed);
        for (Map.Entry<WebElement, String> entry : elementState.entrySet()) {
            element = entry.getKey();
            message = entry.getValue();
        }
        try {
            if (element == null) {
                throw new Exception();
            } else {
                // Clearing must come first. Reversing the two calls would erase the text that was
                // just typed.
                element.clear();
                element.sendKeys(text);
            }
        } catch (Exception e) {
            String ExceptionMessage = "SendKeys with clear on Element is failed: " + message + ":  by : " + element;
            throw new RuntimeException(ExceptionMessage);
        }
    }

    public void selectFromDropdownByValue(WebElement element, String value) {
        String message = "";
        Map<WebElement, String> elementState = waits.waitForElementState(element, GlobalConstants.Condition.isDisplayed);
        for (Map.Entry<WebElement, String> entry : elementState.entrySet()) {
            element = entry.getKey();
            message = entry.getValue();
        }
        try {
            if (element == null) {
                throw new Exception();
            } else {
                // The Select constructor throws when the element is not a select tag; that
                // exception is wrapped below.
                Select select = new Select(element);
                // Matches the option's value attribute. If no option matches, Selenium throws
                // NoSuchElementException, which the catch wraps.
                select.selectByValue(value);
            }
        } catch (Exception e) {
            String ExceptionMessage = "SendKeys on Element is failed: " + message + ":  by : " + element;
            throw new RuntimeException(ExceptionMessage);
        }
    }

    public void selectFromDropdownByText(WebElement element, String text) {
        String message = "";
        Map<WebElement, String> elementState = waits.waitForElementState(element, GlobalConstants.Condition.isDisplayed);
        for (Map.Entry<WebElement, String> entry : elementState.entrySet()) {
            element = entry.getKey();
            message = entry.getValue();
        }
        try {
            if (element == null) {
                throw new Exception();
            } else {
                Select select = new Select(element);
                // Matches the option's visible text, not its value attribute.
                select.selectByVisibleText(text);
            }
        } catch (Exception e) {
            String ExceptionMessage = "SendKeys on Element is failed: " + message + ":  by : " + element;
            throw new RuntimeException(ExceptionMessage);
        }
    }

    public void selectFromDropdownByIndex(WebElement element, int index) {
        String message = "";
        Map<WebElement, String> elementState = waits.waitForElementState(element, GlobalConstants.Condition.isDisplayed);
        for (Map.Entry<WebElement, String> entry : elementState.entrySet()) {
            element = entry.getKey();
            message = entry.getValue();
        }
        try {
            if (element == null) {
                throw new Exception();
            } else {
                Select select = new Select(element);
                // Index is zero-based over the options, so index 2 picks the third option.
                select.selectByIndex(index);
            }
        } catch (Exception e) {
            String ExceptionMessage = "SendKeys on Element is failed: " + message + ":  by : " + element;
            throw new RuntimeException(ExceptionMessage);
        }
    }

    public void deselectFromDropdownByIndex(WebElement element, int index) {
        String message = "";
        Map<WebElement, String> elementState = waits.waitForElementState(element, GlobalConstants.Condition.isDisplayed);
        for (Map.Entry<WebElement, String> entry : elementState.entrySet()) {
            element = entry.getKey();
            message = entry.getValue();
        }
        try {
            if (element == null) {
                throw new Exception();
            } else {
                Select select = new Select(element);
                // Deselecting is supported only on a multi-select; on a single select, Select
                // throws UnsupportedOperationException, which is wrapped here.
                select.deselectByIndex(index);
            }
        } catch (Exception e) {
            String ExceptionMessage = "SendKeys on Element is failed: " + message + ":  by : " + element;
            throw new RuntimeException(ExceptionMessage);
        }
    }

    public void deselectFromDropdownByValue(WebElement element, String value) {
        String message = "";
        Map<WebElement, String> elementState = waits.waitForElementState(element, GlobalConstants.Condition.isDisplayed);
        for (Map.Entry<WebElement, String> entry : elementState.entrySet()) {
            element = entry.getKey();
            message = entry.getValue();
        }
        try {
            if (element == null) {
                throw new Exception();
            } else {
                Select select = new Select(element);
                // Same multi-select requirement as deselectFromDropdownByIndex.
                select.deselectByValue(value);
            }
        } catch (Exception e) {
            String ExceptionMessage = "SendKeys on Element is failed: " + message + ":  by : " + element;
            throw new RuntimeException(ExceptionMessage);
        }
    }

    public void deselectFromDropdownByText(WebElement element, String text) {
        String message = "";
        Map<WebElement, String> elementState = waits.waitForElementState(element, GlobalConstants.Condition.isDisplayed);
        for (Map.Entry<WebElement, String> entry : elementState.entrySet()) {
            element = entry.getKey();
            message = entry.getValue();
        }
        try {
            if (element == null) {
                throw new Exception();
            } else {
                Select select = new Select(element);
                // Same multi-select requirement as deselectFromDropdownByIndex.
                select.deselectByVisibleText(text);
            }
        } catch (Exception e) {
            String ExceptionMessage = "SendKeys on Element is failed: " + message + ":  by : " + element;
            throw new RuntimeException(ExceptionMessage);
        }
    }

    public void deselectAllValuesFromDropdown(WebElement element) {
        String message = "";
        Map<WebElement, String> elementState = waits.waitForElementState(element, GlobalConstants.Condition.isDisplayed);
        for (Map.Entry<WebElement, String> entry : elementState.entrySet()) {
            element = entry.getKey();
            message = entry.getValue();
        }
        try {
            if (element == null) {
                throw new Exception();
            } else {
                Select select = new Select(element);
                // Clears every selected option. This too requires a multi-select element.
                select.deselectAll();
            }
        } catch (Exception e) {
            String ExceptionMessage = "SendKeys on Element is failed: " + message + ":  by : " + element;
            throw new RuntimeException(ExceptionMessage);
        }
    }

    public void dragAndDropHorizontally(WebElement locator, int x_point){
        // The Actions builder is created before the wait and is used only if an element comes
        // back.
        Actions action = new Actions(DriverManager.getWebDriver());
        String message = "";
        WebElement element = null;
        // The argument is kept as locator so the failure message can name it, while the local
        // element holds what the wait resolves.
        Map<WebElement, String> elementState = waits.waitForElementState(locator, GlobalConstants.Condition.isDisplayed);
        for (Map.Entry<WebElement, String> entry : elementState.entrySet()) {
            element = entry.getKey();
            message = entry.getValue();
        }

        try {
            if(element == null){
                throw new Exception();
            }
            else{
                // The offset is in pixels relative to the current position. For example, x_point
                // 100 drags 100 px right, and -100 drags 100 px left, with no vertical movement.
                action.dragAndDropBy(element, x_point, 0).perform();
            }
        } catch (Exception e) {
            String ExceptionMessage = "Click on Element is failed: " + message + ":  by : " + locator;
            throw new RuntimeException(ExceptionMessage);
        }
    }
    
    public void dragAndDropVertically(WebElement locator, int y_point){
        Actions action = new Actions(DriverManager.getWebDriver());
        String message = "";
        WebElement element = null;
        Map<WebElement, String> elementState = waits.waitForElementState(locator, GlobalConstants.Condition.isDisplayed);
        for (Map.Entry<WebElement, String> entry : elementState.entrySet()) {
            element = entry.getKey();
            message = entry.getValue();
        }

        try {
            if(element == null){
                throw new Exception();
            }
            else{
                // The vertical offset is y_point with x fixed at 0. For example, y_point 50 drags
                // 50 px down, and a negative value drags up.
                action.dragAndDropBy(element, 0, y_point).perform();
            }
        } catch (Exception e) {
            String ExceptionMessage = "Click on Element is failed: " + message + ":  by : " + locator;
            throw new RuntimeException(ExceptionMessage);
        }
    }

    public void dragAndDropByOffset(WebElement locator, int x_point, int y_point){
        Actions action = new Actions(DriverManager.getWebDriver());
        String message = "";
        WebElement element = null;
        Map<WebElement, String> elementState = waits.waitForElementState(locator, GlobalConstants.Condition.isDisplayed);
        for (Map.Entry<WebElement, String> entry : elementState.entrySet()) {
            element = entry.getKey();
            message = entry.getValue();
        }

        try {
            if(element == null){
                throw new Exception();
            }
            else{
                // Both offsets apply together. For example, (30, -20) moves the element 30 px
                // right and 20 px up in one drag.
                action.dragAndDropBy(element, x_point, y_point).perform();
            }
        } catch (Exception e) {
            String ExceptionMessage = "Click on Element is failed: " + message + ":  by : " + locator;
            throw new RuntimeException(ExceptionMessage);
        }
    }

    /**
     * The Allure Step annotation records each call as a report step titled with the message
     * argument.
     */
    @Override
    @Step("{0}")
    public synchronized void log(String message, Status... status) {
        Status logStatus = null;
        if (status.length == 0) {
            logStatus = Status.INFO;
        } else {
            // Only the first status is used; any further varargs are ignored.
            logStatus = status[0];
        }

        // Log Message to TestNG, Extent and Allure reports
        Reporter.log(message);
        ExtentTestManager.getTest().log(logStatus, message);
        allureLog(message);

    }
//********************************************************************************************************************************************************
    /**
     * method to select a value from a dropdown by matching the element text,
     * ignoring case; the first matched element is skipped
     * 
     * @param by
     * @param text
     */

    public void selectValueFromDropdown(By by, String text) {
        List<WebElement> elements = null;
        try {
            // No wait runs before findElements. If the options are not yet rendered, the list is
            // empty, the loop does nothing and the method returns silently.
            elements = DriverManager.getWebDriver().findElements(by);
            // Starts at index 1. For example, with texts "Choose", "Red", "Blue" and text "blue",
            // "Choose" is never compared, "Red" fails and "Blue" matches ignoring case.
            for (int i = 1; i < elements.size(); i++) {
                // Get the data from the WebElement
                String getdata = getElementText(elements.get(i));
                // Each element goes through getElementText, which waits for presence and can
                // throw. That exception is caught below and aborts the whole search.
                if (getdata.equalsIgnoreCase(text)) {
                    clickOnElement(elements.get(i));
                    // Only the first match is clicked. If there is no match, nothing is clicked
                    // and no exception is raised.
                    break;
                }
            }
        } catch (Exception e) {
            String ExceptionMessage = "Click on Element is failed: " + elements;
            throw new RuntimeException(ExceptionMessage);
        }

    }
//********************************************************************************************************************************************************
    /**
     * method to select date from date-picker
     * 
     * @param by
     * @param text
     */
    public void selectDate(By by, String text) {
        List<WebElement> elements = null;
        try {
            // getElementList waits for the locator to be displayed before collecting matches.
            elements = getElementList(by);
            if (elements.size() > 0) {
                for (int i = 0; i < elements.size(); i++) {
                    // Get the data from the WebElement
                    String getdata = getElementText(elements.get(i));
                    // The match is exact and case-sensitive, unlike selectValueFromDropdown, so
                    // text "5" matches a cell reading "5" but not "05".
                    if (getdata.equals(text)) {
                        clickOnElement(elements.get(i));
                        break;
                    }
                }
            }
        } catch (Exception e) {
            String ExceptionMessage = "Click on Element is failed: " + elements;
            throw new RuntimeException(ExceptionMessage);
        }

    }
//********************************************************************************************************************************************************
    /**
     * method to Upload the file on hidden tags using JS
     * 
     * @param element
     * @param path
     */
    public void fileUploadUsingJS(WebElement element, String path) {
        String message = "";
        // The tag is hidden until d-none is removed below, so the wait is for presence only.
        Map<WebElement, String> elementState = waits.waitForElementState(element, GlobalConstants.Condition.isPresent);
        for (Map.Entry<WebElement, String> entry : elementState.entrySet()) {
            element = entry.getKey();
            message = entry.getValue();
        }
        try {
            if (element == null) {
                throw new Exception();
            } else {

                JavascriptExecutor js = (JavascriptExecutor) DriverManager.getWebDriver();

                // Removing class d-none from html section using JS executor to perform action on the element
                js.executeScript("document.getElementById('box-upload').classList.remove('d-none')");

                // The scripted click runs before the path is typed, and both act on the element
                // the wait returned.
                js.executeScript("arguments[0].click();", element);
                // sendKeys on a file input sets its selected file to the given path.
                element.sendKeys(path);
            }
        } catch (Exception e) {
            String ExceptionMessage = "Click on Element is failed: " + message + ":  by : " + element;
            throw new RuntimeException(ExceptionMessage);
        }
    }
//********************************************************************************************************************************************************
    /**
     * This method will return the Element list based on Locator
     * 
     * @param locator
     * @return
     */
    public List<WebElement> getElementList(final By locator) {
        // The wait's result map is discarded; the call only delays until the locator is displayed.
        waits.waitForElementState(locator, GlobalConstants.Condition.isDisplayed);
        try {
        	// The list comes from the page's driver, not from DriverManager.getWebDriver() as
        	// elsewhere in this class.
        	return driver.findElements(locator);
        }catch(Exception e) {
        	// findElements returns an empty list rather than throwing when nothing matches, so
        	// this catch covers driver errors only.
        	String ExceptionMessage = "getElementList failed, locator  by : " + locator;
            throw new RuntimeException(ExceptionMessage);
        }
    }
//********************************************************************************************************************************************************
    public String getElementAttribute(final By by, String attribute) {
        String message = "";
        WebElement element = null;
        // Waits for isDisplayed, and a null element from the wait becomes the RuntimeException
        // below.
        Map<WebElement, String> elementState = waits.waitForElementState(by, GlobalConstants.Condition.isDisplayed);
        for (Map.Entry<WebElement, String> entry : elementState.entrySet()) {
            element = entry.getKey();
            message = entry.getValue();
        }

        try {
            if(element == null){
                throw new Exception();
            } else{
                // getAttribute returns the DOM property or attribute value, or null when neither
                // exists. That null is returned to the caller without an exception.
                return element.getAttribute(attribute);
            }
           
        } catch (Exception e) {
            String ExceptionMessage = "Click on Element is failed: " + message + ":  by : " + element;
            throw new RuntimeException(ExceptionMessage);
        }
    }
//********************************************************************************************************************************************************
    public String getElementAttribute(WebElement element, String attribute) {
        String message = "";
        // This overload uses the same isDisplayed wait and null handling as the By version.
        Map<WebElement, String> elementState = waits.waitForElementState(element, GlobalConstants.Condition.isDisplayed);
        for (Map.Entry<WebElement, String> entry : elementState.entrySet()) {
            element = entry.getKey();
            message = entry.getValue();
        }
        try {
            if(element == null){
                throw new Exception();
            } else{
                return element.getAttribute(attribute);
            }
        } catch (Exception e) {
            String ExceptionMessage = "Click on Element is failed: " + message + ":  by : " + element;
            throw new RuntimeException(ExceptionMessage);
        }
    }
    
//***************************************************************************************************************************************************
    /**
     * Reads the given property of the DOM element with id jsId using JS.
     * 
     * @param by
     * @param jsId
     * @param attribute
     * @return
     */
    public String getDatafromDropdownUsingJs(final By by, String jsId, String attribute) {
        String message = "";
        WebElement element = null;

        // The wait only gates the script. The found element is passed as arguments[0], but the
        // script reads the element by jsId instead.
        Map<WebElement, String> elementState = waits.waitForElementState(by, GlobalConstants.Condition.isDisplayed);
        for (Map.Entry<WebElement, String> entry : elementState.entrySet()) {
            element = entry.getKey();
            message = entry.getValue();
        }

        try {
            if(element == null){
                throw new Exception();
            }
            else{

            JavascriptExecutor js = (JavascriptExecutor) DriverManager.getWebDriver();
            	// For jsId "country" and attribute "value", the script is "return
            	// document.getElementById('country').value". A null script result makes toString
            	// throw, which the catch wraps.
            	return js.executeScript("return document.getElementById('"+jsId+"')."+attribute+"", element).toString();
        }
        }  catch (Exception e) {
            String ExceptionMessage = "Click on Element is failed: " + message + ":  by : " + element;
            throw new RuntimeException(ExceptionMessage);
        }

    }
}
