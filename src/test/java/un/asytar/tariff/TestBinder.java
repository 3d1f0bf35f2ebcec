package un.asytar.tariff;

import java.awt.Component;
import java.awt.Window;
import java.io.IOException;
import java.io.StringReader;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.Timer;

import so.kernel.client.DesktopMain;
import so.kernel.client.VisualPage;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;

import un.asytar.tariff.client.VD_Tar;

/**
 * Opens the binder as the start does, finds a page's text boxes and answers the option dialogs.
 */
final class TestBinder {

	/** The binder opened from a calling binder given in the start file's format */
	static VD_Tar open(String properties) throws IOException {
		Properties p = new Properties();
		p.load(new StringReader(properties));
		D_Tar doc = new D_Tar();
		doc.setParentShortcut(DesktopMain.shortcut(p));
		VD_Tar vd = new VD_Tar(doc);
		doc.fire(new KernelEvent(KernelEventConstants.BINDER_OPENED));
		return vd;
	}

	/** The text box beside the label */
	static JTextField box(VisualPage page, String label) {
		Component[] c = page.getComponents();
		for (int i = 0; i < c.length; i++) {
			if (c[i] instanceof JLabel && ((JLabel) c[i]).getText().equals(label)) {
				return (JTextField) c[i + 1];
			}
		}
		throw new AssertionError("no box " + label);
	}

	/**
	 * Runs the action on its own thread, answers each option dialog that comes up and gives their
	 * messages. It gives up after five seconds.
	 */
	static List<String> dialogs(int answer, Runnable action) throws Exception {
		List<String> messages = new CopyOnWriteArrayList<>();
		Set<JOptionPane> seen = new HashSet<>();
		Timer timer = new Timer(50, e -> {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && w instanceof JDialog) {
					JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
					// answered a tick after it shows, once the pane has reset its value on showing
					if (!seen.add(pane) && !Integer.valueOf(answer).equals(pane.getValue())) {
						messages.add(String.valueOf(pane.getMessage()));
						pane.setValue(answer);
					}
				}
			}
		});
		timer.start();
		FutureTask<Void> task = new FutureTask<>(action, null);
		new Thread(task).start();
		try {
			task.get(5, TimeUnit.SECONDS);
		} finally {
			timer.stop();
		}
		return messages;
	}

}
