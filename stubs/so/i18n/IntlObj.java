package so.i18n;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Stand-in for the kernel's message lookup: the text from the bundle where there is one, else the
 * property itself.
 */
public class IntlObj {

	public static String createMessage(String bundle, String property) {
		try {
			return ResourceBundle.getBundle(bundle).getString(property);
		} catch (MissingResourceException e) {
			return property;
		}
	}

}
