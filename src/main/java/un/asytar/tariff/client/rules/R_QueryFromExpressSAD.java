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
 * Builds the query key NAM from the HSC.NB1 and HSC.NB2 fields of the first entry in
 * "hiddenExpress".
 */
public class R_QueryFromExpressSAD extends Rule {

	/** The main document of this binder */
	private D_Tar doc = null;

	/**
	 * Sets the main document reference
	 * 
	 * @param doc
	 *            The main document of this binder
	 */
	public R_QueryFromExpressSAD(D_Tar doc) {
		this.doc = doc;

	}

	/**
	 * Extract the HS code from the incoming express
	 * 
	 * @param e
	 *            The event that causes this application
	 */

	public void apply(KernelEvent e) {

		// get the binderShortcut Object
		BinderShortcut sh = doc.getParentShortcut();

		Data hiddenExpress = sh.getData("hiddenExpress");
		if (hiddenExpress != null) {
			// data will be list
			ArrayList<DataSet> hidden = (ArrayList<DataSet>) hiddenExpress
					.getContent();
			// get the first item
			DataSet item = hidden.get(0);

			if (item != null) {
				DataField dnb1 = item.ds("HSC").de("NB1");
				DataField dnb2 = item.ds("HSC").de("NB2");
				// Codes shorter than 8 characters are used alone. From 8 characters on, NB2 is
				// appended. For example NB1 "12345678" with NB2 "90" gives "1234567890", while
				// "123456" stays "123456".
				if (dnb1.getString("").trim().length() < 8) {
					doc.ds("IDE").de("NAM").setString(
							dnb1.getString("").trim());
				} else {
					doc.ds("IDE").de("NAM").setString(
							dnb1.getString("").trim()
									+ dnb2.getString("").trim());
				}
				// Fire the visual model to read this new information
				doc.fire(new KernelEvent(e.getSource(), 3033));
			}
		}
	}

}
