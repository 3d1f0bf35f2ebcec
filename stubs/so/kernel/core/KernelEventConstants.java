package so.kernel.core;

/**
 * Stand-in for the kernel's event ids.
 */
public interface KernelEventConstants {

	int DATA_VERIFY = 1;

	int BINDER_OPENED = 2;

}
