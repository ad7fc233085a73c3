// Stand-in for the chat SDK's co.chatsdk.core.base.AbstractMessageViewHolder (the chat SDK is not
// served): the cell of one message in a thread.
package co.chatsdk.core.base;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import co.chatsdk.core.dao.Message;

public abstract class AbstractMessageViewHolder extends RecyclerView.ViewHolder {
    protected Message message;
    protected Activity activity;
    protected View.OnLongClickListener onLongClickListener;

    public AbstractMessageViewHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public abstract View viewForClassType(Class classType);

    public abstract void showProgressBar();

    public abstract void showProgressBar(float progress);

    public abstract void hideProgressBar();

    public abstract void setAlpha(float alpha);

    public abstract LinearLayout getExtraLayout();

    public abstract void setIconHidden(boolean hidden);

    public abstract void setBubbleHidden(boolean hidden);

    public abstract void setImageHidden(boolean hidden);

    public abstract void setTextHidden(boolean hidden);

    public abstract void setIconSize(int width, int height);

    public abstract void setImageSize(int width, int height);
}
