package so.kernel.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the kernel's data set: named fields and sub data sets, in the order added.
 */
public class DataSet {

	private final Map<String, Object> members = new LinkedHashMap<>();
	DataSet parent = null;

	/** A data set holding an empty field for each name */
	public DataSet(String... fields) {
		for (String name : fields) {
			add(name);
		}
	}

	public DataField add(String name) {
		DataField df = new DataField(this, name);
		members.put(name, df);
		return df;
	}

	public <T extends DataSet> T add(String name, T ds) {
		ds.parent = this;
		members.put(name, ds);
		return ds;
	}

	public DataField de(String name) {
		Object m = members.get(name);
		return m instanceof DataField ? (DataField) m : null;
	}

	public DataSet ds(String name) {
		Object m = members.get(name);
		return m instanceof DataSet ? (DataSet) m : null;
	}

	public Map<String, Object> getMembers() {
		return members;
	}

	/** The top data set */
	public DataSet getDocument() {
		return parent == null ? this : parent.getDocument();
	}

}
