/*
 * Supplies twelve sign images for a grid, one selector drawable per cell. The ArrayAdapter base is
 * given a layout but no items, so getCount and getView read the fixed imgid array directly. Cells
 * are recycled through a holder stored in each view's tag.
 */
package com.pribetor.horoscop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

public class Adapter2016 extends ArrayAdapter<String> {

    private Context context;

    /**
     * The array order sets the position: index 0 is the first cell and index 11 the last, so
     * reordering changes which image each position shows.
     */
    Integer[] imgid = new Integer[] {R.drawable.selector_berbec,
            R.drawable.selector_taur,
            R.drawable.selector_gemeni,
            R.drawable.selector_rac,
            R.drawable.selector_leu,
            R.drawable.selector_fecioara,
            R.drawable.selector_balanta,
            R.drawable.selector_scorpion,
            R.drawable.selector_sagetator,
            R.drawable.selector_capricorn,
            R.drawable.selector_varsator,
            R.drawable.selector_pesti};

    public Adapter2016(Context context) {
        super(context, R.layout.grid_sign);
        this.context = context;
    }

    @Override
    public int getCount() {
        return imgid.length;
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so ids cannot tell cells apart.
        return 0;
    }

    static class ViewHolder {
        ImageView image;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        // A cell is inflated and given a holder only when it is new. A recycled convertView
        // already carries its holder in its tag, so the findViewById lookup is skipped.
        if (rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            rowView = inflater.inflate(R.layout.grid_sign, null);
            // configure view holder
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.image = (ImageView) rowView.findViewById(R.id.imageView);
            rowView.setTag(viewHolder);
        }

        // fill data
        ViewHolder holder = (ViewHolder) rowView.getTag();

        // The position must be between 0 and 11, the range getCount allows.
        holder.image.setImageResource(imgid[position]);


        return rowView;
    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
