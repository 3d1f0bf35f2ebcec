/*
 * Checks the six ways the tariff query is filled from a calling binder. Each test gives the
 * caller's data in properties format to TestBinder.open, which builds the caller's document and
 * shortcut and fires BINDER_OPENED. It then reads IDE.NAM, and sometimes other fields, of the
 * tariff document.
 */
package un.asytar.tariff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static un.asytar.tariff.TestBinder.open;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

import so.kernel.core.DataSet;

import un.asytar.tariff.client.VD_Tar;

/**
 * The six queries from what a calling binder hands over.
 */
public class QueryTest {

	/**
	 * The queried name, or null while no query has set it.
	 */
	private static String nam(VD_Tar vd) {
		return vd.getDocument().ds("IDE").de("NAM").getString(null);
	}

	@Test
	public void testDeclarationItem() throws Exception {
		// The path is resolved against the working directory, so the test must run from the
		// project root.
		VD_Tar vd = open(Files.readString(Path.of("stubs/item.properties")));
		DataSet tax = vd.getDocument().ds("TAX");
		assertEquals("01012100000", nam(vd));
		// The query page's box shows the same name, so the page re-read its fields after the
		// document changed.
		assertEquals("01012100000", TestBinder.box(vd.getForm("Customs Tariff").getVisualPageAt(0), "IDE.NAM").getText());
		assertEquals(1250.5, tax.ds("STS").de("UNT").getDouble(0), 0);
		assertEquals(2.0, tax.ds("STS").de("UNT1").getDouble(0), 0);
		assertEquals(3.0, tax.ds("STS").de("UNT2").getDouble(0), 0);
		assertEquals(1300.0, tax.de("INV").getDouble(0), 0);
		assertEquals(480.0, tax.de("WGT").getDouble(0), 0);
		assertEquals("FR", tax.ds("CTY").de("COD").getString(null));
		assertEquals("FR", tax.ds("CTY").ds("EXPT").de("COD").getString(null));
		assertEquals("100", tax.ds("PRF").de("COD").getString(null));
		assertEquals("4000", tax.ds("CUS").de("COD").getString(null));
		assertEquals("Release for free circulation", tax.ds("CUS").de("DSC").getString(null));
		assertEquals("000", tax.ds("CUS").ds("ADT").de("COD").getString(null));
		assertEquals("IM", tax.ds("TYP").de("DEC").getString(null));
		assertEquals("4", tax.ds("TYP").de("PRC").getString(null));
		assertEquals("EUR", tax.ds("CUR").de("COD").getString(null));
		assertEquals("SN", vd.getDocument().ds("GEN").de("FLD").getString(null));
	}

	@Test
	public void testItemWithoutTarAndShortCode() throws Exception {
		// The test expects the six-digit code alone, and no weight, for an item with HS1 and HS2
		// only.
		VD_Tar vd = open("hidden=ITM.1\nITM.1.HS1=010121\nITM.1.HS2=99");
		assertEquals("010121", nam(vd));
		assertNull(vd.getDocument().ds("TAX").de("WGT").getContent());
	}

	@Test
	public void testQuotaItem() throws Exception {
		// getBoolean is true only for the text "true", so QTA must have been set to that.
		VD_Tar vd = open("hiddenQuota=QUO.1\nQUO.1.COM.COD=0101210000");
		assertEquals("0101210000", nam(vd));
		assertTrue(vd.getDocument().de("QTA").getBoolean());
	}

	@Test
	public void testHSItem() throws Exception {
		// The caller's VDAT is expected to reach IDE.DAT unchanged.
		VD_Tar vd = open("hiddenHS=HS.1\nHS.1.COD=010121\nVDAT=2026-01-01");
		assertEquals("010121", nam(vd));
		assertEquals("2026-01-01", vd.getDocument().ds("IDE").de("DAT").getString(null));
	}

	@Test
	public void testExpressDeclaration() throws Exception {
		// An eight-digit NB1 plus NB2 gives ten digits, 01012100 plus 10 giving 0101210010. A
		// six-digit NB1 gives only its six digits, and NB2 is dropped.
		assertEquals("0101210010", nam(open("hiddenExpress=EXP.1\nEXP.1.HSC.NB1=01012100\nEXP.1.HSC.NB2=10")));
		assertEquals("010121", nam(open("hiddenExpress=EXP.1\nEXP.1.HSC.NB1=010121\nEXP.1.HSC.NB2=10")));
	}

	@Test
	public void testExpressAuthorisation() throws Exception {
		// Properties keeps trailing blanks in a value, so the two spaces reach the rule, and the
		// expected name has none.
		assertEquals("0101210010", nam(open("hiddenExpressAut=AUT.1\nAUT.1.HSC=0101210010  ")));
	}

	@Test
	public void testExpressConfirmation() throws Exception {
		assertEquals("0101210010", nam(open("hiddenExpressConf=CNF.1\nCNF.1.HSC=0101210010  ")));
	}

}
