/*
 * A tree node holding a key, its value, two child links with flags telling whether each is in use,
 * and onLeft, the node count of its left subtree.
 */
package flood.databoject;

class TreeElement<Key, Value> {
	
	public Key key;
	
	public Value value;
	
	public int onLeft;
	
	public boolean hasLeft, hasRight;
	
	TreeElement<Key, Value> leftElement, rightElement;
	
	public TreeElement<Key, Value> getLeftBranch() {
		
		return leftElement;
	}

	/**
	 * Setting a branch also marks it present, and removal only clears the flag, so the flag rather
	 * than the reference decides whether a child exists.
	 */
	public void setLeftBranch(TreeElement<Key, Value> leftElement) {
		
		this.leftElement = leftElement;
		hasLeft = true;
	}

	public TreeElement<Key, Value> getRightBranch() {
		
		return rightElement;
	}

	public void setRightBranch(TreeElement<Key, Value> rightElement) {
		
		this.rightElement = rightElement;
		hasRight = true;
	}

	public TreeElement(Key key, Value value) {
		
		this.key = key;
		this.value = value;
		
		onLeft = 0;
		hasLeft = false;
		hasRight = false;
	}
}
