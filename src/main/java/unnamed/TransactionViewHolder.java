/*
 * The name, time and amount views of one transaction row, reused with the row.
 */
package unnamed;

import com.vtcmobile.gamesdk.widgets.ScoinTextView;

// The views of one row, kept as the row's tag.
public class TransactionViewHolder
{
	public ScoinTextView nameView;
	public ScoinTextView timeView;
	public ScoinTextView amountView;
}
