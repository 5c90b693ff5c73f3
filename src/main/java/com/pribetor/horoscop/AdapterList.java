/*
 * Shows a list of day strings as TextView rows, and every row reports itself disabled. getCount,
 * getItem and getView read the stored days list rather than going through the base adapter.
 * Recycled rows reuse a holder stored in the view tag.
 */
package com.pribetor.horoscop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class AdapterList extends ArrayAdapter<String> {

    private Context context;
    List<String> days;

    /**
     * days is the caller's own list, so later changes to values show after
     * notifyDataSetChanged.
     */
    public AdapterList(Context context, List<String> values) {
        super(context, R.layout.day, values);
        this.context = context;
        days = values;
    }

    @Override
    public boolean isEnabled(int position) {
        // Returning false for every position means no row responds to clicks or can be selected.
        return false;
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public String getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0.
        return 0;
    }

    static class ViewHolder {
        TextView day_text;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        // Only a new row is inflated and given a holder. A recycled row keeps its holder in its
        // tag, so findViewById is not repeated.
        if (rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            rowView = inflater.inflate(R.layout.day, null);
            // configure view holder
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.day_text = (TextView) rowView.findViewById(R.id.textDay);
            rowView.setTag(viewHolder);
        }

        // fill data
        ViewHolder holder = (ViewHolder) rowView.getTag();

        // The text comes straight from days at the same position that getCount sized from
        // days.size().
        holder.day_text.setText(days.get(position));

        return rowView;
    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
