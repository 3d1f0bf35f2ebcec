package un.asytar.tariff.server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.HashSet;
import java.util.Set;

import so.kernel.core.DataSet;

/**
 * Stand-in for the tariff server, in this process. It answers the split (event 3020) from the
 * tariff codes in the file named by the property tariff.file, one a line.
 */
public class TariffServer {

	/** The codes that splits added during this run */
	private static final Set<String> added = new HashSet<>();

	public static DataSet apply(int event, DataSet ask) throws IOException {
		if (event != 3020) {
			throw new IllegalArgumentException("No such server event " + event);
		}
		Set<String> codes = new HashSet<>(
				Files.readAllLines(Path.of(System.getProperty("tariff.file", "stubs/tariff.txt"))));
		codes.addAll(added);
		String hs = ask.de("HS6").getString("") + ask.de("HS8").getString("");
		boolean unique = codes.contains(hs + ask.de("HS11").getString(""));
		boolean dates;
		try {
			dates = !LocalDate.parse(ask.de("DT1").getString("")).isAfter(
					LocalDate.parse(ask.de("DT2").getString("")));
		} catch (DateTimeParseException e) {
			dates = false;
		}
		if (unique && dates) {
			for (int i = 1; i <= 5; i++) {
				if (!ask.de("SP" + i).getString("").isBlank()) {
					added.add(hs + ask.de("SP" + i).getString("").trim());
				}
			}
		}
		DataSet answer = new DataSet();
		answer.add("UQE").tryToSetContent(unique);
		answer.add("FLG_DTE").tryToSetContent(dates);
		return answer;
	}

}
