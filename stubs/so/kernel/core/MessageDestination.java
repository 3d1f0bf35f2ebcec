package so.kernel.core;

/**
 * Stand-in for the kernel's message destination: what takes an error message.
 */
public interface MessageDestination {

	void setErrorMessage(String message);

}
