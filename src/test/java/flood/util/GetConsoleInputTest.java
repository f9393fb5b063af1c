/*
 * Feeds typed text to GetConsoleInput through a swapped System.in and captures the prompts through
 * a swapped System.out. This checks how invalid entries are asked again and how the cancel word is
 * handled. The original streams are restored after each test.
 */
package flood.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;

import flood.databoject.CancelableType;

public class GetConsoleInputTest {

	/**
	 * These fields keep the real streams so restore can put them back for the tests that follow.
	 */
	final InputStream stdin = System.in;
	final PrintStream stdout = System.out;
	final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	/**
	 * System.in is swapped before the GetConsoleInput is created, and everything printed collects
	 * in printed.
	 */
	GetConsoleInput typed(String lines) {
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		System.setOut(new PrintStream(printed, true));
		return new GetConsoleInput();
	}

	@After
	public void restore() {
		System.setIn(stdin);
		System.setOut(stdout);
	}

	@Test
	public void userDoubleAndIntAskAgainAfterANonNumber() {
		GetConsoleInput input = typed("abc\n2.5\nten\n7\n");
		assertEquals(2.5, input.getUserDouble("Level: "), 0.0);
		// Skips what is left of the "2.5" line before the next number is read.
		input.toNextLine();
		assertEquals(7, input.getUserInt("Count: "));
		// Prompts print with no line break, and the error message ends with one, so each retry
		// prompt follows the error on its own line.
		assertEquals("Level: Invalid number! Must be a numeric value.\nLevel: Count: Invalid number! Must be a numeric value.\nCount: ", printed.toString());
	}

	@Test
	public void userOptionAsksAgainAfterAnUnknownWord() {
		String[] options = { "yes", "no" };
		GetConsoleInput input = typed("maybe\nno\n");
		// combineOptions builds the prompt "Answer yes, no: " seen twice in the output.
		assertEquals("no", input.getUserOption(StringUtil.combineOptions("Answer ", options), options, "Unknown."));
		assertEquals("Answer yes, no: Unknown.\nAnswer yes, no: ", printed.toString());
	}

	@Test
	public void cancelableNumbersAndTheCancelWord() {
		// A q given to either number prompt ends that prompt as canceled instead of asking again.
		GetConsoleInput input = typed("2.5\nq\n7\nq\n");
		CancelableType<Double> level = input.getCancelableDouble("Level: ", "q");
		assertEquals(2.5, level.getValue(), 0.0);
		assertTrue(level.wasNotCanceled());
		assertFalse(input.getCancelableDouble("Level: ", "q").wasNotCanceled());
		CancelableType<Integer> count = input.getCancelableInteger("Count: ", "q");
		assertEquals(7, (int) count.getValue());
		assertTrue(count.wasNotCanceled());
		assertFalse(input.getCancelableInteger("Count: ", "q").wasNotCanceled());
	}

	@Test
	public void userStringReturnsTheWholeLineAfterToNextLine() {
		GetConsoleInput input = typed("12 and the rest\nhello world\n");
		// Only the 12 token is taken, so toNextLine must drop " and the rest" for the next read to
		// get "hello world".
		assertEquals(12, input.getUserInt("Count: "));
		input.toNextLine();
		assertEquals("hello world", input.getUserString("Name: "));
	}
}
