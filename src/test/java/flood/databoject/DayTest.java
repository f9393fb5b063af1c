/*
 * Checks that a Day rolls an out-of-range day over into the next month or year. It also checks the
 * leap-year rule, stepping forward by days, and the two date comparisons.
 */
package flood.databoject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DayTest {
	
	@Test
	public void constructionRollsAnOutOfRangeDayOverAndPadsToString() {
		
		// December 32 becomes January 1, and 2021 February 29 becomes March 1 because 2021 is not
		// a leap year.
		assertEquals("2021-01-01", new Day(2020, 12, 32).toString());
		
		assertEquals("2021-03-01", new Day(2021, 2, 29).toString());
		
		assertEquals("2020-02-29", new Day(2020, 2, 29).toString());
	}
	
	@Test
	public void nextDayAndAddDaysCrossMonthAndYearEnds() {
		
		assertEquals("2021-02-01", new Day(2021, 1, 31).nextDay().toString());
		
		assertEquals("2022-01-01", new Day(2021, 12, 31).nextDay().toString());
		
		assertEquals("2022-01-02", new Day(2021, 12, 30).addDays(3).toString());
		
		assertEquals("2024-05-06", new Day(2024, 5, 6).addDays(0).toString());
	}
	
	@Test
	public void leapRuleAt1900And2000() {
		
		// 1900 divides by 100 but not by 400, so it has no February 29, while 2000 does.
		assertEquals("1900-03-01", new Day(1900, 2, 29).toString());
		
		assertEquals("1900-03-01", new Day(1900, 2, 28).nextDay().toString());
		
		assertEquals("2000-02-29", new Day(2000, 2, 29).toString());
	}
	
	@Test
	public void checkIfInFutureAndDaysFromWithinOneYear() {
		
		Day first = new Day(2021, 1, 10);
		
		Day later = new Day(2021, 3, 5);
		
		assertTrue(first.checkIfInFuture(later));
		
		assertFalse(later.checkIfInFuture(first));
		
		// 21 days left in January, 28 in February and 5 in March make 54.
		assertEquals(54, first.daysFrom(later));
		
		// When the other date is earlier, the result is 0 rather than a negative count.
		assertEquals(0, later.daysFrom(first));
	}
	
	@Test
	public void daysFromAcrossSeveralYearsStartingAfterFebruary() {
		
		// The span covers 2020-02-29, so it is 365 + 366 = 731.
		assertEquals(731, new Day(2019, 3, 1).daysFrom(new Day(2021, 3, 1)));
		
		// One day to the new year plus the 366 days of 2020 makes 367.
		assertEquals(367, new Day(2019, 12, 31).daysFrom(new Day(2021, 1, 1)));
		
		// 2018, 2019 and 2020 give 365 + 365 + 366 = 1096.
		assertEquals(1096, new Day(2018, 1, 10).daysFrom(new Day(2021, 1, 10)));
	}
}
