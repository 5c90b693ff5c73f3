/*
 * Supplies sixteen sign images as CustomImageView items, with every item disabled. Views are built
 * in code rather than inflated from the layout passed to the base class. Recycled views are reused
 * directly.
 */
package com.pribetor.horoscop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

public class AdapterSign extends ArrayAdapter<String> {

    private Context context;

    /**
     * There are sixteen entries: the twelve drawables from new_varsator_roata to
     * new_capricorn_roata, followed by the first four again. Positions 12 to 15 therefore show the
     * same images as 0 to 3.
     */
    Integer[] imgid = new Integer[] {R.drawable.new_varsator_roata,
            R.drawable.new_pesti_roata,
            R.drawable.new_berbec_roata,
            R.drawable.new_taur_roata,
            R.drawable.new_gemeni_roata,
            R.drawable.new_rac_roata,
            R.drawable.new_leu_roata,
            R.drawable.new_fecioara_roata,
            R.drawable.new_balanta_roata,
            R.drawable.new_scorpion_roata,
            R.drawable.new_sagetator_roata,
            R.drawable.new_capricorn_roata,
            R.drawable.new_varsator_roata,
            R.drawable.new_pesti_roata,
            R.drawable.new_berbec_roata,
            R.drawable.new_taur_roata};

    public AdapterSign(Context context) {
        super(context, R.layout.sign);
        this.context = context;
    }

    @Override
    public boolean isEnabled(int position) {
        // No item responds to clicks or can be selected.
        return false;
    }

    @Override
    public int getCount() {
        // Returns 16, the array length, not twelve.
        return imgid.length;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    static class ViewHolder {
        CustomImageView image;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast of a recycled view holds because every view this method returns is a
        // CustomImageView. A new one takes the parent's context.
        CustomImageView currentView = (CustomImageView) (convertView == null ?
                new CustomImageView(parent.getContext()) :
                convertView);
        // Code to set up the custom image
        currentView.setImageResource(imgid[position]);

        // Return the view
        return currentView;
    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
