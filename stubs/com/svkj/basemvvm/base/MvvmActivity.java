package com.svkj.basemvvm.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;

/**
 * Stand-in for the maker's MVVM library (com.svkj.basemvvm): sets the layout, binds it, hands the
 * view model to the binding, then lets the screen initialize itself.
 */
public abstract class MvvmActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity {
    public V binding;

    public abstract int getLayoutId();

    public abstract int getVariableId();

    public abstract VM getViewModel();

    public abstract boolean isFullScreen();

    public abstract void initialize();

    public abstract void initOthers();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(getLayoutId());
        binding = bind(this, ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        binding.setVariable(getVariableId(), getViewModel());
        initialize();
        initOthers();
    }

    public <T extends ViewModel> T obtainViewModel(Class<T> viewModelClass) {
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(viewModelClass);
    }

    /**
     * Binds the root with the binding class that the owner names as the first type argument of its
     * base class, through that class's static bind(View).
     */
    @SuppressWarnings("unchecked")
    static <V> V bind(Object owner, View root) {
        Class<?> bindingClass = (Class<?>) ((ParameterizedType) owner.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            return (V) bindingClass.getMethod("bind", View.class).invoke(null, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
