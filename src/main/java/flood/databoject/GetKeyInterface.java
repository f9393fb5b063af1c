/*
 * Supplies the key for an index when the balanced tree is built.
 */
package flood.databoject;

public interface GetKeyInterface<T> {
	
	public T getKey(int index);
}
