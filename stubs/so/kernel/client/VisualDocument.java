package so.kernel.client;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JTabbedPane;

import so.kernel.core.Document;

/**
 * Stand-in for the kernel's visual document: a tab for each form of a document.
 */
public class VisualDocument extends JTabbedPane {

	private final Document document;
	/** Every form by name, hidden ones too */
	private final Map<String, VisualForm> forms = new LinkedHashMap<>();

	public VisualDocument(Document document) {
		this.document = document;
	}

	public Document getDocument() {
		return document;
	}

	public VisualForm addForm(String name) {
		VisualForm vf = new VisualForm(this, name);
		forms.put(name, vf);
		addTab(name, vf);
		return vf;
	}

	public VisualForm getForm(String name) {
		return forms.get(name);
	}

	public void setSelectedForm(VisualForm form) {
		setSelectedComponent(form);
	}

	/** Every page re-reads its fields */
	public void refresh() {
		for (VisualForm vf : forms.values()) {
			for (int i = 0; i < vf.getTabCount(); i++) {
				vf.getVisualPageAt(i).refresh();
			}
		}
	}

}
