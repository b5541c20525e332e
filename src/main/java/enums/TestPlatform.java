/*
 * Lists where tests run; value(String) returns the exactly named constant, or LOCAL for null or
 * unmatched names such as "docker".
 */
package enums;

public enum TestPlatform {
    REMOTE, LOCAL, DOCKER, BROWSERSTACK;

    public static TestPlatform value(String platform) {
        try {
            return TestPlatform.valueOf(platform);
        } catch (IllegalArgumentException | NullPointerException e) {
            return LOCAL;
        }
    }
}
