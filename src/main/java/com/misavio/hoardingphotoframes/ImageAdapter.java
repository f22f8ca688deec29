/*
 * Grid adapter that shows one image per file path, decoding each file from disk as its cell is
 * bound and reusing recycled cell views.
 */
package com.misavio.hoardingphotoframes;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter {
    private Activity activity;
    private String[] filePaths;
    private LayoutInflater inflater = null;

    public ImageAdapter(Activity activity, String[] filePaths) {
        this.activity = activity;
        this.filePaths = filePaths;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        try {
            // A null path array throws here and is reported as zero items, which leaves the grid
            // empty.
            return filePaths.length;

        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(R.layout.gridview_item, null);
        ImageView image = convertView.findViewById(R.id.image);
        // The file is decoded at full size on every bind; BitmapFactory returns null for a file it
        // cannot decode, which leaves the cell blank.
        Bitmap bitmap = BitmapFactory.decodeFile(filePaths[position]);
        image.setImageBitmap(bitmap);
        return convertView;
    }
}
