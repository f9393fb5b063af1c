/*
 * Supplies the value for an index when the balanced tree is built.
 */
package flood.databoject;

public interface GetValueInterface<T> {
	
	public T getValue(int index);
}
