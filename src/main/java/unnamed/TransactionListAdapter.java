/*
 * Binds each transaction in a list to a row of an Android list view, showing its name, time and
 * amount. Each row and its looked-up child views are reused through a holder stored in the row's
 * tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.vtcmobile.gamesdk.R;

import java.util.List;

public final class TransactionListAdapter extends BaseAdapter
{
	private Context context;
	private List transactions;
	private LayoutInflater inflater;

	public TransactionListAdapter(Context context, List transactions)
	{
		this.context = context;
		this.transactions = transactions;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final View getView(int pos, View v, ViewGroup vg)
	{
		TransactionViewHolder holder;
		// A null view means there is no row to recycle, so one is inflated without attaching it to
		// the parent, and its children are cached in a new holder.
		if (v == null)
		{
			v = inflater.inflate(R.layout.list_transaction_item, vg, false);
			holder = new TransactionViewHolder();
			holder.nameView = v.findViewById(R.id.txt_sv_name);
			holder.timeView = v.findViewById(R.id.txt_trans_time);
			holder.amountView = v.findViewById(R.id.txt_trans_amount);
			v.setTag(holder);
		}
		else
		{
			holder = (TransactionViewHolder) v.getTag();
		}
		// Every list element must be a TransactionItem, or this cast throws.
		TransactionItem item = (TransactionItem) this.getItem(pos);
		holder.nameView.setText(item.svName);
		holder.timeView.setText(TransactionFormatter.formatTime(item.time));
		holder.amountView.setText(TransactionFormatter.formatAmount(item.amount));
		return v;
	}

	@Override
	public final int getCount()
	{
		return this.transactions.size();
	}

	@Override
	public final Object getItem(int i)
	{
		return this.transactions.get(i);
	}

	@Override
	public final long getItemId(int i)
	{
		// The position doubles as the id.
		return i;
	}
}
