package un.asytar.tariff.client.rules;

import java.util.ArrayList;

import so.kernel.core.BinderShortcut;
import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;

import un.asytar.tariff.D_Tar;
import so.kernel.core.Rule;

/**
 * Copies the HSC value of the first entry in "hiddenExpressAut" into the query key NAM, then fires
 * 3033. Without that data the rule does nothing.
 */
public class R_QueryFromExpressAut extends Rule {

	/** The main document of this binder */
	private D_Tar doc = null;

	/**
	 * Sets the main document reference
	 * 
	 * @param doc
	 *            The main document of this binder
	 */
	public R_QueryFromExpressAut(D_Tar doc) {
		this.doc = doc;

	}

	/**
	 * Extract the data from the incoming express
	 * 
	 * @param e
	 *            The event that causes this application
	 */

	public void apply(KernelEvent e) {
		// get the binderShortcut Object
		BinderShortcut sh = doc.getParentShortcut();
		Data hiddenExpressAut = sh.getData("hiddenExpressAut");
		if (hiddenExpressAut != null) {
			// data will be list
			ArrayList<DataSet> hidden = (ArrayList<DataSet>) hiddenExpressAut
					.getContent();
			// get the first
			DataSet item = hidden.get(0);

			// A null first entry leaves NAM unchanged and fires nothing. The list itself must hold
			// at least one entry.
			if (item != null) {
				DataField df = item.de("HSC");
				doc.ds("IDE").de("NAM").setString(df.getString("").trim());

				// Fire the visual model to read this new information
				doc.fire(new KernelEvent(e.getSource(), 3033));
			}
		}
	}

}
