package un.asytar.tariff.client;

import so.i18n.IntlObj;
import so.kernel.client.VisualDocument;
import so.kernel.client.VisualPage;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;

import un.asytar.tariff.D_Tar;
import un.asytar.tariff.client.rules.R_ParticularSplit;
import un.asytar.tariff.client.rules.R_QueryFromExpressAut;
import un.asytar.tariff.client.rules.R_QueryFromExpressConf;
import un.asytar.tariff.client.rules.R_QueryFromExpressSAD;
import un.asytar.tariff.client.rules.R_QueryFromSAD;

/**
 * The visual document of the tariff binder: the Customs Tariff query form and the Customs
 * Splitting form, with the rules of the binder attached to its document.
 */
public class VD_Tar extends VisualDocument {

	public VD_Tar(D_Tar doc) {
		super(doc);
		addForm(lng("Customs Tariff")).addTab(lng("Query"), new VP_TarQuery(doc));
		VisualPage split = new VisualPage(doc);
		split.addButton(lng("Split"), 3020);
		addForm(lng("Customs Splitting")).addTab(lng("Split"), split);

		// query from what the calling binder hands over
		doc.addRule(KernelEventConstants.BINDER_OPENED, new R_QueryFromSAD(doc));
		doc.addRule(KernelEventConstants.BINDER_OPENED, new R_QueryFromExpressSAD(doc));
		doc.addRule(KernelEventConstants.BINDER_OPENED, new R_QueryFromExpressAut(doc));
		doc.addRule(KernelEventConstants.BINDER_OPENED, new R_QueryFromExpressConf(doc));
		doc.addRule(3020, new R_ParticularSplit(this));
		// the visual model reads the new information
		doc.addRule(3033, new Rule() {
			public void apply(KernelEvent e) {
				refresh();
			}
		});
	}

	// Shortcut for creating a message
	private static String lng(String property) {
		return IntlObj.createMessage("un.asytar", property);
	}

}
