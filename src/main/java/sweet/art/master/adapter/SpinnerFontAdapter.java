/*
 * Spinner adapter that shows each font name in its own typeface, both in the closed spinner and in
 * its dropdown. Names and typefaces are parallel lists matched by index, so both must have the
 * same length and order. Both views share one row builder.
 */
package sweet.art.master.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import sweet.art.master.R;

public class SpinnerFontAdapter extends ArrayAdapter<String> {

    ArrayList<Typeface> listTypeface;
    // Your sent context
    private Context mContext;
    // Your custom values for the spinner
    private ArrayList<String> mData;

    public SpinnerFontAdapter(Context context, int resource, int textViewResourceId, ArrayList<String> data, ArrayList<Typeface> typefaceArrayList) {
        super(context, resource, textViewResourceId, data);
        mContext = context;
        mData = data;
        listTypeface = typefaceArrayList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position);
    }

    /**
     * A new row is inflated on every call because convertView is never reused. It is inflated with
     * a null parent, so the row root's layout params are not resolved against a parent. A position
     * with no typeface at that index throws IndexOutOfBoundsException.
     */
    View getCustomView(int position) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.item_spinner_font, null);
        TextView label = row.findViewById(R.id.tvFontName);
        label.setText(mData.get(position));
        label.setTypeface(listTypeface.get(position));
        return row;
    }
}
