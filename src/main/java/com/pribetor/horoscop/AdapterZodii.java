package com.pribetor.horoscop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * List of the twelve signs, one row each with AdapterGrid's image and the sign's name, in zodiac
 * order from Berbec (position 0) to Pesti (position 11).
 */
public class AdapterZodii extends AdapterGrid {

    private Context context;

    String[] nume = new String[] {"Berbec", "Taur", "Gemeni", "Rac", "Leu", "Fecioara",
            "Balanta", "Scorpion", "Sagetator", "Capricorn", "Varsator", "Pesti"};

    public AdapterZodii(Context context) {
        super(context);
        this.context = context;
    }

    static class ViewHolder {
        ImageView image;
        TextView text;
    }

    /**
     * Works with a null parent too, as the fragments call it so to build a row for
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
