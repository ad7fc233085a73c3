/*
 * An adapter that fills a RecyclerView grid with category cards, with a header cell at adapter
 * position 0 that the caller supplies, so each category sits one position past its list index.
 * When AppPreferences has a companies request, a synthetic "Companies" entry goes first in the
 * list. That entry shows a mosaic drawable and opens CompaniesMosiacActivity. Every other card
 * loads its image through Glide behind a placeholder and opens a CatalogFragment. startShuffle
 * runs a timer that reorders the list on the UI thread and reports each move to the RecyclerView
 * until stopShuffle cancels it.
 */
package com.galmerel.app.Controllers.Dashboard.categories;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.etsy.android.grid.util.DynamicHeightImageView;
import com.galmerel.app.BaseActivity;
import com.galmerel.app.Controllers.CompaniesMosiacActivity;
import com.galmerel.app.Helpers.AppPreferences;
import com.galmerel.app.Helpers.AnalyticsEvents;
import com.galmerel.app.CatalogFragment;
import com.galmerel.app.L3CategoriesFragment;
import com.galmerel.app.R;
import com.galmerel.app.model.json.L3Category;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class CategoryGridAdapter extends RecyclerView.Adapter<CategoryGridAdapter.CategoryViewHolder> {
    /**
     * The header view is passed in whole and handed to the view holder for position 0, so it is
     * never inflated here.
     */
    private final ViewGroup headerContainer;
    BaseActivity activity;
    /**
     * Placeholder text shown in every card until its image is ready, or for good when there is no
     * image URL.
     */
    private String placeholderText = "MW";
    /**
     * The adapter's own list, filled by copying in the constructor, so shuffling reorders this
     * copy and not the caller's list.
     */
    ArrayList<L3Category> categories;
    L3CategoriesFragment fragment;
    /**
     * The only running shuffle timer; startShuffle replaces it and stopShuffle cancels it.
     */
    private Timer shuffleTimer;

    // Allocated once at class load; the instance is not kept
    static {
        new SparseArray<>();
    }

    public CategoryGridAdapter(BaseActivity activity,
                               L3CategoriesFragment fragment,
                               ArrayList<L3Category> categories,
                               ViewGroup headerContainer){
        // No field initializer sets the list, so at construction this always takes the first
        // branch and makes a new list.
        if (this.categories == null) {
            this.categories = new ArrayList<>();
        } else {
            this.categories.clear();
        }
        // The synthetic entry goes in before the real categories, so it lands at list index 0,
        // which is adapter position 1, right after the header.
        if(AppPreferences.getCompaniesRequest() != null) {
            L3Category l3Category = new L3Category();
            l3Category.setL3CategoryName("Companies");
            this.categories.add(l3Category);
        }
        this.categories.addAll(categories);
        this.activity = activity;
        this.headerContainer = headerContainer;
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(final CategoryGridAdapter.CategoryViewHolder holder,
                                 final int position) {
        // Position 0 is the header, whose content is already in the supplied view; every other
        // position maps to list index position - 1.
        if(position == 0) {
            //Do nothing header already set in the card supplied
        } else {
            holder.bind(categories.get(position - 1));
        }
    }

    @Override
    public CategoryGridAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 is returned only for position 0, so the caller's header container is wrapped as
        // the header holder instead of inflating a card.
        if(viewType == 1){
            return new CategoryViewHolder(headerContainer);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_view_l3_tl_category,
                parent,
                false);
        return new CategoryViewHolder(view);
    }

    public void startShuffle() {
        // Cancelling an earlier timer first keeps a second call from running two shuffles at once
        // on the same list.
        if (shuffleTimer != null) {
            shuffleTimer.cancel();
        }
        shuffleTimer = new Timer();
        // With a zero delay and a 250 ms period, the first pass runs right away and the next ones
        // follow every 250 ms until cancelled.
        shuffleTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread, but the list and the
                // RecyclerView notifications must be changed on the main thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int start = 0;
                        // The loop starts at the highest odd value no greater than the size, e.g.
                        // size 4 gives 3 and size 3 gives 3; an empty list gives -1, so the loop
                        // does nothing.
                        if(categories.size() % 2 == 0){
                            start = categories.size() - 1;
                        }else{
                            start = categories.size();
                        }
                        int size = 0;
                        size = categories.size();
                        // i is the adapter position of list index i-1, and each pass moves that
                        // item two slots later, clamped to the end. Trace for size 4: i=3 moves
                        // index 2 to 3 and notifies 3 to 4; i=1 moves index 0 to 2 and notifies 1
                        // to 3.
                        for (int i = start; i>0; i=i-2) {
                            int itemToInsertIndex = (i-1) + 2;
                            itemToInsertIndex = itemToInsertIndex > size-1 ? size-1 : itemToInsertIndex;
                            // Adapter target is the list target plus one for the header, capped at
                            // size, which is the adapter position of the last list item.
                            int toIndex =  ((i+2) > size ? size : i+2);
                            // Removing first shifts later items down by one, so inserting at
                            // (i-1)+2 puts the item two places after its old slot in the final
                            // order.
                            L3Category l3Category = categories.remove((i-1));
                            categories.add(itemToInsertIndex, l3Category);
                            notifyItemMoved(i,toIndex);
                        }
                    }
                });
            }
        }, 0, 500/2);
    }

    /**
     * Only cancels the timer; the order the list already has stays as it is.
     */
    public void stopShuffle() {
        if (shuffleTimer != null) {
            shuffleTimer.cancel();
        }
    }


    @Override
    public int getItemCount() {
        // One extra item for the header cell at position 0.
        return categories.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            return 1;
        }else{
            return 2;
        }
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        DynamicHeightImageView image;
        TextView imagePlaceholder;
        LinearLayout imageOverlay;
        TextView name;
        private final View card;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            card = itemView;
            image = (DynamicHeightImageView) itemView.findViewById(R.id.l3CategoryImage);
            imagePlaceholder = itemView.findViewById(R.id.l3CategoryImagePlaceHolder);
            imageOverlay = itemView.findViewById(R.id.l3CategoryImageOverlay);
            name = (TextView) itemView.findViewById(R.id.l3CategoryName);
            TextView desc = (TextView) itemView.findViewById(R.id.l3CategoryDesc);

        }

        void bind(final L3Category category) {
            // A height ratio of 1 makes every card image square.
            image.setHeightRatio(1);
            imagePlaceholder.setText(placeholderText);
            if(category.getL3CategoryName().equals("Companies")){
                // Clearing the holder's pending Glide request stops a URL load started while the
                // view showed another category from replacing the mosaic.
                Glide.with(activity).clear(image);
                imagePlaceholder.setVisibility(View.INVISIBLE);
                name.setVisibility(View.GONE);
                imageOverlay.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                Glide.with(activity).load(R.drawable.mosaic).into(image);
            }else if(category.getL3CategoryImage() != null && ! category.getL3CategoryImage().isEmpty() && ! category.getL3CategoryImage().equals("")) {
                name.setVisibility(View.VISIBLE);
                imagePlaceholder.setVisibility(View.VISIBLE);
                image.setVisibility(View.INVISIBLE);
                imageOverlay.setVisibility(View.INVISIBLE);
                RequestBuilder<Drawable> con = Glide.with(activity).load(category.getL3CategoryImage());
                con.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure in its usual way; the
                        // placeholder stays visible and the image stays invisible.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false below still lets Glide set the drawable into the image
                        // view after these visibility changes.
                        imagePlaceholder.setVisibility(View.INVISIBLE);
                        image.setVisibility(View.VISIBLE);
                        imageOverlay.setVisibility(View.VISIBLE);
                        return false;
                    }
                });
                con.diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
            }else{
                // With no image URL only the placeholder and name show.
                name.setVisibility(View.VISIBLE);
                imagePlaceholder.setVisibility(View.VISIBLE);
                image.setVisibility(View.INVISIBLE);
                imageOverlay.setVisibility(View.INVISIBLE);
            }
            String categoryName = "";
            // Title-cases each whitespace-separated word and adds a trailing space, e.g. "HOME
            // decor" becomes "Home Decor ". Empty tokens, such as the one from leading whitespace,
            // fail both length checks and are skipped.
            String[] arr = category.getL3CategoryName().split("\\s+");
            for(int i=0;i<arr.length;i++){
                if(arr[i].length()>1){
                    categoryName+=arr[i].substring(0,1).toUpperCase()+arr[i].substring(1,arr[i].length()).toLowerCase()+" ";
                }else if(arr[i].length()==1){
                    categoryName+=arr[i].substring(0,1).toUpperCase()+" ";
                }
            }
            name.setText(categoryName);
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // In this branch the bundle is only handed to analytics; the intent carries no
                    // extras.
                    if(category.getL3CategoryName().equals("Companies")){
                        bundle.putString("l3TlCategoryName",category.getL3CategoryName());
                        Intent mosiac = new Intent(activity, CompaniesMosiacActivity.class);
                        AnalyticsEvents.logEventName("mosiac_click");
                        // Request code 21 identifies this launch when the result comes back to the
                        // activity.
                        activity.startActivityForResult(mosiac, 21);
                    }else {
                        bundle.putString("l3TlCategoryName", category.getL3CategoryName());
                        // Reset so the catalog opened next starts from the top.
                        activity.scrollOffset=0;
                        Fragment catalogFragment = new CatalogFragment();
                        catalogFragment.setArguments(bundle);
                        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
                        // Adding to the back stack lets Back return to this grid.
                        transaction.addToBackStack(null);
                        //replacing the main content by catalog fragment
                        transaction.replace(R.id.baseFragmentsFrameLayout, catalogFragment);
                        // Commits even after the activity has saved its state, at the cost of this
                        // transaction possibly being lost on restore.
                        transaction.commitAllowingStateLoss();
                    }
                    // Runs for both branches, so the analytics event carries the category name
                    // either way.
                    AnalyticsEvents.logL3CategoryClicked(bundle);
                }
            });
        }

    }

}
