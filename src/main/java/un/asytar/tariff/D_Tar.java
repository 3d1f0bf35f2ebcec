package un.asytar.tariff;

import so.kernel.core.DataSet;
import so.kernel.core.Document;

/**
 * The tariff document: the query key, the split fields and the taxation data, all empty at first.
 */
public class D_Tar extends Document implements C_Tar {

	public D_Tar() {
		add("ACT");
		add("PRC");
		add("QTA");
		DataSet ide = add("IDE", new DataSet("NAM", "DAT", "HS6", "HS8", "HS11", "DS4", "DS5", "DS6"));
		ide.add("SUG", new DataSet("DTF", "DTV"));
		add("SPT", new DataSet("SP1", "SP2", "SP3", "SP4", "SP5", "STS"));
		DataSet tax = add("TAX", new DataSet("INV", "WGT"));
		tax.add("STS", new DataSet("UNT", "UNT1", "UNT2"));
		tax.add("CTY", new DataSet("COD")).add("EXPT", new DataSet("COD"));
		tax.add("PRF", new DataSet("COD"));
		tax.add("CUS", new DataSet("COD", "DSC")).add("ADT", new DataSet("COD"));
		tax.add("TYP", new DataSet("DEC", "PRC"));
		tax.add("CUR", new DataSet("COD"));
		add("GEN", new DataSet("FLD"));
	}

}
