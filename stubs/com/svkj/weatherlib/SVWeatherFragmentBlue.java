package com.svkj.weatherlib;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Stand-in for the maker's weather library (com.svkj.weatherlib) and its weather service, neither
 * of which is served here: the tab only says so.
 */
public class SVWeatherFragmentBlue extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setText("天气服务不在此构建中");
        return text;
    }
}
