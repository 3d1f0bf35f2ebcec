package so.kernel.core;

/**
 * Stand-in for the kernel's rule: what a document applies when an event is fired.
 */
public abstract class Rule {

	public abstract void apply(KernelEvent e);

	protected void setError(MessageDestination destination, String message, int id) {
		destination.setErrorMessage(message);
	}

	/** One destination that passes a message to each of them */
	protected MessageDestination getList(MessageDestination[] destinations) {
		return message -> {
			for (MessageDestination d : destinations) {
				d.setErrorMessage(message);
			}
		};
	}

}
