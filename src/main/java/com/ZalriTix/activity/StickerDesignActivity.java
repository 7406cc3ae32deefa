/*
 * Builds six sticker categories from drawable resources whose names are a letter prefix plus a
 * 1-based index. It shows the category headers in a list and the stickers of the selected category
 * in a grid. The array sizes fix how many resource names each category looks up. Tapping a header
 * stores its position in the static selectedPos, refreshes the header list, and replaces the grid
 * adapter with one for that category; the back icon resets selectedPos and finishes.
 */
package com.ZalriTix.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.ZalriTix.R;
import com.ZalriTix.adapter.AllStickersAdapter;
import com.ZalriTix.adapter.ListOfStickerAdapter;

import java.util.ArrayList;
import java.util.List;

public class StickerDesignActivity extends AppCompatActivity {

    /**
     * Each size sets how many names are looked up; GodSize 29, for example, looks up t1 through
     * t29. getIdentifier returns 0 for a name with no resource, so a size larger than the
     * drawables present puts 0 ids into the grid.
     */
    int emojiSize = 118, GodSize = 29, AnimalSize = 8, GirlsSize = 11, StylesSize = 13, NaughtySize = 33;
    int[] Emoji = new int[emojiSize];
    int[] God = new int[GodSize];
    int[] Animal = new int[AnimalSize];
    int[] Girls = new int[GirlsSize];
    int[] Styles = new int[StylesSize];
    int[] Naughty = new int[NaughtySize];

    /**
     * Parallel to textHeaderList: index i in both arrays describes the same header, and
     * onItemClick picks the category from textHeaderList[i], so the two arrays must keep the same
     * order and length.
     */
    int[] imageHeaderList = {

            R.drawable.s39, R.drawable.t11, R.drawable.u1, R.drawable.g8, R.drawable.a10, R.drawable.b27,
    };
    String[] textHeaderList = {"Emoji", "God", "Animal", "Girls", "Styles", "Naughty"};
    ListView listOfSticker;
    GridView allStickers;
    ListOfStickerAdapter listOfStickerAdapter;
    AllStickersAdapter allStickersAdapter;
    ImageView backEditor;
    ActionBar actionBar;
    /**
     * Static, so the header adapter can read it. Each new screen starts it at 0, matching the
     * Emoji grid shown first.
     */
    public static int selectedPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_design);
        actionBar = getSupportActionBar();
        actionBar.hide();

        backEditor = (ImageView) findViewById(R.id.backEditor);
        listOfSticker = (ListView) findViewById(R.id.listOfSticker);
        allStickers = (GridView) findViewById(R.id.allStickers);
        listOfStickerAdapter = new ListOfStickerAdapter(StickerDesignActivity.this, imageHeaderList, textHeaderList);
        listOfSticker.setAdapter(listOfStickerAdapter);


        // Sticker drawables are named by category prefix and 1-based index
        for (int i = 0; i < Emoji.length; i++) {
            // With i = 0 the name looked up is "s1". The same pattern with other prefixes fills
            // the other five arrays.
            Emoji[i] = getResources().getIdentifier("s" + (i + 1), "drawable", getPackageName());
        }

        for (int i = 0; i < God.length; i++) {
            God[i] = getResources().getIdentifier("t" + (i + 1), "drawable", getPackageName());
        }

        for (int i = 0; i < Animal.length; i++) {
            Animal[i] = getResources().getIdentifier("u" + (i + 1), "drawable", getPackageName());
        }


        for (int i = 0; i < Girls.length; i++) {
            Girls[i] = getResources().getIdentifier("g" + (i + 1), "drawable", getPackageName());
        }

        for (int i = 0; i < Styles.length; i++) {
            Styles[i] = getResources().getIdentifier("a" + (i + 1), "drawable", getPackageName());
        }

        for (int i = 0; i < Naughty.length; i++) {
            Naughty[i] = getResources().getIdentifier("b" + (i + 1), "drawable", getPackageName());
        }
        // The int arrays are boxed into Integer lists because that is the form AllStickersAdapter
        // takes.
        List<Integer> Emoji1 = new ArrayList<Integer>(Emoji.length);

        List<Integer> God1 = new ArrayList<Integer>(God.length);
        List<Integer> Animal1 = new ArrayList<Integer>(Animal.length);
        List<Integer> Girls1 = new ArrayList<Integer>(Girls.length);
        List<Integer> Styles1 = new ArrayList<Integer>(Styles.length);
        List<Integer> Naughty1 = new ArrayList<Integer>(Naughty.length);

        for (int i : Emoji) {
            Emoji1.add(i);
        }

        for (int i : God) {
            God1.add(i);
        }

        for (int i : Animal) {
            Animal1.add(i);
        }

        for (int i : Girls) {
            Girls1.add(i);
        }
        for (int i : Styles) {
            Styles1.add(i);
        }
        for (int i : Naughty) {
            Naughty1.add(i);
        }


        // Reset before the first grid is built, so the header highlight and the Emoji grid agree
        // when the screen opens.
        selectedPos = 0;
        listOfSticker.setSelection(0);

        allStickersAdapter = new AllStickersAdapter(StickerDesignActivity.this, Emoji1);
        allStickers.setAdapter(allStickersAdapter);

        listOfSticker.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Categories are dispatched on header text. A header whose name has no branch
                // below would move selectedPos and the highlight but leave the previous grid in
                // place.
                String select = textHeaderList[i];
                selectedPos = i;
                // Redraws the header list so the adapter can pick up the new static selectedPos.
                listOfStickerAdapter.notifyDataSetChanged();

                if (select.equals("Emoji")) {
                    allStickersAdapter = new AllStickersAdapter(StickerDesignActivity.this, Emoji1);
                    allStickers.setAdapter(allStickersAdapter);

                } else if (select.equals("God")) {
                    allStickersAdapter = new AllStickersAdapter(StickerDesignActivity.this, God1);
                    allStickers.setAdapter(allStickersAdapter);

                } else if (select.equals("Animal")) {
                    allStickersAdapter = new AllStickersAdapter(StickerDesignActivity.this, Animal1);
                    allStickers.setAdapter(allStickersAdapter);
                } else if (select.equals("Girls")) {
                    allStickersAdapter = new AllStickersAdapter(StickerDesignActivity.this, Girls1);
                    allStickers.setAdapter(allStickersAdapter);
                } else if (select.equals("Styles")) {
                    allStickersAdapter = new AllStickersAdapter(StickerDesignActivity.this, Styles1);
                    allStickers.setAdapter(allStickersAdapter);
                } else if (select.equals("Naughty")) {
                    allStickersAdapter = new AllStickersAdapter(StickerDesignActivity.this, Naughty1);
                    allStickers.setAdapter(allStickersAdapter);
                }

            }
        });

        backEditor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also reset when the screen is left, so no stale position stays in the static
                // field after this screen finishes.
                selectedPos = 0;
                finish();
            }
        });


    }
}
