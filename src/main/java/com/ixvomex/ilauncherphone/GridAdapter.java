/*
 * Supplies one grid cell per GridItems entry, filling its icon and label and reacting to the
 * shared static GridFragment.editMode flag. In edit mode each cell's container animates, cells
 * whose appType is "user" show a cancel button, and isEnabled blocks cell clicks. Pressing that
 * button asks the system to uninstall the item's package and sets editMode back to 0.
 */
package com.ixvomex.ilauncherphone;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

class GridAdapter extends BaseAdapter {

	    public LayoutInflater mInflater;
        public GridItems[] items;
        /**
         * These view fields hold only the views of the most recently bound cell, since every
         * getView call overwrites them.
         */
        public ImageView imageView;
        LinearLayout lin;
        Context context;
        Button button_cancel;
	    
	    /**
	     * The context is kept to load animations, show toasts and start the uninstall screen;
	     * locations may be null, which the count and lookup methods treat as an empty grid.
	     */
	    public GridAdapter(Context context, GridItems[] locations) {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
           this.context=context;
            items = locations;
	    }
	    
	    public GridItems[] getItems() {
            return this.items;
	    }
	    
	    public void setItems(GridItems[] items) {
            this.items = items;
	    }

	    public int getCount() {
            return (items != null) ? items.length : 0;
	    }
	    
	    @Override
	    public void notifyDataSetChanged() {
	        super.notifyDataSetChanged();
	    }

	    public Object getItem(int position) {
            return (items != null) && position >= 0 && position < getCount() ?
	            items[position] : null;
	    }

	    /**
	     * Out-of-range positions or a null array give id 0, the same value as an item whose own id
	     * is 0.
	     */
	    public long getItemId(int position) {
            return (items != null) && position >= 0 && position < getCount() ?
	            items[position].id : 0;
	    }
	    
	    public void setItemsList(GridItems[] locations) {
	        items = locations;
	    }

	    public View getView(final int position, View convertView, ViewGroup parent) {
	        View v = convertView;
	        if (v == null) {
	            v = mInflater.inflate(R.layout.custom, parent, false);
	        }
	            // Set up on every call, so that a recycled view shows its own item.
	            imageView = v.findViewById(R.id.grid_item_image);
	            final TextView textTitle = v.findViewById(R.id.grid_item_label);
	            button_cancel=v.findViewById(R.id.butt_cancel);

	            final GridItems temp = items[position];
	            imageView.setImageDrawable(temp.icon);
	            textTitle.setText(temp.title);
	            final String pkgname = temp.pkgname;
	            Log.e("sds","=="+pkgname);
	            // Hidden first, so a recycled view that last showed the button for a user app does
	            // not keep it for another item.
	            button_cancel.setVisibility(View.GONE);
	            // In edit mode, user-installed apps also get the uninstall button
	            if(GridFragment.editMode == 1 && temp.appType.equalsIgnoreCase("user")){
                    Animation shake = AnimationUtils.loadAnimation(context, R.anim.anim_fade);
                    lin =v.findViewById(R.id.con);
                   lin.startAnimation(shake);
                    button_cancel.setVisibility(View.VISIBLE);
                }

                if(GridFragment.editMode == 1) {
                    Animation shake = AnimationUtils.loadAnimation(context, R.anim.anim_fade);
                    lin =v.findViewById(R.id.con);
                    lin.startAnimation(shake);
                }

                // A new listener is attached on each bind, so a recycled button uninstalls this
                // cell's package, captured in pkgname, rather than an earlier item's.
                button_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_DELETE);
                        intent.setData(Uri.parse("package:" + pkgname));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        GridFragment.editMode=0;
                        context.startActivity(intent);
                        Toast.makeText(context, pkgname, Toast.LENGTH_SHORT).show();
                    }
                });

	        return v;
	    }

    // Items are not clickable while the grid is in edit mode
    @Override
    public boolean isEnabled(int position) {
        if (GridFragment.editMode != 1) {
            return true;
        }else {
            return false;
        }
    }


}
