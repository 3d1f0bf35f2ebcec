package un.asytar.tariff;

/**
 * The constants of the tariff binder.
 */
public interface C_Tar {
}
