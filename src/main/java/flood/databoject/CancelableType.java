package flood.databoject;

/**
 * Holds a value together with a flag telling whether it was canceled.
 *
 * @param <T> Anything to return.
 */
public class CancelableType<T> {
	
	T valueHeld;
	
	/**
	 * Stored inverted: true means the value was not canceled.
	 */
	boolean notCanceled;
	
	/**
	 * Constructs a cancelable value.
	 *
	 * @param valueHeld value to hold
	 * @param notCanceled false if canceled
	 */
	public CancelableType(T valueHeld, boolean notCanceled) {
		
		this.valueHeld = valueHeld;
		
		this.notCanceled = notCanceled;
	}
	
	/**
	 * Also returns the held value when canceled.
	 *
	 * @return value held
	 */
	public T getValue() {
		
		return valueHeld;
	}
	
	/**
	 * @return !canceled
	 */
	public boolean wasNotCanceled() {
		
		return notCanceled;
	}
}
