package com.misavio.hoardingphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.File;
import java.util.Arrays;

/**
 * Grid of the photos saved in HoardingPhotoFrames. Tapping one opens ViewImage with its index in
 * "position" and all the paths in "filepath".
 */
public class ViewActivity extends Activity {
    GridView gridView;
    String[] filePaths;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gridview);
        // A missing folder gives null, which leaves the grid empty.
        File[] files = new File(Environment.getExternalStorageDirectory() + "/HoardingPhotoFrames/").listFiles();
        // listFiles also gives null for a path that is not a directory or can't be read.
        if (files == null) {
            files = new File[0];
        }
        // The names are save times, so sorting keeps the photos in the order they were saved.
        Arrays.sort(files);
        // File compares by path, so the sort is by name. filePaths keeps that order, and the grid
        // position indexes the same array.
        filePaths = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            filePaths[i] = files[i].getAbsolutePath();
        }
        gridView = findViewById(R.id.gridview);
        gridView.setAdapter(new ImageAdapter(this, filePaths));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), ViewImage.class);
                // The extra keys are "position" and "filepath"; the receiving side must read these
                // same names.
                intent.putExtra("position", position);
                intent.putExtra("filepath", filePaths);
                startActivity(intent);
            }
        });
    }
}
