package so.kernel.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the kernel's binder shortcut: what the calling binder hands over, by name.
 */
public class BinderShortcut {

	private final Map<String, Data> data = new HashMap<>();

	public void setData(String name, Data value) {
		data.put(name, value);
	}

	public Data getData(String name) {
		return data.get(name);
	}

}
