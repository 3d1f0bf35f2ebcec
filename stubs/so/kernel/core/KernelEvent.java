package so.kernel.core;

/**
 * Stand-in for the kernel's event: an id and the object it comes from.
 */
public class KernelEvent {

	private final Object source;
	private final int id;

	public KernelEvent(int id) {
		this(null, id);
	}

	public KernelEvent(Object source, int id) {
		this.source = source;
		this.id = id;
	}

	public Object getSource() {
		return source;
	}

	public int getId() {
		return id;
	}

}
