/*
 * Spinner adapter over a list of strings that builds its TextViews in code rather than inflating
 * layouts. getView draws the collapsed selection in upper case with white text. getDropDownView
 * draws each entry of the open list with wider padding and the text_color resource. Both use the
 * montserrat font at 14sp.
 */
package buzz.binge.mobile.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import buzz.binge.mobile.R;

import java.util.ArrayList;

public class CustomSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    private final Context mContext;
    /**
     * The list is held by reference, so changes the caller makes to it appear after the spinner
     * refreshes, and positions index straight into it.
     */
    private ArrayList<String> items;

    public CustomSpinnerAdapter(Context context, ArrayList<String> objects) {
        this.items = objects;
        mContext = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id stays tied to an item only while the list order
        // is unchanged.
        return i;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so each call creates a new TextView.
        TextView tv = new TextView(mContext);
        // setPadding takes raw pixels, so these values are not scaled by screen density.
        tv.setPadding(26, 16, 12, 16);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setText(items.get(position));
        Typeface typeface = ResourcesCompat.getFont(mContext,R.font.montserrat);
        tv.setTypeface(typeface);
        tv.setTextColor(mContext.getResources().getColor(R.color.text_color));
        return tv;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setAllCaps(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setPadding(18, 1, 1, 8);
        Typeface typeface = ResourcesCompat.getFont(mContext,R.font.montserrat);
        tv.setTypeface(typeface);
        tv.setText(items.get(position));
        tv.setTextColor(mContext.getResources().getColor(R.color.white));
        return tv;
    }
}
