/*
 * Keeps key/value pairs in a binary search tree ordered by a supplied comparator, where each node
 * also counts the nodes in its left subtree so that entries can be fetched by in-order position as
 * well as by key. Key lookups walk down from the root and go left when the node's key compares
 * greater, while add and prune adjust those left counts on every node they pass. The foundLast
 * reference caches the node last reached by has, search or elementAt, search and add reuse it when
 * it already holds the requested key, and prune clears it. Two further constructors build a
 * balanced tree by adding the middle entry of each index range, level by level, and one of them
 * rebuilds an existing tree this way.
 */
package flood.databoject;

import java.util.Comparator;

public class BinarySearchTree<Key, Value> {

	/**
	 * Count of stored keys; add checks this, not firstElement, to decide whether to create the
	 * root.
	 */
	int numberOfElements;
	
	/**
	 * Root node; replaced when the root itself is pruned.
	 */
	TreeElement<Key, Value> firstElement;
	
	/**
	 * Node most recently found, or after a failed has the node where the walk stopped; only a key
	 * equal to the requested one lets search and add skip their walk.
	 */
	TreeElement<Key, Value> foundLast;
	
	/**
	 * A positive compare(nodeKey, key) sends the key into the node's left subtree.
	 */
	Comparator<Key> comparer;
	
	public BinarySearchTree(Comparator<Key> comparer) {
		
		numberOfElements = 0;
		
		this.comparer = comparer;
		
	}
	
	/**
	 * @param key
	 * @return true if key in tree
	 */
	public boolean has(Key key) {
		
		if (0 == numberOfElements) {
			
			return false;
		}
		
		boolean latch = true;
		
		TreeElement<Key, Value> scanning = firstElement;
		
		while (latch) {
			
			if (0 == this.comparer.compare(scanning.key, key)) {
				
				foundLast = scanning;
				
				return true;
			}
			else if (0 < this.comparer.compare(scanning.key, key)) {
				
				if (scanning.hasLeft) {
					
					scanning = scanning.getLeftBranch();
				}
				else {
					
					latch = false;
					
					// Even on a miss foundLast is moved to the last node visited; its key differs,
					// so the shortcuts in search and add stay off.
					foundLast = scanning;
				}
			}
			else {
				
				if (scanning.hasRight) {
					
					scanning = scanning.getRightBranch();
				}
				else {
					
					latch = false;
					
					foundLast = scanning;
				}
			}
		}
		
		return false;
	}
	
	public Value search(Key key) {
		
		// Returns the cached node's value when it already holds the key, otherwise walks from the
		// root; a missing key raises IndexOutOfBoundsException rather than returning null.
		if (null == this.foundLast || 0 != this.comparer.compare(this.foundLast.key, key)) {
			
			boolean latch = true;
			
			TreeElement<Key, Value> scanning = this.firstElement;
			
			while (latch) {
				
				if (0 == this.comparer.compare(scanning.key, key)) {
					
					this.foundLast = scanning;
					
					return this.foundLast.value;
					
				}
				else if (0 < this.comparer.compare(scanning.key, key)) {
					
					if (scanning.hasLeft) {
						
						scanning = scanning.getLeftBranch();
					}
					else {
						
						latch = false;
					}
				}
				else {
					
					if (scanning.hasRight) {
						
						scanning = scanning.getRightBranch();
					}
					else {
						
						latch = false;
					}
				}
			}
			
			throw new IndexOutOfBoundsException("Key not found!");
		}
		else {
			
			return this.foundLast.value;
		}
	}
	
	/**
	 * Inserts a new key or replaces the value of an existing one, so keys stay unique and the
	 * count grows only for new keys.
	 */
	public void add(Key key, Value value) {
		
		if (0 == numberOfElements) {
			
			firstElement = new TreeElement<Key, Value>(key, value);
			
			++numberOfElements;
		}
		else if (null != this.foundLast && 0 == this.comparer.compare(this.foundLast.key, key)) {
			
			foundLast.value = value;
		}
		else if (has(key)) {
			
			// has has just pointed foundLast at the matching node.
			foundLast.value = value;
		}
		else {
			
			// Keys equal to stored ones never reach this walk, so the else branch takes only
			// strictly greater keys.
			boolean latch = true;
			
			TreeElement<Key, Value> scanning = firstElement;
			
			while (latch) {
				
				if (0 < comparer.compare(scanning.key, key)) {
					
					// The new node will sit in this node's left subtree, so its left count grows,
					// while going right changes no count. Example: adding 1 under root 5 whose
					// left child is 3 raises the counts of both 5 and 3 by one.
					++scanning.onLeft;
					
					if (scanning.hasLeft) {
						
						scanning = scanning.getLeftBranch();
					}
					else {
						
						scanning.setLeftBranch(new TreeElement<Key, Value>(key,  value));
						
						latch = false;
					}
				}
				else {
					
					if (scanning.hasRight) {
						
						scanning = scanning.getRightBranch();
					}
					else {
						
						scanning.setRightBranch(new TreeElement<Key, Value>(key,  value));
						
						latch = false;
					}
				}
			}
			
			++numberOfElements;
		}
	}
	
	/**
	 * Removes the key's node if present and does nothing otherwise; the walk repeats has's path
	 * while recording the parent and the side the node hangs from.
	 */
	public void prune(Key key) {
		
		if (has(key)) {
			
			boolean latch = true;
			
			TreeElement<Key, Value> keyElement = firstElement;
			
			// Stays the root while the key is the root; the later comparisons of parentOfKey with
			// keyElement detect that case.
			TreeElement<Key, Value> parentOfKey = firstElement;
			
			boolean keyOnRight = false;
			
			while (latch) {
				
				if (0 == comparer.compare(keyElement.key, key)) {
					
					latch = false;
				}
				else if (0 < comparer.compare(keyElement.key, key)) {
					
					if (keyElement.hasLeft) {
						
						parentOfKey = keyElement;
						
						keyOnRight = false;
						
						// The node to remove lies in this left subtree, so its count drops by one;
						// this is safe only because has already confirmed that the key exists.
						--keyElement.onLeft;
						
						keyElement = keyElement.getLeftBranch();
					}
					else {
						
						latch = false;
					}
				}
				else {
					
					if (keyElement.hasRight) {
						
						parentOfKey = keyElement;
						
						keyOnRight = true;
						
						keyElement = keyElement.getRightBranch();
					}
					else {
						
						latch = false;
					}
				}
			}
			
			if (0 == comparer.compare(keyElement.key, key)) {
				
				--numberOfElements;
				
				// The cached node may be the one unlinked or one that moved, so the cache is
				// dropped.
				foundLast = null;
				
				// With a right subtree present, the in-order successor, the leftmost node of that
				// subtree, takes the removed node's place.
				if (keyElement.hasRight) {
					
					TreeElement<Key, Value> swapKeyFor = keyElement.getRightBranch();
					
					TreeElement<Key, Value> parentOfSwap = keyElement;
					
					while (swapKeyFor.hasLeft) {
						
						// Every node passed on the way down loses the successor from its left
						// subtree; when the next left node has no left child, that node is the
						// successor, so the current node detaches it and becomes its parent.
						--swapKeyFor.onLeft;
						
						if (false == swapKeyFor.getLeftBranch().hasLeft) {
							
							swapKeyFor.hasLeft = false;
							
							parentOfSwap = swapKeyFor;
						}
						
						swapKeyFor = swapKeyFor.getLeftBranch();
					}
					
					// the right child itself takes the removed place, so its subtree stays as it is
					if (swapKeyFor != keyElement.getRightBranch()) {
						
						// the swapped element's own right branch takes its place under its parent
						if (swapKeyFor.hasRight) {
							
							parentOfSwap.setLeftBranch(swapKeyFor.getRightBranch());
						}
						
						swapKeyFor.setRightBranch(keyElement.getRightBranch());
					}
					
					// The successor takes over the removed node's left subtree, whose count was
					// left untouched by the walk, so the count is copied as it is.
					swapKeyFor.onLeft = keyElement.onLeft;
					
					if (keyElement.hasLeft) {
						
						swapKeyFor.setLeftBranch(keyElement.getLeftBranch());
					}
					
					// A parentOfKey equal to the removed key means the walk never moved, so the
					// removed node was the root.
					if (0 == comparer.compare(parentOfKey.key, keyElement.key)) {
						
						firstElement = swapKeyFor;
					}
					else if (keyOnRight) {
						
						parentOfKey.setRightBranch(swapKeyFor);
					}
					else {
						
						parentOfKey.setLeftBranch(swapKeyFor);
					}
				}
				else if (keyElement.hasLeft) {
					
					// Without a right subtree, the left child moves up with its whole subtree.
					if (0 == comparer.compare(parentOfKey.key, keyElement.key)) {
						
						firstElement = keyElement.getLeftBranch();
					}
					else if (keyOnRight) {
						
						parentOfKey.setRightBranch(keyElement.getLeftBranch());
					}
					else {
						
						parentOfKey.setLeftBranch(keyElement.getLeftBranch());
					}
				}
				else if (0 == comparer.compare(parentOfKey.key, keyElement.key)) {
					
					firstElement = null;
				}
				else if (keyOnRight) {
					
					// A leaf is removed by clearing its parent's flag; the old reference stays but
					// is no longer followed.
					parentOfKey.hasRight = false;
				}
				else {
					
					parentOfKey.hasLeft = false;
				}
			}
		}
	}
	
	public int getSize() {
		
		return numberOfElements;
	}
	
	/**
	 * Position is counted from 0 in ascending key order.
	 */
	public Key keyAt(int index) {
		
		return elementAt(index).key;
	}
	
	/**
	 * Finds the node at in-order position index: adjust counts the nodes that precede the current
	 * subtree, so a node's position is adjust plus onLeft. Example: a root with onLeft 2 and index
	 * 4 gives 2 < 4, so the walk goes right with adjust 3; a right child with onLeft 1 sits at 3 +
	 * 1 = 4 and is returned.
	 */
	TreeElement<Key, Value> elementAt(int index) {
		
		
		TreeElement<Key, Value> scanning;
		
		int adjust;
		
		boolean latch;
		
		// the search always starts again from the root
		adjust = 0;
		
		scanning = firstElement;
		
		latch = true;
		
		while (latch) {
			
			if (scanning.onLeft + adjust == index) {
				
				latch = false;
			}
			else if (scanning.onLeft + adjust > index) {
				
				if (scanning.hasLeft) {
					
					scanning = scanning.getLeftBranch();
				}
				else {
					
					// Reached when no node has the requested position, as with a negative index or
					// one not below getSize().
					throw new IndexOutOfBoundsException("Index " + Integer.toString(index) + " not found!");
				}
			}
			else {
				
				if (scanning.hasRight) {
					
					adjust += 1 + scanning.onLeft;
					
					scanning = scanning.getRightBranch();
				}
				else {
					
					throw new IndexOutOfBoundsException("Index " + Integer.toString(index) + " not found!");
				}
			}
		}
		
		// Indexed access also refreshes the cache, so a search or add that follows for this key
		// skips its walk.
		foundLast = scanning;
		
		return scanning;
	}
	
	/**
	 * Builds a balanced tree from size entries, adding the middle index of each range first.
	 */
	public BinarySearchTree(int size, GetKeyInterface<Key> keyGetter, GetValueInterface<Value> valueGetter, Comparator comparer) {
		
		// Counts and root keep their defaults, so the first add creates the root; a size of 0
		// leaves the tree empty.
		this.comparer = comparer;
		
		if (0 == size) {
			
			return;
		}
		
		boolean latch = true;
		
		// The full range 0 to size - 1, whose middle becomes the root; size 7 gives index 3.
		TreeConstructor firstInChain = new TreeConstructor(0, size - 1);
		
		add(keyGetter.getKey(firstInChain.index), valueGetter.getValue(firstInChain.index));
		
		// Each pass handles one level: firstInChain is its leftmost range, and nextBranch links
		// lead through the rest from left to right.
		while (latch) {
			
			TreeConstructor workingBranch = firstInChain;
			
			// bud splits a range around its middle and links the two halves, so the next level's
			// chain is built while this one is walked.
			workingBranch.bud();
			
			// latch stays true only while some child range holds more than one index, meaning
			// another level is needed; a one-index range is still added when valid but is not
			// split.
			if (false == workingBranch.leftBranch.atEnd()) {
				
				add(keyGetter.getKey(workingBranch.leftBranch.index), valueGetter.getValue(workingBranch.leftBranch.index));
			}
			else {
				
				latch = false;
				
				// An empty range, such as the left half of 0 to 1, has minRange above maxRange and
				// adds nothing.
				if (workingBranch.leftBranch.valid()) {

					add(keyGetter.getKey(workingBranch.leftBranch.index), valueGetter.getValue(workingBranch.leftBranch.index));
				}
			}
			
			if (false == workingBranch.rightBranch.atEnd()) {
				
				latch = true;
				
				add(keyGetter.getKey(workingBranch.rightBranch.index), valueGetter.getValue(workingBranch.rightBranch.index));
			}
			else if (workingBranch.rightBranch.valid()) {
				
				add(keyGetter.getKey(workingBranch.rightBranch.index), valueGetter.getValue(workingBranch.rightBranch.index));
			}
			
			while (workingBranch.hasNext) {
				
				TreeConstructor previousBranch = workingBranch;
				
				workingBranch = workingBranch.nextBranch;
				
				workingBranch.bud();
				
				// Joins the previous range's right half to this range's left half, so the next
				// level's chain continues across.
				previousBranch.rightBranch.leadTo(workingBranch.leftBranch);
				
				if (false == workingBranch.leftBranch.atEnd()) {
				
					latch = true;
					
					add(keyGetter.getKey(workingBranch.leftBranch.index), valueGetter.getValue(workingBranch.leftBranch.index));
				}
				else if (workingBranch.leftBranch.valid()) {

					add(keyGetter.getKey(workingBranch.leftBranch.index), valueGetter.getValue(workingBranch.leftBranch.index));
				}
				
				if (false == workingBranch.rightBranch.atEnd()) {
					
					latch = true;
					
					add(keyGetter.getKey(workingBranch.rightBranch.index), valueGetter.getValue(workingBranch.rightBranch.index));
				}
				else if (workingBranch.rightBranch.valid()) {
					
					add(keyGetter.getKey(workingBranch.rightBranch.index), valueGetter.getValue(workingBranch.rightBranch.index));
				}
			}
			
			// Example for size 7: the first pass adds 1 and 5 from the ranges 0 to 2 and 4 to 6;
			// the next pass starts at 0 to 2, follows its link to 4 to 6, adds 0, 2, 4 and 6, and
			// stops because every new range holds one index.
			firstInChain = firstInChain.leftBranch;
		}
	}
	
	public Value valueAt(int index) {
		
		return elementAt(index).value;
	}
	
	public BinarySearchTree(BinarySearchTree<Key, Value> toOptimize) {
		
		// Rebuilds the given tree in balanced form; keyAt and valueAt supply its entries in
		// ascending key order, each through a walk from its root, and they move that tree's
		// foundLast along the way.
		this(toOptimize.numberOfElements, i -> toOptimize.keyAt(i), i -> toOptimize.valueAt(i), toOptimize.comparer);
	}
}
