// Stand-in for the game SDK's styled text view, which no registry serves: a plain TextView.
package com.vtcmobile.gamesdk.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ScoinTextView extends TextView {

    public ScoinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
