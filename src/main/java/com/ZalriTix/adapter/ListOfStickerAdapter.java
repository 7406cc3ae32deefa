/*
 * Builds the header rows of a sticker-category list, each pairing the image resource and the label
 * at the same index. The row whose position equals the static StickerDesignActivity.selectedPos
 * gets a light gray background, and every other row is transparent.
 */
package com.ZalriTix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ZalriTix.R;
import com.ZalriTix.activity.StickerDesignActivity;

/**
 * Adapter to set the header on the ListView
 */
public class ListOfStickerAdapter extends BaseAdapter {

    Context context;
    int[] imageHeaderList;
    String [] textHeaderList;

    public ListOfStickerAdapter(Context context, int[] imageHeaderList, String[] textHeaderList) {

        this.context = context;
        this.imageHeaderList = imageHeaderList;
        this.textHeaderList = textHeaderList;
    }

    @Override
    public int getCount() {

        // The count comes from the image array, so textHeaderList needs at least as many entries
        // or getView throws ArrayIndexOutOfBoundsException.
        return imageHeaderList.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = LayoutInflater.from(context).inflate(R.layout.list_of_stickerheader_design, parent, false);

        ImageView headerImage = (ImageView) view.findViewById(R.id.stickerImage);
        TextView headerText= (TextView)view.findViewById(R.id.stickerText);

        // The highlight is decided when the row view is built, so it follows the value selectedPos
        // has at that moment.
        if (position==StickerDesignActivity.selectedPos){
            view.setBackgroundColor(Color.LTGRAY);
        }else {
            view.setBackgroundColor(Color.TRANSPARENT);
        }

        headerImage.setImageResource(imageHeaderList[position]);
        headerText.setText(textHeaderList[position]);

        return view;
    }
}
