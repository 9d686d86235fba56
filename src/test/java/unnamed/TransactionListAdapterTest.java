/*
 * Checks that TransactionListAdapter fills a row from an item through TransactionFormatter. It
 * also checks that reusing that row as the convert view keeps both the view and its holder.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TransactionListAdapterTest {

    private static TransactionItem item(String name, long time, long amount) {
        TransactionItem item = new TransactionItem();
        item.svName = name;
        item.time = time;
        item.amount = amount;
        return item;
    }

    @Test
    public void rowsShowEachItemAndRecycleTheirHolder() {
        // Fixes the grouping for the amount check. The default locale stays set after this test.
        Locale.setDefault(Locale.US);
        // Built in the default time zone, which formatTime also uses, so the row reads 05/03/2024
        // 14:07 wherever this runs.
        long time = new GregorianCalendar(2024, Calendar.MARCH, 5, 14, 7).getTimeInMillis();
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        list.setAdapter(new TransactionListAdapter(RuntimeEnvironment.getApplication(),
                Arrays.asList(item("Server 1", time, 1234567), item("Server 2", 0, 50))));

        View row = list.getAdapter().getView(0, null, list);
        TransactionViewHolder holder = (TransactionViewHolder) row.getTag();
        assertEquals("Server 1", holder.nameView.getText().toString());
        assertEquals("05/03/2024 14:07", holder.timeView.getText().toString());
        assertEquals("1,234,567", holder.amountView.getText().toString());

        // Passing the first row back as convertView returns that same view and the same holder,
        // now showing the second item.
        assertSame(row, list.getAdapter().getView(1, row, list));
        assertSame(holder, row.getTag());
        assertEquals("Server 2", holder.nameView.getText().toString());
        assertEquals("50", holder.amountView.getText().toString());
    }
}
