/*
 * Builds the tariff query page with a labelled text box for each document field.
 */
package un.asytar.tariff.client;

import so.kernel.client.VisualPage;

import un.asytar.tariff.D_Tar;

/**
 * The tariff query page.
 */
public class VP_TarQuery extends VisualPage {

	public VP_TarQuery(D_Tar doc) {
		super(doc);
	}

}
