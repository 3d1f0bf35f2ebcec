package so.kernel.core;

/**
 * Stand-in for the kernel's numbered sub document: one entry of a numbered sub data set.
 */
public class KNumberedSubDocument extends DataSet {
}
