package com.norberex.duo.wdjpsd3;

import android.app.Activity;
import android.os.Bundle;

import com.norberex.duo.R;

/**
 * This only inflates R.layout.activity_fdlyqpe119 and handles no input or state.
 */
public class Fdlyqpe119Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_fdlyqpe119);


    }

}
