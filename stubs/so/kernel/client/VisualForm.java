package so.kernel.client;

import javax.swing.JTabbedPane;

/**
 * Stand-in for the kernel's visual form: a tab for each page, itself a tab of its visual document.
 */
public class VisualForm extends JTabbedPane {

	private final VisualDocument vd;

	VisualForm(VisualDocument vd, String name) {
		this.vd = vd;
		setName(name);
	}

	public VisualPage getVisualPageAt(int i) {
		return (VisualPage) getComponentAt(i);
	}

	public void setSelectedPage(VisualPage page) {
		setSelectedComponent(page);
	}

	/** Hides or shows the form's tab in its visual document */
	public void setFormVisible(boolean b) {
		if (!b) {
			vd.remove(this);
		} else if (vd.indexOfComponent(this) < 0) {
			vd.addTab(getName(), this);
		}
	}

}
