/*
 * Checks the key-ordered tree by building small integer-keyed trees, either by repeated add or
 * with the two other constructors. Most checks go through assertInOrder, which checks size, index
 * access and search against the expected sorted keys. The prune test then removes a leaf, the root
 * and other inner nodes one at a time.
 */
package flood.databoject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Comparator;

import org.junit.Test;

public class BinarySearchTreeTest {
	
	static final Comparator<Integer> BY_NUMBER = Comparator.naturalOrder();
	
	/**
	 * Each value is "v" plus its key, so the helpers can work out the expected value from the key
	 * alone.
	 */
	static BinarySearchTree<Integer, String> treeOf(int... keys) {
		
		BinarySearchTree<Integer, String> tree = new BinarySearchTree<Integer, String>(BY_NUMBER);
		
		for (int key : keys) {
			
			tree.add(key, "v" + key);
		}
		
		return tree;
	}
	
	/**
	 * Checks every index in both keyAt and valueAt, checks search by key, and checks that one
	 * index past the end throws.
	 */
	static void assertInOrder(BinarySearchTree<Integer, String> tree, int... keys) {
		
		assertEquals(keys.length, tree.getSize());
		
		for (int i = 0; i < keys.length; ++i) {
			
			assertEquals(keys[i], (int) tree.keyAt(i));
			
			assertEquals("v" + keys[i], tree.valueAt(i));
			
			assertEquals("v" + keys[i], tree.search(keys[i]));
		}
		
		try {
			
			tree.valueAt(keys.length);
			
			fail("valueAt past the end");
		}
		catch (IndexOutOfBoundsException expected) {
		}
	}
	
	/**
	 * Prunes a key, then checks that it is gone and that the rest keep their order.
	 */
	static void assertPruned(BinarySearchTree<Integer, String> tree, int key, int... keysLeft) {
		
		tree.prune(key);
		
		assertFalse(tree.has(key));
		
		assertInOrder(tree, keysLeft);
	}
	
	@Test
	public void addHasAndSearchWithASecondAddReplacingTheValue() {
		
		BinarySearchTree<Integer, String> tree = treeOf(5, 3, 8);
		
		assertTrue(tree.has(3));
		
		assertFalse(tree.has(4));
		
		assertEquals("v8", tree.search(8));
		
		// Adding a key that is already held swaps its value and leaves the size at 3.
		tree.add(3, "three");
		
		assertEquals(3, tree.getSize());
		
		assertEquals("three", tree.search(3));
	}
	
	@Test
	public void keyAtAndValueAtGiveTheEntriesInKeyOrder() {
		
		assertInOrder(treeOf(7, 2, 9, 1, 5, 8, 3, 6, 4), 1, 2, 3, 4, 5, 6, 7, 8, 9);
	}
	
	@Test
	public void balancedConstructorHoldsEveryEntryInOrder() {
		
		int[] keys = { 1, 3, 4, 7, 10, 12, 15 };
		
		// Takes a count plus index-to-key and index-to-value functions, and the keys are passed
		// already sorted.
		BinarySearchTree<Integer, String> tree = new BinarySearchTree<Integer, String>(keys.length, i -> keys[i], i -> "v" + keys[i], BY_NUMBER);
		
		assertInOrder(tree, keys);
		
		assertTrue(tree.has(7));
	}
	
	@Test
	public void rebuildingConstructorHoldsTheSameEntries() {
		
		assertInOrder(new BinarySearchTree<Integer, String>(treeOf(1, 2, 3, 4, 5, 6)), 1, 2, 3, 4, 5, 6);
		
		// A copy of an empty tree must still take new entries.
		BinarySearchTree<Integer, String> emptyCopy = new BinarySearchTree<Integer, String>(treeOf());
		
		assertEquals(0, emptyCopy.getSize());
		
		emptyCopy.add(4, "v4");
		
		assertInOrder(emptyCopy, 4);
	}
	
	@Test(expected = IndexOutOfBoundsException.class)
	public void searchOfAMissingKeyThrows() {
		
		treeOf(5, 3, 8).search(4);
	}
	
	@Test(expected = IndexOutOfBoundsException.class)
	public void keyAtPastTheEndThrows() {
		
		treeOf(5, 3, 8).keyAt(3);
	}
	
	@Test
	public void pruneOfLeavesBranchesAndTheRootKeepsTheTreeWhole() {
		
		// Inserted in this order, 10 is the root with children 5 and 20, 3 is a leaf under 5, and
		// 15 sits under 20 with 17 as its only child.
		BinarySearchTree<Integer, String> tree = treeOf(10, 5, 20, 15, 17, 3);
		
		assertPruned(tree, 3, 5, 10, 15, 17, 20);
		
		assertPruned(tree, 10, 5, 15, 17, 20);
		
		tree.add(10, "v10");
		
		assertInOrder(tree, 5, 10, 15, 17, 20);
		
		assertPruned(tree, 5, 10, 15, 17, 20);
		
		assertPruned(tree, 15, 10, 17, 20);
		
		assertPruned(tree, 17, 10, 20);
		
		assertPruned(tree, 20, 10);
		
		tree.add(20, "v20");
		
		assertPruned(tree, 10, 20);
		
		tree.add(5, "v5");
		
		assertInOrder(tree, 5, 20);
		
		tree.prune(5);
		
		tree.prune(20);
		
		// Only a RuntimeException is expected here, which is broader than the
		// IndexOutOfBoundsException thrown for a missing key.
		try {
			
			tree.search(20);
			
			fail("search in the emptied tree");
		}
		catch (RuntimeException expected) {
		}
	}
}
