/*
 * Shows a grid of 14 frame drawables sized to the screen width; taps go to FrameGridClickListener.
 * onCreate reads the ads preference, inflates the frames layout, then calls setupGrid. The grid is
 * looked up by id, so setupGrid only works after setContentView.
 */
package com.BelraTor.BirdsPhotoFrame;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.GridView;

public class FramesActivity extends Activity{
    GridView gridView;
    int screenWidth;
    int screenHeight;
    private ConnectionChecker prefs;
    public Integer[] frameIds={R.drawable.m1,R.drawable.m2,R.drawable.m3,
            R.drawable.m4,R.drawable.m5,R.drawable.m6,R.drawable.m7,R.drawable.m8,R.drawable.m9,
            R.drawable.m10,R.drawable.m11,R.drawable.m12,R.drawable.m13,R.drawable.m14};
    public void setupGrid() {
        gridView=findViewById(R.id.frmsgrid);
        DisplayMetrics metrics=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth=metrics.widthPixels;
        screenHeight=metrics.heightPixels;
        // The adapter receives the screen width, the frame id array and the tag "frames";
        // screenHeight is measured but not passed.
        ImageAdapter imageAdapter=new ImageAdapter(getApplicationContext(),screenWidth,frameIds,"frames");
        gridView.setAdapter(imageAdapter);
        gridView.setOnItemClickListener(new FrameGridClickListener(this));
    }
    private Boolean adsEnabled;
    public FramesActivity(){
            adsEnabled=false;
    }
    //oncreate method of the class
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs=new ConnectionChecker(getApplicationContext());
        adsEnabled=prefs.isAdsEnabled();
        setContentView(R.layout.frames);
        setupGrid();
    }
}
