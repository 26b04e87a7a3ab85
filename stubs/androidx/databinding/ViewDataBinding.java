package androidx.databinding;

import android.view.View;

/**
 * Stand-in for the data-binding runtime's ViewDataBinding (androidx.databinding is not served
 * here): the parent of the app's binding classes, holding the bound layout's root view.
 */
public abstract class ViewDataBinding {
    private final View root;

    /**
     * Unlike the real class, the component and field count are dropped.
     */
    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
