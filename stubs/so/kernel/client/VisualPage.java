package so.kernel.client;

import java.awt.GridLayout;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.Document;
import so.kernel.core.KernelEvent;

/**
 * Stand-in for the kernel's visual page: a label (the field's path) and a text box for each field
 * of the document.
 */
public class VisualPage extends JPanel {

	private final Document document;
	private final Map<JTextField, DataField> boxes = new LinkedHashMap<>();

	public VisualPage(Document document) {
		super(new GridLayout(0, 4));
		this.document = document;
		addFields(document, "");
		refresh();
	}

	private void addFields(DataSet ds, String path) {
		for (Map.Entry<String, Object> m : ds.getMembers().entrySet()) {
			if (m.getValue() instanceof DataField) {
				JTextField box = new JTextField();
				add(new JLabel(path + m.getKey()));
				add(box);
				boxes.put(box, (DataField) m.getValue());
			} else {
				addFields((DataSet) m.getValue(), path + m.getKey() + ".");
			}
		}
	}

	/** Every box re-reads its field */
	public void refresh() {
		boxes.forEach((box, df) -> box.setText(df.getString("")));
	}

	/** A button that writes the changed boxes into their fields, then fires the event */
	public void addButton(String label, int event) {
		JButton button = new JButton(label);
		button.addActionListener(a -> {
			boxes.forEach((box, df) -> {
				if (!box.getText().equals(df.getString(""))) {
					df.setString(box.getText());
				}
			});
			document.fire(new KernelEvent(button, event));
		});
		add(button);
	}

}
