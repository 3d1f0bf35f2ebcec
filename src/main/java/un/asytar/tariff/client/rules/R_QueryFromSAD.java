/*
 * Fills the tariff query from data handed over through the parent binder shortcut, then fires
 * event 3033 for each source it finds. The shortcut is checked in turn for three entries: "hidden"
 * (a declaration item), "hiddenQuota" and "hiddenHS". The blocks are independent, so if several
 * are present NAM is overwritten by each later one and the event fires once per block. Only the
 * "hidden" path also copies taxation values from the item and its owning document into the TAX and
 * GEN sections, and only when the item has a TAR sub dataset.
 */
package un.asytar.tariff.client.rules;

import java.util.ArrayList;

import so.kernel.core.BinderShortcut;
import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KNumberedSubDocument;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

import un.asytar.tariff.C_Tar;
import un.asytar.tariff.D_Tar;

public class R_QueryFromSAD extends Rule implements C_Tar {

	/** The main document of this binder */
	private D_Tar doc = null;

	/**
	 * Sets the main document reference
	 * 
	 * @param doc
	 *            The main document of this binder
	 */
	public R_QueryFromSAD(D_Tar doc) {
		// apply reads the parent shortcut through this document on every call.
		this.doc = doc;

	}

	/**
	 * Copies the selected declaration item, quota item or HS item into the
	 * query and fetches it
	 * 
	 * @param e
	 *            The event that causes this application
	 */

	public void apply(KernelEvent e) {

		// get the binderShortcut Object
		BinderShortcut sh = doc.getParentShortcut();
		// Each list present is read at index 0, so an empty list would throw there.
		Data hiddenData = sh.getData("hidden");
		if (hiddenData != null) {
			// data will be list
			ArrayList<Data> hidden = (ArrayList<Data>) hiddenData.getContent();
			// get the first item
			DataSet originalTar = (DataSet) hidden.get(0);
			// The document that owns the item supplies the declaration-level values, such as the
			// declaration type, export country, currency and invoice amount.
			DataSet sadGen = originalTar.getDocument();

			// the item holds the HS code either in a TAR sub dataset
			// or directly in its own fields
			DataField dnb1, dnb2;
			// Items with a TAR sub dataset keep the HS code under TAR HSC NB1/NB2, and other items
			// keep it in HS1/HS2.
			if (originalTar.ds("TAR") != null) {
				dnb1 = originalTar.ds("TAR").ds("HSC").de("NB1");
				dnb2 = originalTar.ds("TAR").ds("HSC").de("NB2");
			} else {
				dnb1 = originalTar.de("HS1");
				dnb2 = originalTar.de("HS2");

			}
			// NB2 is appended only when NB1 is at least 8 characters. For example, "0101" stays
			// "0101", but "01012100" with NB2 "10" gives "0101210010".
			if (dnb1.getString("").trim().length() < 8) {
				doc.ds("IDE").de("NAM").setString(dnb1.getString("").trim());
			} else {
				doc.ds("IDE").de("NAM").setString(
						dnb1.getString("").trim() + dnb2.getString("").trim());
			}
			// Copy the taxation data of the item into the tariff document
			if (originalTar.ds("TAR") != null) {
				// Any exception ends the copying at that point. Fields already set keep their new
				// values, later ones are left unchanged, and event 3033 below still fires.
				try {
					DataField stsUnt = originalTar.ds("VIT").de("STV");
					doc.ds("TAX").ds("STS").de("UNT").setDouble(
							stsUnt.getDouble(0.00));

					DataField ctyorg = originalTar.ds("GDS").ds("ORG")
							.de("CTY");
					doc.ds("TAX").ds("CTY").de("COD").setString(
							ctyorg.getString("").trim());

					// The invoice amount comes from the declaration as a whole, not from the item.
					DataField inv = sadGen.ds("VGS").ds("INV").ds("AMT")
							.de("FCX");
					doc.ds("TAX").de("INV")
							.setDouble(inv.getDouble(0.0));

					DataField wgt = originalTar.ds("VIT").ds("WGT").de("NET");
					doc.ds("TAX").de("WGT")
							.setDouble(wgt.getDouble(0.0));

					DataField prf = originalTar.ds("TAR").de("PRF");
					doc.ds("TAX").ds("PRF").de("COD").setString(
							prf.getString("").trim());
					DataField prcExt = originalTar.ds("TAR").ds("PRC").de("EXT");
					DataField prcExtDes = originalTar.ds("TAR").ds("PRC")
							.de("DSC");
					doc.ds("TAX").ds("CUS").de("COD").setString(
							prcExt.getString("").trim());
					doc.ds("TAX").ds("CUS").de("DSC").setString(
							prcExtDes.getString("").trim());
					DataField prcadd = originalTar.ds("TAR").ds("PRC").de("NAT");
					doc.ds("TAX").ds("CUS").ds("ADT").de("COD").setString(
							prcadd.getString("").trim());

					DataField typdec = sadGen.ds("IDE").ds("TYP").de("SAD");
					DataField typprc = sadGen.ds("IDE").ds("TYP").de("PRC");
					DataField ctyexp = sadGen.ds("GEN").ds("CTY").ds("EPT")
							.de("COD");
					DataField curCod = sadGen.ds("VGS").ds("INV").ds("CUR")
							.de("COD");
					DataField ctyFld = sadGen.ds("GEN").ds("CTY").de("FLT");
					doc.ds("TAX").ds("TYP").de("DEC").setString(
							typdec.getString("").trim());
					doc.ds("TAX").ds("TYP").de("PRC").setString(
							typprc.getString("").trim());
					doc.ds("TAX").ds("CTY").ds("EXPT").de("COD").setString(
							ctyexp.getString("").trim());
					doc.ds("TAX").ds("CUR").de("COD").setString(
							curCod.getString("").trim());
					doc.ds("GEN").de("FLD").setString(ctyFld.getString("").trim());

					// The quantities of SUP entries 2 and 3 are copied into STS UNT1 and UNT2 in
					// that order.
					KNumberedSubDataSet sds_sup = (KNumberedSubDataSet) originalTar
							.ds("TAR").ds("SUP");
					KNumberedSubDocument sup2 = sds_sup.at(2);
					DataField stsUnt1 = sup2.de("QTY");
					doc.ds("TAX").ds("STS").de("UNT1").setDouble(
							stsUnt1.getDouble(0.00));

					DataSet sup3 = sds_sup.at(3);
					DataField stsUnt2 = sup3.de("QTY");
					doc.ds("TAX").ds("STS").de("UNT2").setDouble(
							stsUnt2.getDouble(0.00));

				} catch (Exception e1) {
				}

			}
			// Fires whether or not the TAR copy ran.
			doc.fire(new KernelEvent(e.getSource(), 3033));
		}

		Data hiddenQuota = sh.getData("hiddenQuota");
		if (hiddenQuota != null) {
			ArrayList<DataSet> hidden = (ArrayList<DataSet>) hiddenQuota
					.getContent();
			DataSet originalQuotaItem = hidden.get(0);
			// The quota item's COM COD is copied trimmed and in full, whatever its length, and QTA
			// is then set to true.
			DataField comCod = originalQuotaItem.ds("COM").de("COD");
			if (comCod.getString("").trim().length() < 8) {
				doc.ds("IDE").de("NAM").setString(comCod.getString("").trim());
			} else {
				doc.ds("IDE").de("NAM").setString(comCod.getString("").trim());
			}
			// Mark the query as a quota query
			doc.de("QTA").tryToSetContent(true);
			doc.fire(new KernelEvent(e.getSource(), 3033));
		}

		Data hiddenHS = sh.getData("hiddenHS");
		if (hiddenHS != null) {
			ArrayList<DataSet> hidden = (ArrayList<DataSet>) hiddenHS
					.getContent();
			DataSet originalHSItem = hidden.get(0);
			// The HS item's owning document supplies VDAT, which goes into IDE DAT as raw content
			// next to the code.
			DataSet hsDoc = originalHSItem.getDocument();
			DataField hsCod = originalHSItem.de("COD");
			DataField dat = hsDoc.de("VDAT");
			doc.ds("IDE").de("NAM").setString(hsCod.getString("").trim());
			doc.ds("IDE").de("DAT").tryToSetContent(dat.getContent());
			doc.fire(new KernelEvent(e.getSource(), 3033));
		}

	}

}
