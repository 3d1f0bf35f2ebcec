package so.kernel.core;

/**
 * Stand-in for the kernel's data field: a named value in a data set.
 */
public class DataField implements Data, MessageDestination {

	private final DataSet parent;
	private final String name;
	private Object content;

	DataField(DataSet parent, String name) {
		this.parent = parent;
		this.name = name;
	}

	public Object getContent() {
		return content;
	}

	public String getString(String def) {
		return content == null ? def : content.toString();
	}

	public int getInt() {
		try {
			return Integer.parseInt(getString("").trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public double getDouble(double def) {
		try {
			return Double.parseDouble(getString("").trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public boolean getBoolean() {
		return Boolean.parseBoolean(getString(""));
	}

	public void setString(String value) {
		content = value;
	}

	public void setDouble(double value) {
		content = value;
	}

	public void tryToSetContent(Object value) {
		content = value;
	}

	public String getHumanName() {
		return name;
	}

	/** The message goes to the error list of the field's document */
	public void setErrorMessage(String message) {
		((Document) parent.getDocument()).errors.add(message);
	}

}
