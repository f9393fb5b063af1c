/*
 * Checks prompt building with combineOptions and digit-only detection with isInteger.
 */
package flood.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilTest {

	@Test
	public void combineOptionsWithSeveralAndWithNone() {
		assertEquals("Pick a, b, c: ", StringUtil.combineOptions("Pick ", new String[] { "a", "b", "c" }));
		// With no options, the prompt still ends with ": ".
		assertEquals("Pick : ", StringUtil.combineOptions("Pick ", new String[0]));
	}

	@Test
	public void isIntegerOfDigitsAndOfAStringWithALetter() {
		assertTrue(StringUtil.isInteger("1234"));
		assertFalse(StringUtil.isInteger("12a4"));
		// The empty string counts as not an integer.
		assertFalse(StringUtil.isInteger(""));
	}
}
