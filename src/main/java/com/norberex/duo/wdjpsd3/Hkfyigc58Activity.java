package com.norberex.duo.wdjpsd3;

import android.app.Activity;
import android.os.Bundle;

import com.norberex.duo.R;

/**
 * This only inflates R.layout.activity_hkfyigc58 and handles no input or state.
 */
public class Hkfyigc58Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_hkfyigc58);


    }

}
