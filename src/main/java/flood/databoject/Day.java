/*
 * Represents a calendar date whose constructor normalizes its inputs: it rolls an overflowing day
 * into the first of the next month and a month past December into January of the next year, so
 * nextDay only needs to pass day + 1. addDays and daysFrom advance one day at a time through
 * nextDay, and daysFrom first adds whole years. checkIfInFuture compares year, then month, then
 * day.
 */
package flood.databoject;

public class Day {
	
	int day;
	
	int month;
	
	int year;
	
	/**
	 * February is given as 28 days; leap years are handled separately in the constructor.
	 */
	static int[] lengthsOfMonths = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
	
	/**
	 * Examples: (2023, 12, 32) becomes 2024-01-01, (2024, 2, 30) becomes 2024-03-01, and a day of
	 * zero or less becomes 1.
	 */
	public Day(int year, int month, int day) {
		
		this.year = year;
		
		if (month < 1) {
			
			month = 1;
		}
		
		if (2 == month && isLeapYear(year)) {
			
			if (day > 29) {
				
				this.day = 1;
				
				month = 3;
			}
			else if (day > 0) {
				
				this.day = day;
			}
			else {
				
				this.day = 1;
			}
		}
		else if (day <= lengthsOfMonths[month - 1]) {
			
			if (day > 0) {
				
				this.day = day;
			}
			else {
			
				this.day = 1;
			}
		}
		else {
			
			this.day = 1;
			
			++month;
		}
		if (month <= 12) {
			
			this.month = month;
		}
		else {
			
			this.month = 1;
			
			++this.year;
		}
	}

	public Day nextDay() {
		
		return new Day(year, month, day + 1);
	}
	
	public Day addDays(int numberOfDays) {
		
		Day day = this;
		
		for(int i = 0; i < numberOfDays; ++i) {
			
			day = day.nextDay();
		}
		
		return day;
	}
	
	public int getDay() {
		
		return day;
	}
	
	public int getMonth() {
		
		return month;
	}
	
	public int getYear() {
		
		return year;
	}
	
	public boolean checkIfInFuture(Day futureDay) {
		
		if (year < futureDay.getYear()) {
			
			return true;
		}
		else if (year == futureDay.getYear()) {
			
			if (month < futureDay.getMonth()) {
				
				return true;
			}
			else if (month == futureDay.getMonth()) {
				
				if (day < futureDay.getDay()) {
					
					return true;
				}
				else {
					
					return false;
				}
			}
			else {
				
				return false;
			}
		}
		else {
			
			return false;
		}
	}
	
	/**
	 * Returns 0 unless futureDay is later. Example: from 2023-03-01 to 2025-03-01 it adds 366 for
	 * the year crossing February 2024, then steps 365 days from 2024-03-01, giving 731.
	 */
	public int daysFrom(Day futureDay) {
		
		int checkYear = year;
		
		int dayAmount = 0;
		
		if (checkIfInFuture(futureDay)) {
			
			for(; checkYear < futureDay.getYear() - 1; ++checkYear) {
				
				// from a date after February, the February crossed is that of the next year
				if (2 < month && isLeapYear(checkYear + 1) || 2 >= month && isLeapYear(checkYear)) {
					
					dayAmount += 366;
				}
				else {
					
					dayAmount += 365;
				}
			}

			Day checkDay = new Day(checkYear, month, day);
			
			while (checkDay.checkIfInFuture(futureDay)) {
				
				checkDay = checkDay.nextDay();
				
				++dayAmount;
			}
			
			return dayAmount;
		}
		else {
			
			return 0;
		}
	}
	
	static boolean isLeapYear(int year) {
		
		return 0 == (year % 4) && (0 != (year % 100) || 0 == (year % 400));
	}
	
	public String toString() {
		
		String monthString;
		
		if (month < 10) {
			
			monthString = "0" + Integer.toString(month);
		}
		else {
			
			monthString = Integer.toString(month);
		}
		
		String dayString;
		
		if (day < 10) {
				
			dayString = "0" + Integer.toString(day);
		}
		else {
			
			dayString = Integer.toString(day);
		}
			
		return Integer.toString(year) + "-" + monthString + "-" + dayString;
	}
}
