/*
 * Unlike androidx's ViewDataBinding, this one never runs pending bindings.
 */
package androidx.databinding;

import android.view.View;

/**
 * Stand-in for the base class of the data binding runtime (androidx.databinding:databinding-runtime),
 * which no registry here serves: the root view and the variable setter that the bindings give.
 */
public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    public abstract boolean setVariable(int variableId, Object variable);
}
