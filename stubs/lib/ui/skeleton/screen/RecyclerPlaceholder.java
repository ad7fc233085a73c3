// Stand-in for the unserved Skeleton library: fills a RecyclerView with copies of a placeholder
// layout until hide() puts the list's own adapter back.
package ui.skeleton.screen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerPlaceholder {
    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter<?> actualAdapter;

    RecyclerPlaceholder(Builder builder) {
        recyclerView = builder.recyclerView;
        actualAdapter = recyclerView.getAdapter();
        final int layout = builder.layout;
        final int count = builder.count;
        final int color = builder.color;
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
                if (color != 0) {
                    v.setBackgroundColor(parent.getResources().getColor(color));
                }
                return new RecyclerView.ViewHolder(v) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        });
    }

    public void hide() {
        recyclerView.setAdapter(actualAdapter);
    }

    public static class Builder {
        final RecyclerView recyclerView;
        int count = 10;
        int color;
        int layout;

        Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public Builder count(int count) {
            this.count = count;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder load(int layout) {
            this.layout = layout;
            return this;
        }

        public RecyclerPlaceholder show() {
            return new RecyclerPlaceholder(this);
        }
    }
}
