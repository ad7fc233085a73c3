// Stand-in for the unserved Skeleton library: puts a placeholder layout in a view's place in its
// parent until hide() puts the view back.
package ui.skeleton.screen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewPlaceholder {
    private final View view;
    private View placeholder;

    ViewPlaceholder(Builder builder) {
        view = builder.view;
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            placeholder = LayoutInflater.from(view.getContext()).inflate(builder.layout, parent, false);
            if (builder.color != 0) {
                placeholder.setBackgroundColor(view.getResources().getColor(builder.color));
            }
            int index = parent.indexOfChild(view);
            parent.removeView(view);
            parent.addView(placeholder, index, view.getLayoutParams());
        }
    }

    public void hide() {
        if (placeholder != null && placeholder.getParent() != null) {
            ViewGroup parent = (ViewGroup) placeholder.getParent();
            int index = parent.indexOfChild(placeholder);
            parent.removeView(placeholder);
            parent.addView(view, index, placeholder.getLayoutParams());
            placeholder = null;
        }
    }

    public static class Builder {
        final View view;
        int color;
        int layout;

        Builder(View view) {
            this.view = view;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder load(int layout) {
            this.layout = layout;
            return this;
        }

        public ViewPlaceholder show() {
            return new ViewPlaceholder(this);
        }
    }
}
