/*
 * Lists browser and mobile targets; value(String) matches names case-sensitively, so "firefox",
 * null or unknown names all return CHROME.
 */
package enums;

public enum TestModules_Broswers {

    //Options for Browsers 
    CHROME, FIREFOX, EDGE,
    // Options for Mobile
    ANDROID, IOS;
    
    public static TestModules_Broswers value(String module) {
        try {
            return TestModules_Broswers.valueOf(module);
        } catch (IllegalArgumentException | NullPointerException e) {
            return CHROME;
        }
    }
}
