package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the data-binding runtime's DataBinderMapper (androidx.databinding is not served
 * here): turns an inflated layout into its binding class, or answers null when it does not know
 * the layout, in which case the mappers it depends on are asked.
 */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /**
     * Unlike the androidx class, this stub declares no getLayoutId or convertBrIdToString.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
