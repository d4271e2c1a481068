package com.svkj.basemvvm.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * Stand-in for the maker's MVVM library (com.svkj.basemvvm): inflates and binds the layout, hands
 * the view model to the binding, then lets the fragment set up its views and data.
 */
public abstract class MvvmFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    public V binding;

    public abstract int getLayoutId();

    public abstract VM createViewModel();

    public abstract int getBindingVariable();

    public abstract boolean isImmersive();

    public abstract void initView(View view);

    public abstract void initData();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MvvmActivity.bind(this, inflater.inflate(getLayoutId(), container, false));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setVariable(getBindingVariable(), createViewModel());
        initView(view);
        initData();
    }
}
