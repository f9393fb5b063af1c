/*
 * Reads a start date from the console, then reads a level for each following day until the word q,
 * storing each in a tree keyed by date. The tree orders dates with a comparator built from
 * checkIfInFuture. Afterwards it prints the entries by index in key order, then the day count from
 * the first date to the last.
 */
package flood;

import java.util.Comparator;

import flood.databoject.BinarySearchTree;
import flood.databoject.CancelableType;
import flood.databoject.Day;
import flood.util.GetConsoleInput;

/**
 * Asks for a start date and the level of each day from it on, then prints the levels in date order.
 */
public class Example {
	
	public static void main(String[] args) {
		
		GetConsoleInput input = new GetConsoleInput();
		
		Day day = new Day(input.getUserInt("Year: "), input.getUserInt("Month: "), input.getUserInt("Day: "));
		
		// Moves past the rest of the date line so the level prompts start on fresh input.
		input.toNextLine();
		
		// Gives -1 when second comes after first, 1 when first comes after second, and 0 for the
		// same date.
		Comparator<Day> byDate = (first, second) -> first.checkIfInFuture(second) ? -1 : (second.checkIfInFuture(first) ? 1 : 0);
		
		BinarySearchTree<Day, Double> levels = new BinarySearchTree<Day, Double>(byDate);
		
		boolean latch = true;
		
		while (latch) {
			
			CancelableType<Double> level = input.getCancelableDouble("Level on " + day + " (q to stop): ", "q");
			
			if (level.wasNotCanceled()) {
				
				levels.add(day, level.getValue());
				
				// The date only moves forward after a level is stored, so a cancel leaves no gap
				// and no extra entry.
				day = day.nextDay();
			}
			else {
				
				latch = false;
			}
		}
		
		System.out.println();
		
		for (int i = 0; i < levels.getSize(); ++i) {
			
			System.out.println(levels.keyAt(i) + " " + levels.valueAt(i));
		}
		
		// Without this guard, keyAt(0) on an empty tree would throw.
		if (0 < levels.getSize()) {
			
			System.out.println(levels.keyAt(0).daysFrom(levels.keyAt(levels.getSize() - 1)) + " days from the first date to the last");
		}
		
		input.scannerClose();
	}
}
