package com.svkj.basemvvm.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the maker's MVVM library (com.svkj.basemvvm), which no registry serves: the members
 * that this app calls.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public static final String TAG = "BaseActivity";
}
