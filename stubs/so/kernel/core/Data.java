package so.kernel.core;

/**
 * Stand-in for the kernel's data: anything that holds a content.
 */
public interface Data {

	Object getContent();

}
