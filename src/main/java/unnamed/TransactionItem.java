/*
 * Plain data for one transaction row: server name, time and amount.
 */
package unnamed;

// One transaction of the list: time in epoch milliseconds.
public class TransactionItem
{
	public String svName;
	public long time;
	public long amount;
}
