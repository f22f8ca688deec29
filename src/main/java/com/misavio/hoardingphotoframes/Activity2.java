/*
 * Shows the current user name, or a fallback title, in 17 typefaces so the user can pick a text
 * style by tapping one sample. onCreate loads the preference file first and then styles each
 * sample view the same way: a font from assets, the shared title and white text. Each sample's
 * click listener calls savePositionAndFinish with its own index, 0 to 16, in the order the samples
 * are set up. The chosen index is committed under "pos" before the activity closes, so a screen
 * that reads that key afterwards sees the new choice.
 */
package com.misavio.hoardingphotoframes;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Each tap ends the screen, so at most one index is written per visit.
 */
public class Activity2 extends Activity {
    /**
     * Set on every save from prefs.edit(), so it is only valid after onCreate has assigned prefs.
     */
    SharedPreferences.Editor editor;
    /**
     * Opened in onCreate. It must be set before any sample is tapped, because
     * savePositionAndFinish edits through it.
     */
    SharedPreferences prefs;

    Context context;
    /**
     * Stores the tapped sample's index and closes the screen. commit() writes synchronously before
     * finish(), so the value is already on disk when the previous screen resumes. For example,
     * tapping the third sample stores pos = 2.
     */
    public void savePositionAndFinish(int pos) {
        // Save the pos value
        editor = prefs.edit();
        // Overwrites any earlier choice. Only the latest tap is kept.
        editor.putInt("pos", pos);
        editor.commit();
        finish();
    }
    /**
     * Shared by every sample view, so all 17 show the same text.
     */
    String title;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main2);
        context = getApplicationContext();
        // The file name and private mode must match wherever "pos" is read back, or that reader
        // sees a different store.
        prefs = context.getSharedPreferences("onexmobile", Context.MODE_PRIVATE);

         // Read once at creation. A later change to MainActivity.userName isn't shown until the
         // screen is created again.
         title = MainActivity.userName;
        try{
            // A missing, blank or all-space name falls back to "Sample Studio", so every sample
            // line has something visible to render.
            if (title == null || title.trim().equals("")){
                title="Sample Studio";
            }
        }catch(Exception s){}
        // Sample index 0. Each later block repeats this pattern, and the number passed to
        // savePositionAndFinish is the only thing that ties a view to its font.
        TextView hello = findViewById(R.id.hello);
        // Asset paths must match the bundled file names exactly, including spaces and case.
        Typeface font = Typeface.createFromAsset(getAssets(),
                "fonts/OpenSans-Bold.ttf");
        hello.setTypeface(font);
        hello.setText(title);
        // Every sample uses the same white text, so only the typeface tells the samples apart.
        hello.setTextColor(Color.parseColor("#FFFFFF"));

        hello.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePositionAndFinish(0);
            }
        });


        // Sample index 1, the light weight of the font used for index 0.
        TextView hello1 = findViewById(R.id.hello1);
        Typeface font1 = Typeface.createFromAsset(getAssets(),
                "fonts/OpenSans-Light.ttf");
        hello1.setTypeface(font1);
        hello1.setText(title);
        hello1.setTextColor(Color.parseColor("#FFFFFF"));

        hello1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePositionAndFinish(1);
            }
        });

        // Sample index 2. Indexes stay contiguous from 0, so a reader can treat them as positions
        // in one ordered list of fonts.
        TextView hello2 = findViewById(R.id.hello2);
        Typeface font2 = Typeface.createFromAsset(getAssets(),
                "fonts/AlexBrush-Regular.ttf");
        hello2.setTypeface(font2);
        hello2.setText(title);

        hello2.setTextColor(Color.parseColor("#FFFFFF"));

        hello2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePositionAndFinish(2);
            }
        });

        // Sample index 3.
        TextView hello3 = findViewById(R.id.hello3);
        Typeface font3 = Typeface.createFromAsset(getAssets(),
                "fonts/Arizonia-Regular.ttf");
        hello3.setTypeface(font3);
        hello3.setText(title);

        hello3.setTextColor(Color.parseColor("#FFFFFF"));

        hello3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePositionAndFinish(3);
            }
        });

        // Sample index 4. This asset name contains a space and is loaded as written.
        TextView hello4 = findViewById(R.id.hello4);
        Typeface font4 = Typeface.createFromAsset(getAssets(),
                "fonts/Vtks Revolt.ttf");
        hello4.setTypeface(font4);
        hello4.setText(title);
        hello4.setTextColor(Color.parseColor("#FFFFFF"));

        hello4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePositionAndFinish(4);
            }
        });

        // Sample index 5. This one is an .otf file, which Typeface loads the same way as .ttf.
        TextView hello5 = findViewById(R.id.hello5);
        Typeface font5 = Typeface.createFromAsset(getAssets(),
                "fonts/Daniel-Black.otf");
        hello5.setTypeface(font5);
        hello5.setText(title);
        hello5.setTextColor(Color.parseColor("#FFFFFF"));
        hello5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePositionAndFinish(5);
            }
        });

        // Sample index 6.
        TextView hello6 = findViewById(R.id.hello6);
        Typeface font6 = Typeface.createFromAsset(getAssets(),
                "fonts/Trek Disruptor Blast.ttf");
        hello6.setTypeface(font6);
        hello6.setText(title);
        hello6.setTextColor(Color.parseColor("#FFFFFF"));

        hello6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePositionAndFinish(6);
            }
        });

        // Sample index 7.
        TextView hello7 = findViewById(R.id.hello7);
        Typeface font7 = Typeface.createFromAsset(getAssets(),
                "fonts/GreatVibes-Regular.otf");
        hello7.setTypeface(font7);
        hello7.setText(title);
        hello7.setTextColor(Color.parseColor("#FFFFFF"));

        hello7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePositionAndFinish(7);
            }
        });

        // Sample index 8. Here the colour is set before the text, which gives the same result as
        // the other order.
        TextView hello8 = findViewById(R.id.hello8);
        Typeface font8 = Typeface.createFromAsset(getAssets(),
                "fonts/Pacifico.ttf");
        hello8.setTypeface(font8);
        hello8.setTextColor(Color.parseColor("#FFFFFF"));
        hello8.setText(title);

        hello8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePositionAndFinish(8);
            }
        });

        // Sample index 9.
        TextView hello9 = findViewById(R.id.hello9);
        Typeface font9 = Typeface.createFromAsset(getAssets(),
                "fonts/Sail-Regular.otf");
        hello9.setTypeface(font9);
        hello9.setText(title);
        hello9.setTextColor(Color.parseColor("#FFFFFF"));

        hello9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePositionAndFinish(9);
            }
        });

        // Sample index 10.
        TextView hello10 = findViewById(R.id.hello10);
        Typeface font10 = Typeface.createFromAsset(getAssets(),
                "fonts/princess_tt.ttf");
        hello10.setTypeface(font10);
        hello10.setText(title);
        hello10.setTextColor(Color.parseColor("#FFFFFF"));

        hello10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePositionAndFinish(10);
            }
        });

        // Sample index 11, the rounded variant. Index 12 is the dashed variant of the same family.
        TextView hello11 = findViewById(R.id.hello11);
        Typeface font11 = Typeface.createFromAsset(getAssets(),
                "fonts/ostrich-rounded.ttf");
        hello11.setTypeface(font11);

        hello11.setText(title);
        hello11.setTextColor(Color.parseColor("#FFFFFF"));

        hello11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePositionAndFinish(11);
            }
        });

        // Sample index 12.
        TextView hello12 = findViewById(R.id.hello12);
        Typeface font12 = Typeface.createFromAsset(getAssets(),
                "fonts/ostrich-dashed.ttf");
        hello12.setTypeface(font12);

        hello12.setText(title);
        hello12.setTextColor(Color.parseColor("#FFFFFF"));

        hello12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePositionAndFinish(12);
            }
        });

        // Sample index 13.
        TextView hello13 = findViewById(R.id.hello13);
        Typeface font13 = Typeface.createFromAsset(getAssets(),
                "fonts/Admiration Pains.ttf");
        hello13.setTypeface(font13);

        hello13.setText(title);

        hello13.setTextColor(Color.parseColor("#FFFFFF"));

        hello13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePositionAndFinish(13);
            }
        });

        // Sample index 14.
        TextView hello14 = findViewById(R.id.hello14);
        Typeface font14 = Typeface.createFromAsset(getAssets(),
                "fonts/BroadcastTitling.ttf");
        hello14.setTypeface(font14);

        hello14.setText(title);
        hello14.setTextColor(Color.parseColor("#FFFFFF"));

        hello14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePositionAndFinish(14);
            }
        });

        // Sample index 15.
        TextView hello15 = findViewById(R.id.hello15);
        Typeface font15 = Typeface.createFromAsset(getAssets(),
                "fonts/Drift___.ttf");
        hello15.setTypeface(font15);
        hello15.setText(title);

        hello15.setTextColor(Color.parseColor("#FFFFFF"));
        hello15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePositionAndFinish(15);
            }
        });

        // Sample index 16, the highest index this screen can store.
        TextView hello16 = findViewById(R.id.hello16);
        Typeface font16 = Typeface.createFromAsset(getAssets(),
                "fonts/GANG BANG CRIME.ttf");
        hello16.setTypeface(font16);
        hello16.setText(title);

        hello16.setTextColor(Color.parseColor("#FFFFFF"));

        hello16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Last listener. Adding a sample means adding a view with its own next index, 17,
                // so that earlier stored values keep their meaning.
                savePositionAndFinish(16);
            }
        });
    }
}
