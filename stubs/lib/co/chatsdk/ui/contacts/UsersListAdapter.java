// Stand-in for the chat SDK's co.chatsdk.ui.contacts.UsersListAdapter (the chat SDK is not served):
// a list of users, one row each with name and phone number; with multiSelect a tap selects a row.
package co.chatsdk.ui.contacts;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.chatsdk.core.dao.User;
import co.chatsdk.core.interfaces.UserListItem;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UsersListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final boolean multiSelect;
    private final List<UserListItem> items = new ArrayList<>();
    private final List<UserListItem> selected = new ArrayList<>();
    private final PublishSubject<UserListItem> itemClicks = PublishSubject.create();

    public UsersListAdapter(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void clear() {
        items.clear();
        selected.clear();
        notifyDataSetChanged();
    }

    public void setUsers(List<? extends UserListItem> users, boolean sort) {
        items.clear();
        items.addAll(users);
        if (sort) {
            Collections.sort(items, (a, b) -> String.valueOf(a.getName()).compareToIgnoreCase(String.valueOf(b.getName())));
        }
        notifyDataSetChanged();
    }

    public Observable<UserListItem> getItemClicks() {
        return itemClicks.hide();
    }

    public void toggleSelection(UserListItem item) {
        if (!multiSelect) {
            return;
        }
        if (!selected.remove(item)) {
            selected.add(item);
        }
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return selected.size();
    }

    public List<UserListItem> getSelectedUsers() {
        return new ArrayList<>(selected);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setPadding(24, 24, 24, 24);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserListItem item = items.get(position);
        TextView row = (TextView) holder.itemView;
        String phone = item instanceof User ? ((User) item).getPhoneNumber() : null;
        row.setText(phone == null ? item.getName() : item.getName() + "\n" + phone);
        row.setBackgroundColor(selected.contains(item) ? Color.LTGRAY : Color.TRANSPARENT);
        row.setOnClickListener(v -> itemClicks.onNext(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
