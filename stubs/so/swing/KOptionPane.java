package so.swing;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Stand-in for the kernel's option pane: hands each dialog on to JOptionPane.
 */
public class KOptionPane {

	public static int showConfirmDialog(Component parent, Object message, String title, int optionType) {
		return JOptionPane.showConfirmDialog(parent, message, title, optionType);
	}

	public static void showMessageDialog(Component parent, Object message, String title, int messageType) {
		JOptionPane.showMessageDialog(parent, message, title, messageType);
	}

}
