package so.kernel.client;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.JFrame;

import so.kernel.core.BinderShortcut;
import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KNumberedSubDocument;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;

import un.asytar.tariff.D_Tar;
import un.asytar.tariff.client.VD_Tar;

/**
 * Stand-in for the kernel's desktop window. Its main plays the desktop opening the tariff binder
 * from another binder, whose document and shortcut come from a properties file.
 */
public class DesktopMain extends JFrame {

	private static DesktopMain instance = null;

	public static DesktopMain sharedInstance() {
		if (instance == null) {
			instance = new DesktopMain();
		}
		return instance;
	}

	public static void main(String[] args) throws IOException {
		Properties p = new Properties();
		try (Reader r = new FileReader(args[0])) {
			p.load(r);
		}
		D_Tar doc = new D_Tar();
		doc.setParentShortcut(shortcut(p));
		DesktopMain desktop = sharedInstance();
		desktop.add(new VD_Tar(doc));
		desktop.setSize(1000, 700);
		desktop.setDefaultCloseOperation(EXIT_ON_CLOSE);
		desktop.setVisible(true);
		doc.fire(new KernelEvent(KernelEventConstants.BINDER_OPENED));
	}

	/**
	 * Builds the calling binder's document from the properties and gives the shortcut that hands
	 * its data sets over: a key starting with "hidden" is a shortcut name, any other a field's path.
	 */
	public static BinderShortcut shortcut(Properties p) {
		DataSet caller = new DataSet();
		BinderShortcut sh = new BinderShortcut();
		for (String key : p.stringPropertyNames()) {
			if (key.startsWith("hidden")) {
				String[] path = p.getProperty(key).split("\\.");
				DataSet handed = walk(caller, path, path.length);
				sh.setData(key, () -> new ArrayList<>(List.of(handed)));
			} else {
				String[] path = key.split("\\.");
				walk(caller, path, path.length - 1).add(path[path.length - 1]).setString(p.getProperty(key));
			}
		}
		return sh;
	}

	/** The data set at the first n names of the path, made where missing; a number is an entry */
	private static DataSet walk(DataSet ds, String[] path, int n) {
		for (int i = 0; i < n; i++) {
			DataSet next = ds.ds(path[i]);
			if (next == null) {
				next = ds.add(path[i], i + 1 < path.length && path[i + 1].matches("\\d+")
						? new KNumberedSubDataSet()
						: path[i].matches("\\d+") ? new KNumberedSubDocument() : new DataSet());
			}
			ds = next;
		}
		return ds;
	}

}
