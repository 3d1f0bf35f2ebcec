package so.kernel.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JOptionPane;

import so.kernel.client.DesktopMain;
import un.asytar.tariff.server.TariffServer;

/**
 * Stand-in for the kernel's document: a data set with rules on events, the error window and the
 * server call.
 */
public class Document extends DataSet {

	private final Map<Integer, List<Rule>> rules = new HashMap<>();
	/** The messages set since the error window was last shown */
	final Set<String> errors = new LinkedHashSet<>();
	private BinderShortcut parentShortcut = null;

	public void addRule(int event, Rule rule) {
		rules.computeIfAbsent(event, k -> new ArrayList<>()).add(rule);
	}

	public void fire(KernelEvent e) {
		for (Rule rule : rules.getOrDefault(e.getId(), List.of())) {
			rule.apply(e);
		}
	}

	public BinderShortcut getParentShortcut() {
		return parentShortcut;
	}

	public void setParentShortcut(BinderShortcut parentShortcut) {
		this.parentShortcut = parentShortcut;
	}

	public void setErrorWindowVisible(boolean visible) {
		if (visible) {
			JOptionPane.showMessageDialog(DesktopMain.sharedInstance(), String.join("\n", errors),
					"Error", JOptionPane.ERROR_MESSAGE);
			errors.clear();
		}
	}

	public TransactionEvent applyMiddleEvent(int event, DataSet ask) {
		try {
			return new TransactionEvent(TariffServer.apply(event, ask), null);
		} catch (Exception e) {
			return new TransactionEvent(null, e);
		}
	}

}
