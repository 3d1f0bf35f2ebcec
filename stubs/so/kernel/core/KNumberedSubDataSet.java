package so.kernel.core;

/**
 * Stand-in for the kernel's numbered sub data set: entries named by their number, from 1.
 */
public class KNumberedSubDataSet extends DataSet {

	public KNumberedSubDocument at(int n) {
		return (KNumberedSubDocument) ds(String.valueOf(n));
	}

}
