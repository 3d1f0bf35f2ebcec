/*
 * Checks the split input, asks the user to confirm, sends the split request to the middle tier
 * and, on success, reloads the tariff query and switches the screen back to the tariff form. Three
 * checks run only while ACT is -1, and each one that fails marks its fields with a DATA_VERIFY
 * error, shows the error window and stops before the confirmation dialog. After a Yes, the HS
 * code, dates, split fields, descriptions, PRC and operation date are copied into a new DataSet
 * and sent with event 3020. The reply's UQE and FLG_DTE flags decide which message the user sees.
 */
package un.asytar.tariff.client.rules;

import javax.swing.JOptionPane;

import so.i18n.IntlObj;
import so.kernel.client.DesktopMain;
import so.kernel.client.VisualForm;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.MessageDestination;
import so.kernel.core.Rule;
import so.kernel.core.TransactionEvent;
import so.swing.KOptionPane;

import un.asytar.tariff.C_Tar;
import un.asytar.tariff.D_Tar;
import un.asytar.tariff.client.VD_Tar;
import un.asytar.tariff.client.VP_TarQuery;

public class R_ParticularSplit extends Rule implements C_Tar {

	/** we need the specific document to split the components */
	private VD_Tar vd = null;

	/**
	 * Only the visual document is kept, and the data document is fetched from it again on each
	 * apply.
	 */
	public R_ParticularSplit(VD_Tar visDoc) {
		this.vd = visDoc;
	}

	public void apply(KernelEvent e) {
		D_Tar doc = (D_Tar) vd.getDocument();

		// The two checks are joined with a short-circuit or, so a bad SP1 length stops the DS4
		// check from running and only one error is raised.
		if (doc.de("ACT").getInt() == -1) {
			if (checkSplitData(doc.ds("SPT").de("SP1"), 2)
					|| checkMandatory(doc.ds("IDE").de("DS4"))){
				doc.setErrorWindowVisible(true);
				return;
			}
		}

		// Passes when SP2 and DS5 are both filled or both blank, and errors when only one of them
		// is filled.
		if (doc.de("ACT").getInt() == -1) {
			if (checkBothMandatory(doc.ds("SPT").de("SP2"), doc.ds("IDE").de(
					"DS5"))) {
				doc.setErrorWindowVisible(true);
				return;
			}
		}

		if (doc.de("ACT").getInt() == -1) {
			// A trimmed SP2 of exactly one character is rejected, so "7" fails while "07" or an
			// empty value passes this check.
			if (doc.ds("SPT").de("SP2").getString("").trim().length() == 1) {
				setError(doc.ds("SPT").de("SP2"), doc.ds("SPT").de("SP2")
						.getHumanName()
						+ " " + lng("should be 2 digits "),
						KernelEventConstants.DATA_VERIFY);
				doc.setErrorWindowVisible(true);
				return;
			}
		}

		// Ask for confirmation before splitting
		int answer = KOptionPane.showConfirmDialog(DesktopMain.sharedInstance(),
				lng("Do you really want to split the record")
						+ " "
						+ doc.ds("IDE").de("HS6").getString("")
						+ doc.ds("IDE").de("HS8").getString("")
						+ doc.ds("IDE").de("HS11").getString("") + " "
						+ lng("in one mandatory position?"),
				lng("Information Message"), JOptionPane.YES_NO_OPTION);
		// Only the answer Yes goes on. Any other answer leaves the document untouched.
		if (answer == JOptionPane.YES_OPTION) {
			// The field names in this set are the ones the middle tier reads, so SUG's DTF and DTV
			// go out as DT1 and DT2 and IDE DAT goes out as OPERATION_DATE.
			DataSet ask = new DataSet();
			ask.add("HS6").tryToSetContent(doc.ds("IDE").de("HS6").getContent());
			ask.add("HS8").tryToSetContent(doc.ds("IDE").de("HS8").getContent());
			ask.add("HS11").tryToSetContent(
					doc.ds("IDE").de("HS11").getContent());
			ask.add("DT1").tryToSetContent(
					doc.ds("IDE").ds("SUG").de("DTF").getContent());
			ask.add("DT2").tryToSetContent(
					doc.ds("IDE").ds("SUG").de("DTV").getContent());
			ask.add("SP1").tryToSetContent(doc.ds("SPT").de("SP1").getContent());
			ask.add("SP2").tryToSetContent(doc.ds("SPT").de("SP2").getContent());
			ask.add("SP3").tryToSetContent(doc.ds("SPT").de("SP3").getContent());
			ask.add("SP4").tryToSetContent(doc.ds("SPT").de("SP4").getContent());
			ask.add("SP5").tryToSetContent(doc.ds("SPT").de("SP5").getContent());
			ask.add("DS4").tryToSetContent(doc.ds("IDE").de("DS4").getContent());
			ask.add("DS5").tryToSetContent(doc.ds("IDE").de("DS5").getContent());
			ask.add("DS6").tryToSetContent(doc.ds("IDE").de("DS6").getContent());
			ask.add("PRC").tryToSetContent(doc.de("PRC").getContent());
			ask.add("OPERATION_DATE").tryToSetContent(
					doc.ds("IDE").de("DAT").getContent());

			TransactionEvent te = doc.applyMiddleEvent(3020, ask);
			// Both parts are tested before any reply field is read, because te.getResult() is
			// dereferenced just below.
			if ((te.getException() != null) || (te.getResult() == null)) {
				KOptionPane.showMessageDialog(DesktopMain.sharedInstance(),
						lng("Database access problem. Please contact your system administrator"),
						lng("System Error Message"),
						JOptionPane.ERROR_MESSAGE);
				return;
			}

			if (!te.getResult().de("UQE").getBoolean()) {
				KOptionPane.showMessageDialog(DesktopMain.sharedInstance(),
						lng("This record does not exist"),
						lng("Information Message"),
						JOptionPane.INFORMATION_MESSAGE);
				return;
			}

			if (!te.getResult().de("FLG_DTE").getBoolean()) {

				KOptionPane.showMessageDialog(DesktopMain.sharedInstance(),
						lng("Please check the dates") + " ",
						lng("Information Message"),
						JOptionPane.INFORMATION_MESSAGE);
				return;
			}

			KOptionPane.showMessageDialog(DesktopMain.sharedInstance(),
					lng("The Split has been done"), lng("Information Message"),
					JOptionPane.INFORMATION_MESSAGE);

			// with split status SPT3 the query key is HS 6 + 8,
			// otherwise only HS 6
			if (doc.ds("SPT").de("STS").getString("").equals("SPT3")) {
				// For example, with HS6 "010121" and HS8 "10" the query key becomes "01012110".
				// With any other status it would be just "010121".
				doc.ds("IDE").de("NAM").setString(
						doc.ds("IDE").de("HS6").getString("")
								+ doc.ds("IDE").de("HS8").getString(""));
			} else {
				doc.ds("IDE").de("NAM").setString(
						doc.ds("IDE").de("HS6").getString(""));
			}
			// Fired only after NAM holds the new key.
			doc.fire(new KernelEvent(3033));

			// and change then the forms
			VisualForm vf = vd
					.getForm(lng("Customs Tariff"));
			// show the first page of the tariff form
			VP_TarQuery vp = (VP_TarQuery) vf.getVisualPageAt(0);
			// The form is selected before its page, and vp is the form's page at index 0.
			vd.setSelectedForm(vf);
			vf.setSelectedPage(vp);
			// Hide the splitting form
			vd.getForm(lng("Customs Splitting")).setFormVisible(false);
			return;
		}
	}

	/**
	 * Returns true, after setting an error on the field, when its content is null or its trimmed
	 * text is empty.
	 */
	private boolean checkMandatory(DataField df) {
		if ((df.getContent() == null) || df.getString("").trim().equals("")) {
			setError(df, df.getHumanName() + " " + lng("input required"),
					KernelEventConstants.DATA_VERIFY);
			return true;
		}

		return false;
	}

	/**
	 * If either field has null content the check returns false with no error, so only two non-null
	 * fields can fail it.
	 */
	private boolean checkBothMandatory(DataField df1, DataField df2) {
		if ((df1.getContent() == null) || (df2.getContent() == null)) {
			return false;
		}
		if (((!df1.getString("").trim().equals("")) && (df2.getString("")
				.trim().equals("")))
				|| ((!df2.getString("").trim().equals("")) && (df1.getString(
						"").trim().equals("")))) {
			setError(getList(new MessageDestination[] { df1, df2 }), df1
					.getHumanName()
					+ " ," + df2.getHumanName() + lng("input required"),
					KernelEventConstants.DATA_VERIFY);

			return true;
		}
		return false;

	}

	/**
	 * Passes only when the content is non-null and the trimmed text is exactly len characters.
	 * With len 2, " 34 " passes and "3" fails.
	 */
	private boolean checkSplitData(DataField df, int len) {
		System.out.println("yes" + df.getContent());
		if ((df.getContent() != null) && (df.getString("").trim().length() == len)) {
			return false;
		}

		setError(df, lng("The length of the field") + df.getHumanName()
				+ " should be " + len, KernelEventConstants.DATA_VERIFY);
		return true;
	}

	// Shortcut for creating a message
	private static String lng(String property) {
		// Every message shown by this class passes its English phrase through
		// IntlObj.createMessage under the group name un.asytar.
		return IntlObj.createMessage("un.asytar", property);
	}

}
