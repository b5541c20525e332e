/*
 * Exercises WebDriverOperations element actions on TestPage: state checks, clicks, text and
 * attributes, typing, dropdowns and custom lists, drag and drop, file upload and a missing
 * element. Most actions are called in both their WebElement and By forms.
 */
package tests;

import java.io.File;
import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.Point;
import org.openqa.selenium.support.ui.Select;
import org.testng.annotations.Test;

import pages.TestPage;

import static driver.DriverBase.verifyEqual;
import static driver.DriverBase.verifyFalse;
import static driver.DriverBase.verifyTrue;
import static org.testng.Assert.expectThrows;

public class PageOperationsTest {

	@Test
	public void elementState() {
		TestPage page = TestPage.open();
		// The WebElement and By forms must agree for the same name field.
		verifyTrue(page.isElementDisplayed(page.name));
		verifyTrue(page.isElementDisplayed(TestPage.NAME));
		// The agree checkbox starts checked, which the click checks below depend on.
		verifyTrue(page.isElementSelected(page.agree));
		verifyTrue(page.isElementSelected(TestPage.AGREE));
		// The disabled button must report as not enabled.
		verifyFalse(page.isElementEnabled(page.disabledButton));
		verifyTrue(page.isElementEnabled(TestPage.NAME));
		verifyTrue(page.isElementClickable(TestPage.AGREE));
	}

	@Test
	public void clicksTextAndAttributes() {
		TestPage page = TestPage.open();
		// A click toggles the checkbox: from checked to unchecked here.
		page.clickOnElement(page.agree);
		verifyFalse(page.agree.isSelected());
		// A JavaScript click toggles it just like a real click, so it is checked again.
		page.clickOnElementUsingJS(page.agree);
		verifyTrue(page.agree.isSelected());
		// A click by locator toggles it a third time, back to unchecked.
		page.clickOnElement(TestPage.AGREE);
		verifyFalse(page.agree.isSelected());
		verifyEqual(page.getElementText(TestPage.TITLE), "Test Page");
		verifyEqual(page.getElementText(page.newWindowLink), "Open a window");
		// The name field starts with the value "Jane".
		verifyEqual(page.getElementAttribute(TestPage.NAME, "value"), "Jane");
		verifyEqual(page.getElementAttribute(page.agree, "type"), "checkbox");
	}

	@Test
	public void typing() {
		TestPage page = TestPage.open();
		// Text is appended without clearing: "Jane" plus " Doe" gives "Jane Doe".
		page.sendText(page.name, " Doe");
		verifyEqual(page.name.getAttribute("value"), "Jane Doe");
		// The field is cleared first, so only "Ada" is left.
		page.sendTextWithClear(page.name, "Ada");
		verifyEqual(page.name.getAttribute("value"), "Ada");
		page.clearText(page.name);
		verifyEqual(page.name.getAttribute("value"), "");
	}

	@Test
	public void dropdowns() {
		TestPage page = TestPage.open();
		page.selectFromDropdownByValue(page.single, "g");
		// The value is read back through JavaScript from the element with id "single".
		verifyEqual(page.getDatafromDropdownUsingJs(By.id("single"), "single", "value"), "g");
		page.selectFromDropdownByText(page.single, "Blue");
		verifyEqual(page.getDatafromDropdownUsingJs(By.id("single"), "single", "value"), "b");

		// This Select wraps the multi-select, so the checks below see the real selection state.
		Select multi = new Select(page.multi);
		page.selectFromDropdownByIndex(page.multi, 0);
		page.selectFromDropdownByValue(page.multi, "g");
		page.selectFromDropdownByText(page.multi, "Blue");
		// Index 0, value "g" and text "Blue" pick three different options, so three are selected.
		verifyEqual(multi.getAllSelectedOptions().size(), 3);
		page.deselectFromDropdownByIndex(page.multi, 0);
		page.deselectFromDropdownByValue(page.multi, "g");
		// After index 0 and "g" are deselected, Blue is the only and therefore the first selected
		// option.
		verifyEqual(multi.getFirstSelectedOption().getText(), "Blue");
		page.deselectFromDropdownByText(page.multi, "Blue");
		page.selectFromDropdownByIndex(page.multi, 1);
		// Deselecting all also clears the option just selected at index 1, so none is left.
		page.deselectAllValuesFromDropdown(page.multi);
		verifyTrue(multi.getAllSelectedOptions().isEmpty());

		List<?> items = page.getElementList(TestPage.CUSTOM_ITEMS);
		// The custom list has three items, found with the "#custom li" selector.
		verifyEqual(items.size(), 3);
		// Picking by the value "green" must show the text "Green" as the chosen item.
		page.selectValueFromDropdown(TestPage.CUSTOM_ITEMS, "green");
		verifyEqual(page.getElementText(TestPage.CHOSEN), "Green");
		// Picking day "2" in the calendar cells must write "2" into the picked element.
		page.selectDate(TestPage.DAYS, "2");
		verifyEqual(page.getElementText(TestPage.PICKED), "2");
	}

	@Test
	public void dragAndDrop() {
		TestPage page = TestPage.open();
		// Every expected point below is measured from this first position, so the offsets add up.
		Point start = page.drag.getLocation();
		page.dragAndDropHorizontally(page.drag, 50);
		verifyEqual(page.drag.getLocation(), start.moveBy(50, 0));
		page.dragAndDropVertically(page.drag, 30);
		// A vertical drag of 30 after the horizontal 50 gives a total of (50, 30).
		verifyEqual(page.drag.getLocation(), start.moveBy(50, 30));
		page.dragAndDropByOffset(page.drag, -20, -10);
		// The negative offsets (-20, -10) bring the total to (30, 20).
		verifyEqual(page.drag.getLocation(), start.moveBy(30, 20));
	}

	@Test
	public void fileUploadThroughJS() throws Exception {
		TestPage page = TestPage.open();
		// A real temporary file is needed, because a browser accepts only existing paths in a file
		// input.
		File upload = File.createTempFile("upload", ".txt");
		page.fileUploadUsingJS(page.file, upload.getAbsolutePath());
		// Browsers report a file input's value with a placeholder folder, so only the end of the
		// value, the file name, is compared.
		verifyTrue(page.file.getAttribute("value").endsWith(upload.getName()));
		// Choosing a file must remove d-none, so the upload box is shown.
		verifyFalse(page.uploadBox.getAttribute("class").contains("d-none"));
	}

	@Test
	public void missingElement() {
		TestPage page = TestPage.open();
		By missing = By.id("missing");
		// A click on a locator that matches nothing throws, and the message carries the visibility
		// wait that failed.
		RuntimeException e = expectThrows(RuntimeException.class, () -> page.clickOnElement(missing));
		verifyTrue(e.getMessage().contains("waiting for visibility of element located by By.id: missing"));
		// The display check returns false instead of throwing for the same missing element.
		verifyFalse(page.isElementDisplayed(missing));
	}
}
