/*
 * An index range whose middle entry becomes a tree node; bud creates its two halves, and
 * nextBranch links chain the ranges of one level from left to right.
 */
package flood.databoject;

class TreeConstructor {

	public int index, minRange, maxRange;
	public TreeConstructor leftBranch, rightBranch, nextBranch;
	public boolean hasNext;
	
	public TreeConstructor(int minRange, int maxRange) {
		
		this.minRange = minRange;
		this.maxRange = maxRange;
		
		// The middle rounds down: 4 to 6 gives 5, and 0 to 1 gives 0.
		index = ((maxRange - minRange) / 2) + minRange;
		
		hasNext = false;
	}
	
	public void bud() {
		
		leftBranch = new TreeConstructor(minRange, index - 1);
		rightBranch = new TreeConstructor(index + 1, maxRange);
		leftBranch.leadTo(rightBranch);
	}

	/**
	 * atEnd holds for ranges of at most one index, while valid excludes only empty ones.
	 */
	public boolean atEnd() {
		
		return minRange >= maxRange;
	}
	
	public boolean valid() {
		
		return minRange <= maxRange;
	}
	
	public void leadTo(TreeConstructor next) {
		
		hasNext = true;
		nextBranch = next;
	}
}
