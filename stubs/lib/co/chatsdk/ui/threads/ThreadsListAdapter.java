// Stand-in for the chat SDK's co.chatsdk.ui.threads.ThreadsListAdapter (the chat SDK is not
// served): the list of threads, one row each with the other members' names and the last message.
package co.chatsdk.ui.threads;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.chatsdk.core.dao.Message;
import co.chatsdk.core.dao.Thread;
import co.chatsdk.core.dao.User;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class ThreadsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Thread> threads = new ArrayList<>();
    private final PublishSubject<Thread> clicks = PublishSubject.create();
    private final PublishSubject<Thread> longClicks = PublishSubject.create();

    public void clearData() {
        threads.clear();
        notifyDataSetChanged();
    }

    public void updateThreads(List<Thread> list) {
        threads.clear();
        threads.addAll(list);
        notifyDataSetChanged();
    }

    public Observable<Thread> onClickObservable() {
        return clicks.hide();
    }

    public Observable<Thread> onLongClickObservable() {
        return longClicks.hide();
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
        Thread thread = threads.get(position);
        StringBuilder names = new StringBuilder();
        for (User user : thread.getUsers()) {
            if (!user.isMe()) {
                names.append(names.length() > 0 ? ", " : "").append(user.getName());
            }
        }
        List<Message> messages = thread.getMessages();
        String last = messages.isEmpty() ? "" : messages.get(messages.size() - 1).getText();
        ((TextView) holder.itemView).setText(names + "\n" + (last != null ? last : ""));
        holder.itemView.setOnClickListener(v -> clicks.onNext(thread));
        holder.itemView.setOnLongClickListener(v -> {
            longClicks.onNext(thread);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return threads.size();
    }
}
