package com.pribetor.horoscop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * List of the twelve signs, one row each with image and name, in zodiac order from Berbec
 * (position 0) to Pesti (position 11).
 */
public class AdapterZodii extends BaseAdapter {

    private Context context;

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

    String[] nume = new String[] {"Berbec", "Taur", "Gemeni", "Rac", "Leu", "Fecioara",
            "Balanta", "Scorpion", "Sagetator", "Capricorn", "Varsator", "Pesti"};

    public AdapterZodii(Context classe) {
        this.context = classe;
    }

    @Override
    public Object getItem(int position) {
        return nume[position];
    }

    @Override
    public int getCount() {
        return imgid.length;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    static class ViewHolder {
        ImageView image;
        TextView text;
    }

    /**
     * Works with a null parent too, as the fragments call it with one to build a row for
     * performItemClick.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        if (rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            rowView = inflater.inflate(R.layout.row_zodie, null);
            // configure view holder
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.image = (ImageView) rowView.findViewById(R.id.imageViewZodie);
            viewHolder.text = (TextView) rowView.findViewById(R.id.textViewZodie);
            rowView.setTag(viewHolder);
        }

        // fill data
        ViewHolder holder = (ViewHolder) rowView.getTag();

        holder.image.setImageResource(imgid[position]);
        holder.text.setText(nume[position]);

        return rowView;
    }
}
