/*
 * Turns a transaction's epoch-millisecond time and integer amount into display strings; both
 * methods keep no state and build a new formatter on each call.
 */
package unnamed;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class TransactionFormatter
{
	// Date and time in the device's time zone, for example 05/03/2024 14:07
	public static String formatTime(long time)
	{
		return new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date(time));
	}

	// Digits grouped in thousands as the default locale groups them
	public static String formatAmount(long amount)
	{
		// The locale is read at each call, so 1234567 gives 1,234,567 under Locale.US.
		return NumberFormat.getNumberInstance().format(amount);
	}
}
