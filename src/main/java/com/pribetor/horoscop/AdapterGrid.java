/*
 * Supplies twelve sign images for a grid by extending BaseAdapter directly, with no item storage
 * besides the imgid array. getCount, getItem and getView all index that array. Cells are recycled
 * through a holder stored in each view's tag.
 */
package com.pribetor.horoscop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class AdapterGrid extends BaseAdapter {

    private Context context;

    /**
     * The array order sets the position: index 0 is the first cell and index 11 the last.
     */
    Integer[] imgid = new Integer[] {R.drawable.grid_berbec,
            R.drawable.grid_taur,
            R.drawable.grid_gemeni,
            R.drawable.grid_rac,
            R.drawable.grid_leu,
            R.drawable.grid_fecioara,
            R.drawable.grid_balanta,
            R.drawable.grid_scorpion,
            R.drawable.grid_sagetator,
            R.drawable.grid_capricorn,
            R.drawable.grid_varsator,
            R.drawable.grid_pesti};

    public AdapterGrid(Context context) {
        this.context = context;
    }

    /**
     * Returns the drawable resource id at that position as an Integer, not a view or a string.
     */
    @Override
    public Object getItem(int position) {
        return imgid[position];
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
            rowView = inflater.inflate(R.layout.grid_item, null);
            // configure view holder
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.image = (ImageView) rowView.findViewById(R.id.imageView);
            rowView.setTag(viewHolder);
        }

        // fill data
        ViewHolder holder = (ViewHolder) rowView.getTag();

        // Positions 0 to 11 are valid here, matching getCount.
        holder.image.setImageResource(imgid[position]);


        return rowView;
    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
