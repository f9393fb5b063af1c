/*
 * Static helpers for console prompts: building a comma-separated option list and checking that
 * text is all digits.
 */
package flood.util;

public class StringUtil {

    public static String combineOptions(String base, String[] toCombine) {
        String returnString = base;
        int i;
        // Joins all but the last option with commas and appends the last one alone. For example,
        // base "Pick " with {"a","b"} gives "Pick a, b: ", and an empty array gives "Pick : ".
        for (i = 0; toCombine.length - 1 > i; i++) {
            returnString = returnString + toCombine[i] + ", ";
        }
        if (toCombine.length > 0) {
            returnString = returnString + toCombine[i];
        }
        returnString = returnString + ": ";
        return returnString;
    }

    public static boolean isInteger(String toTest) {
        // Empty text yields false; otherwise the result is true only if every char is a digit. So
        // "-5" is false, and length is not checked against int range.
        boolean result = toTest.length() > 0;
        boolean latch = toTest.length() > 0;
        int i = 0;
        while (latch) {
            char testChar = toTest.charAt(i);
            if (false == Character.isDigit(testChar)) {
                latch = false;
                result = false;
            }
            i++;
            if (i >= toTest.length()) {
                latch = false;
            }
        }
        return result;
    }

}
