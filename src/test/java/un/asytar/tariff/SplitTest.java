/*
 * Drives the Split button of the Customs Splitting page on a binder opened with no caller data.
 * Each test keeps one page, so boxes filled in one call stay for the next. A click runs on its own
 * thread while TestBinder answers every dialog and collects the messages in order. The server
 * reads its codes from the tariff.file property or the default file.
 */
package un.asytar.tariff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static javax.swing.JOptionPane.NO_OPTION;
import static javax.swing.JOptionPane.YES_OPTION;

import java.util.List;

import javax.swing.JButton;

import org.junit.Before;
import org.junit.Test;

import so.kernel.client.VisualForm;
import so.kernel.client.VisualPage;

import un.asytar.tariff.client.VD_Tar;

/**
 * The split of a tariff record, from the Customs Splitting form of a binder opened empty.
 */
public class SplitTest {

	/**
	 * Expected confirmation for HS6 010121, HS8 00 and HS11 000, which join to 01012100000.
	 */
	private static final String CONFIRM = "Do you really want to split the record 01012100000 in one mandatory position?";

	private VD_Tar vd;
	private VisualPage page;

	@Before
	public void openEmpty() throws Exception {
		vd = TestBinder.open("");
		page = vd.getForm("Customs Splitting").getVisualPageAt(0);
	}

	/** Fills the boxes (label, text, ...), presses Split and gives the messages shown */
	private List<String> split(int answer, String... boxes) throws Exception {
		fill(boxes);
		// addButton runs after the constructor has added every label and box, so the button is the
		// page's last component.
		JButton button = (JButton) page.getComponent(page.getComponentCount() - 1);
		return TestBinder.dialogs(answer, button::doClick);
	}

	private void fill(String... boxes) {
		// Boxes come as label and text pairs, so an odd count overruns the array.
		for (int i = 0; i < boxes.length; i += 2) {
			TestBinder.box(page, boxes[i]).setText(boxes[i + 1]);
		}
	}

	/** Splits a record of the tariff file, with the boxes given on top */
	private List<String> splitRecord(String... boxes) throws Exception {
		// ACT -1 turns the field checks on, and the other values pass them.
		fill("ACT", "-1", "IDE.HS6", "010121", "IDE.HS8", "00", "IDE.HS11", "000", "SPT.SP1", "10",
				"IDE.DS4", "Horses", "IDE.SUG.DTF", "2026-01-01", "IDE.SUG.DTV", "2026-12-31");
		return split(YES_OPTION, boxes);
	}

	private String nam() {
		return vd.getDocument().ds("IDE").de("NAM").getString(null);
	}

	@Test
	public void testSplit() throws Exception {
		assertEquals(List.of(CONFIRM, "The Split has been done"), splitRecord("SPT.STS", "SPT3"));
		// With status SPT3 the name is HS6 and HS8 joined, 010121 plus 00.
		assertEquals("01012100", nam());
		VisualForm tariff = vd.getForm("Customs Tariff");
		assertSame(tariff, vd.getSelectedComponent());
		assertEquals(0, tariff.getSelectedIndex());
		// A successful split removes the splitting form's tab and selects the tariff form.
		assertEquals(-1, vd.indexOfComponent(vd.getForm("Customs Splitting")));
		// any other split status keys the query on HS6 alone
		split(YES_OPTION, "SPT.STS", "SPT1");
		assertEquals("010121", nam());
	}

	@Test
	public void testFieldChecks() throws Exception {
		// The checks stop at the first failure, so each call fixes one field and trips the next.
		assertEquals(List.of("The length of the fieldSP1 should be 2"), split(YES_OPTION, "ACT", "-1", "SPT.SP1", "1"));
		assertEquals(List.of("DS4 input required"), split(YES_OPTION, "SPT.SP1", "10"));
		assertEquals(List.of("SP2 ,DS5input required"), split(YES_OPTION, "IDE.DS4", "Horses", "SPT.SP2", "12", "IDE.DS5", " "));
		assertEquals(List.of("SP2 should be 2 digits "), split(YES_OPTION, "SPT.SP2", "5", "IDE.DS5", "Mares"));
		// no checks unless ACT is -1; the answer No leaves the record alone
		assertEquals(1, split(NO_OPTION, "ACT", "0", "SPT.SP1", "1").size());
		assertNull(nam());
	}

	@Test
	public void testServerAnswers() throws Exception {
		// The code 01012100999 is not in the tariff file, so the server answers that the record is
		// not unique.
		assertEquals(List.of(CONFIRM.replace("000 ", "999 "), "This record does not exist"),
				splitRecord("IDE.HS11", "999"));
		// The start date 2027-01-01 falls after the end date 2026-12-31.
		assertEquals("Please check the dates ",
				split(YES_OPTION, "IDE.HS11", "000", "IDE.SUG.DTF", "2027-01-01").get(1));
		// Reading a missing file throws, and applyMiddleEvent hands the exception back.
		System.setProperty("tariff.file", "no such file");
		try {
			assertEquals("Database access problem. Please contact your system administrator",
					split(YES_OPTION).get(1));
		} finally {
			// The property is cleared even on failure, so later tests read the default file.
			System.clearProperty("tariff.file");
		}
		assertNull(nam());
	}

}
