// Stand-in for the unserved Skeleton library (ethanhua, imported here under this name): the entry
// point that puts a loading placeholder over a list or a view.
package ui.skeleton.screen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PlaceholderLoader {
    public static RecyclerPlaceholder.Builder bind(RecyclerView recyclerView) {
        return new RecyclerPlaceholder.Builder(recyclerView);
    }

    public static ViewPlaceholder.Builder bind(View view) {
        return new ViewPlaceholder.Builder(view);
    }
}
